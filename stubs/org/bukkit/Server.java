// Stand-in for Paper's server API, and the server's part of running a plug-in.
package org.bukkit;

import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    /** Loads and enables the plug-in that plugin.yml names. */
    public static Server start() throws ReflectiveOperationException {
        Server server = new Server();
        Bukkit.server = server;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Object plugin = Class.forName((String) description.get("main")).getConstructor().newInstance();
        server.pluginManager.enablePlugin((Plugin) plugin);
        return server;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
