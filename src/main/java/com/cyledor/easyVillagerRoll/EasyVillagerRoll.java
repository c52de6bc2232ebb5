/*
 * Plugin entry point: on enable it registers a single VillagerTradeListener for this plugin and
 * logs a startup message.
 */
package com.cyledor.easyVillagerRoll;

import org.bukkit.plugin.java.JavaPlugin;

public final class EasyVillagerRoll extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new VillagerTradeListener(), this);
        getLogger().info("EasyVillagerRoll has been safely enabled!");
    }

    @Override
    public void onDisable() {
    }
}
