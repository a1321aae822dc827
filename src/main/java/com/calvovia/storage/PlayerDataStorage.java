package com.calvovia.storage;

import com.calvovia.difficulty.DifficultyLevel;
import com.calvovia.difficulty.PlayerDifficultyData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps each player's difficulty data in its own YAML file, players/&lt;uuid&gt;.yml in the plugin's
 * data folder.
 */
public class PlayerDataStorage {

    private final JavaPlugin plugin;
    private final File folder;

    public PlayerDataStorage(JavaPlugin plugin) {
        this.plugin = plugin;
        this.folder = new File(plugin.getDataFolder(), "players");
    }

    /** Returns null when the player has no file yet. */
    public PlayerDifficultyData load(UUID uuid) {
        File file = new File(folder, uuid + ".yml");
        if (!file.exists()) {
            return null;
        }
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        PlayerDifficultyData data = new PlayerDifficultyData(uuid);
        data.setScore(yaml.getDouble("score", 0.0));
        try {
            data.setLevel(DifficultyLevel.valueOf(yaml.getString("level", "BEGINNER")));
        } catch (IllegalArgumentException e) {
            // A level name this version doesn't know keeps the BEGINNER default.
        }
        data.setManuallyLocked(yaml.getBoolean("manually-locked", false));
        data.getBossesDefeated().addAll(yaml.getStringList("bosses-defeated"));
        data.setLastRecalculated(yaml.getLong("last-recalculated", 0L));
        return data;
    }

    /**
     * Runs on the auto-save task off the server thread too, so a failed write is logged rather
     * than thrown.
     */
    public void save(PlayerDifficultyData data) {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.set("score", data.getScore());
        yaml.set("level", data.getLevel().name());
        yaml.set("manually-locked", data.isManuallyLocked());
        yaml.set("bosses-defeated", new ArrayList<>(data.getBossesDefeated()));
        yaml.set("last-recalculated", data.getLastRecalculated());
        try {
            folder.mkdirs();
            yaml.save(new File(folder, data.getUuid() + ".yml"));
        } catch (IOException e) {
            plugin.getLogger().warning("Could not save difficulty data for " + data.getUuid() + ": " + e.getMessage());
        }
    }
}
