// Stand-in for Paper's server API: runs each task on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private List<Runnable> tasks = new ArrayList<>();

    public void runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
    }

    /** One server tick: runs the tasks queued before it. */
    public void tick() {
        List<Runnable> due = tasks;
        tasks = new ArrayList<>();
        due.forEach(Runnable::run);
    }
}
