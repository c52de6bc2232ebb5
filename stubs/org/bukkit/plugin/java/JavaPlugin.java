// Stand-in for Paper's server API.
package org.bukkit.plugin.java;

import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    /** The listed plug-in of that class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(Arrays.stream(Bukkit.getPluginManager().getPlugins()).filter(clazz::isInstance).findFirst().orElseThrow());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        // Named by class here; Bukkit's PluginLogger prefixes the plug-in's name.
        return Logger.getLogger(getClass().getSimpleName());
    }
}
