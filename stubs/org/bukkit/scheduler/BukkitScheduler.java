// Stand-in for Paper's server API: runs each task of an enabled plug-in on the next tick.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private List<Runnable> tasks = new ArrayList<>();

    public void runTask(Plugin plugin, Runnable task) {
        if (!Bukkit.getPluginManager().isPluginEnabled(plugin)) throw new IllegalStateException(plugin + " is disabled");
        tasks.add(task);
    }

    /** One server tick: runs the tasks queued before it. */
    public void tick() {
        List<Runnable> due = tasks;
        tasks = new ArrayList<>();
        due.forEach(Runnable::run);
    }
}
