// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs every task on the tick thread; the asynchronous ones too. */
public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period);
    }

    /** One server tick. */
    public void tick() {
        tasks.removeIf(BukkitTask::isCancelled);
        new ArrayList<>(tasks).forEach(BukkitTask::tick);
    }
}
