/*
 * Ties difficulty data to the session. A join triggers a recalculation, which loads or creates the
 * player's cached record, and a quit saves that record and drops it from the cache.
 */
package com.calvovia.listeners;

import com.calvovia.difficulty.DifficultyManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Recalculates difficulty when a player joins and unloads their data when they leave.
 */
public class PlayerJoinListener implements Listener {

    private final DifficultyManager difficultyManager;

    public PlayerJoinListener(DifficultyManager difficultyManager) {
        this.difficultyManager = difficultyManager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        difficultyManager.recalculate(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        difficultyManager.unload(event.getPlayer());
    }
}
