// Stand-in for Paper's server API, and the server's part of running a plug-in.
package org.bukkit;

import java.util.Map;

import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    /** Loads and enables the plug-ins given, then the one that plugin.yml names. */
    public static Server start(Plugin... others) throws ReflectiveOperationException {
        Server server = new Server();
        Bukkit.server = server;
        for (Plugin other : others) server.pluginManager.enablePlugin(other);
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
