package com.calvovia.difficulty;

import com.calvovia.config.ConfigManager;
import com.calvovia.storage.PlayerDataStorage;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/**
 * Central manager for player difficulty data. Keeps an in-memory cache
 * and delegates persistence to the configured storage backend.
 */
public class DifficultyManager {

    private final ConfigManager config;
    private final DifficultyCalculator calculator;
    private final PlayerDataStorage storage;

    /**
     * Concurrent map, so scheduled tasks and event handlers can read and insert entries without
     * external locking.
     */
    private final Map<UUID, PlayerDifficultyData> playerData = new ConcurrentHashMap<>();

    public DifficultyManager(ConfigManager config, PlayerDataStorage storage) {
        this.config = config;
        this.calculator = new DifficultyCalculator(config);
        this.storage = storage;
    }

    /** Returns the cached data, loading it from storage/creating defaults if needed. */
    public PlayerDifficultyData getData(Player player) {
        // computeIfAbsent runs the storage load at most once per absent UUID. Any call for an
        // uncached player, including getLevel from the tasks, triggers a load. A null from storage
        // falls back to fresh defaults.
        return playerData.computeIfAbsent(player.getUniqueId(), uuid -> {
            PlayerDifficultyData loaded = storage.load(uuid);
            return loaded != null ? loaded : new PlayerDifficultyData(uuid);
        });
    }

    /** Returns cached data without triggering a load. */
    public PlayerDifficultyData getDataIfPresent(UUID uuid) {
        return playerData.get(uuid);
    }

    /** Recalculates a player's score and level (unless manually locked). */
    public void recalculate(Player player) {
        PlayerDifficultyData data = getData(player);
        // A locked player keeps the manual level, and score and lastRecalculated also stay
        // unchanged.
        if (data.isManuallyLocked()) {
            return;
        }
        double score = calculator.calculateScore(player, data);
        data.setScore(score);
        data.setLevel(config.getLevelForScore(score));
        data.setLastRecalculated(System.currentTimeMillis());
    }

    /** Registers a boss kill and triggers a recalculation. */
    public void registerBossKill(Player player, String bossEntityName) {
        PlayerDifficultyData data = getData(player);
        // The kill is recorded even when the level is locked. It only starts counting toward the
        // score once the lock is cleared.
        data.getBossesDefeated().add(bossEntityName);
        recalculate(player);
    }

    /** Forces a specific level and locks it from automatic recalculation. */
    public void setManualLevel(Player player, DifficultyLevel level) {
        PlayerDifficultyData data = getData(player);
        data.setLevel(level);
        // The score is left as is. It no longer drives the level until clearManualLevel.
        data.setManuallyLocked(true);
    }

    /** Removes the manual lock and recalculates. */
    public void clearManualLevel(Player player) {
        PlayerDifficultyData data = getData(player);
        // Unlock first, or recalculate would return early.
        data.setManuallyLocked(false);
        recalculate(player);
    }

    /** Returns the player's current difficulty level. */
    public DifficultyLevel getLevel(Player player) {
        return getData(player).getLevel();
    }

    /** Saves and removes the player's data from the cache. */
    public void unload(Player player) {
        // Removing before saving means a later getData reloads from storage. A player who is not
        // cached is not saved.
        PlayerDifficultyData data = playerData.remove(player.getUniqueId());
        if (data != null) {
            storage.save(data);
        }
    }

    /** Persists all currently cached player data. */
    public void saveAll() {
        for (PlayerDifficultyData data : playerData.values()) {
            storage.save(data);
        }
    }

    /**
     * Returns the live cache, not a copy, so changes made by callers affect the manager.
     */
    public Map<UUID, PlayerDifficultyData> getAll() {
        return playerData;
    }
}
