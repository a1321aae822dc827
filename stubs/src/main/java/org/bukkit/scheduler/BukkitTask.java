// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.scheduler;

/** A repeating task: runs once its delay has passed, then every period ticks until cancelled. */
public class BukkitTask {

    private final Runnable task;
    private final long period;
    private long wait;
    private boolean cancelled;

    BukkitTask(Runnable task, long delay, long period) {
        this.task = task;
        this.wait = delay;
        this.period = period;
    }

    void tick() {
        if (!cancelled && --wait <= 0) {
            wait = period;
            task.run();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
