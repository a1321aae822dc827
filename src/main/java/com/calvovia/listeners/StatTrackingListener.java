/*
 * Recalculates difficulty when a player kills a configured boss, finishes an advancement or
 * changes XP level. Ordinary mob kills are not handled here; they enter the score through the kill
 * statistic at the next recalculation.
 */
package com.calvovia.listeners;

import com.calvovia.config.ConfigManager;
import com.calvovia.difficulty.DifficultyManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;

/**
 * Tracks events that affect difficulty and triggers recalculation.
 * Only attributable deaths (player kills) are counted — environmental deaths are ignored.
 */
public class StatTrackingListener implements Listener {

    private final DifficultyManager difficultyManager;
    private final ConfigManager config;

    public StatTrackingListener(DifficultyManager difficultyManager, ConfigManager config) {
        this.difficultyManager = difficultyManager;
        this.config = config;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // getKiller is null unless a player dealt the killing blow, so mobs that die to the
        // environment never count.
        Player killer = event.getEntity().getKiller();
        if (killer == null) {
            return; // player kill only — environmental deaths are ignored
        }
        // The boss list is matched against EntityType constant names, so config entries must use
        // that exact uppercase form.
        String typeName = event.getEntityType().name();
        if (config.getBossEntities().contains(typeName)) {
            // registerBossKill adds the name to the player's boss set and then recalculates.
            difficultyManager.registerBossKill(killer, typeName);
        }
    }

    @EventHandler
    public void onAdvancement(PlayerAdvancementDoneEvent event) {
        difficultyManager.recalculate(event.getPlayer());
    }

    @EventHandler
    public void onLevelChange(PlayerLevelChangeEvent event) {
        // Runs for any XP level change, including level loss, since the level feeds the score
        // directly.
        difficultyManager.recalculate(event.getPlayer());
    }
}
