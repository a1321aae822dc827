package com.calvovia.tasks;

import com.calvovia.difficulty.DifficultyManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Periodically recalculates difficulty for all online players to keep
 * the score and level fresh.
 */
public class RecalculateTask extends BukkitRunnable {

    private final DifficultyManager difficultyManager;

    public RecalculateTask(DifficultyManager difficultyManager) {
        this.difficultyManager = difficultyManager;
    }

    @Override
    public void run() {
        // Locked players are visited too; recalculate skips them itself.
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Reads inventory, statistics and advancements through the Bukkit API, so this task
            // belongs on the server thread.
            difficultyManager.recalculate(player);
        }
    }
}
