/*
 * Reads config.yml into typed fields and per-level EnumMaps, falls back to a built-in default for
 * each missing key, and hands the values out through getters. load must be called before any
 * getter, because until then the maps are empty and the fields unset. Calling it again re-reads
 * the file and replaces every value. getLevelForScore turns a player's score into a
 * DifficultyLevel by comparing it with the loaded thresholds.
 */
package com.calvovia.config;

import com.calvovia.difficulty.DifficultyLevel;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads and exposes all settings from config.yml in one place.
 */
public class ConfigManager {

    private final JavaPlugin plugin;
    /**
     * Holds the FileConfiguration fetched by the last load and is read only inside load.
     */
    private FileConfiguration config;

    // Difficulty thresholds (score needed to reach each level)
    private final Map<DifficultyLevel, Double> thresholds = new EnumMap<>(DifficultyLevel.class);

    // Mob scaling per level
    private final Map<DifficultyLevel, MobScalingProfile> mobScaling = new EnumMap<>(DifficultyLevel.class);

    // Bonus spawning
    private final Map<DifficultyLevel, Double> bonusSpawnChance = new EnumMap<>(DifficultyLevel.class);

    // Boss entity types
    private final Set<String> bossEntities = new HashSet<>();

    // Scoring weights
    private double armorTierWeight;
    private double weaponTierWeight;
    private double enchantmentWeight;
    private double xpLevelWeight;
    private double advancementWeight;
    private double playtimeWeight;
    private double mobKillWeight;
    private double bossKillWeight;

    // General
    private int recalcIntervalSeconds;
    private boolean debug;

    // Mob scaling flags
    private boolean mobScalingEnabled;

    // Spawning
    private boolean spawningEnabled;
    private int scanRadius;
    private int maxBonusMobsPerCycle;
    private int boosterIntervalSeconds;

    // Environment
    private boolean environmentEnabled;
    private boolean darknessEnabled;
    private DifficultyLevel darknessMinLevel;
    private int darknessYThreshold;
    private int darknessDurationTicks;
    private int darknessIntervalSeconds;

    private boolean ambientSoundsEnabled;
    private DifficultyLevel ambientMinLevel;
    private int ambientIntervalSeconds;
    /**
     * Replaced by a new list on each load rather than cleared.
     */
    private List<String> ambientSounds;

    private int saveIntervalSeconds;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The order matters: saveDefaultConfig creates the file if it is absent, reloadConfig re-reads
     * it from disk so edits made since startup are seen, and only then is the fresh configuration
     * fetched.
     */
    public void load() {
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        this.config = plugin.getConfig();

        thresholds.clear();
        for (DifficultyLevel level : DifficultyLevel.values()) {
            // The default threshold is rank times 30, so a level of rank 2 needs a score of 60
            // when the file gives none. The key uses the lowercase level name under
            // difficulty-thresholds.
            double def = level.getRank() * 30.0;
            thresholds.put(level, config.getDouble("difficulty-thresholds." + level.name().toLowerCase(), def));
        }

        armorTierWeight = config.getDouble("scoring.armor-tier-weight", 3.0);
        weaponTierWeight = config.getDouble("scoring.weapon-tier-weight", 3.0);
        enchantmentWeight = config.getDouble("scoring.enchantment-level-weight", 1.5);
        xpLevelWeight = config.getDouble("scoring.xp-level-weight", 0.4);
        advancementWeight = config.getDouble("scoring.advancement-weight", 0.5);
        playtimeWeight = config.getDouble("scoring.playtime-hour-weight", 0.5);
        mobKillWeight = config.getDouble("scoring.mob-kill-weight", 0.02);
        bossKillWeight = config.getDouble("scoring.boss-kill-weight", 15.0);

        recalcIntervalSeconds = config.getInt("general.recalculate-interval-seconds", 30);
        debug = config.getBoolean("general.debug", false);

        mobScalingEnabled = config.getBoolean("mob-scaling.enabled", true);
        mobScaling.clear();
        for (DifficultyLevel level : DifficultyLevel.values()) {
            // Unlike the thresholds, these keys use the level name exactly as declared, and the
            // bonus-spawn-chance keys below do the same.
            String path = "mob-scaling.levels." + level.name();
            // Every level gets a profile: absent keys give multipliers of 1.0, an equip chance of
            // 0.0 and no special abilities.
            MobScalingProfile profile = new MobScalingProfile(
                config.getDouble(path + ".health-multiplier", 1.0),
                config.getDouble(path + ".damage-multiplier", 1.0),
                config.getDouble(path + ".equip-chance", 0.0),
                config.getDouble(path + ".speed-multiplier", 1.0),
                config.getBoolean(path + ".allow-special-abilities", false)
            );
            mobScaling.put(level, profile);
        }

        spawningEnabled = config.getBoolean("spawning.enabled", true);
        bonusSpawnChance.clear();
        for (DifficultyLevel level : DifficultyLevel.values()) {
            bonusSpawnChance.put(level, config.getDouble("spawning.bonus-spawn-chance." + level.name(), 0.0));
        }
        scanRadius = config.getInt("spawning.scan-radius", 24);
        maxBonusMobsPerCycle = config.getInt("spawning.max-bonus-mobs-per-cycle", 2);
        boosterIntervalSeconds = config.getInt("spawning.booster-interval-seconds", 20);

        environmentEnabled = config.getBoolean("environment.enabled", true);
        darknessEnabled = config.getBoolean("environment.darkness-effect.enabled", true);
        // Both min-level settings go through parseLevel, so an unrecognised name falls back to
        // ADVANCED, even for the ambient setting whose default is EXPERIENCED.
        darknessMinLevel = parseLevel(config.getString("environment.darkness-effect.min-level", "ADVANCED"));
        darknessYThreshold = config.getInt("environment.darkness-effect.y-level-threshold", 40);
        darknessDurationTicks = config.getInt("environment.darkness-effect.duration-ticks", 100);
        darknessIntervalSeconds = config.getInt("environment.darkness-effect.interval-seconds", 45);

        ambientSoundsEnabled = config.getBoolean("environment.ambient-sounds.enabled", true);
        ambientMinLevel = parseLevel(config.getString("environment.ambient-sounds.min-level", "EXPERIENCED"));
        ambientIntervalSeconds = config.getInt("environment.ambient-sounds.interval-seconds", 60);
        ambientSounds = config.getStringList("environment.ambient-sounds.sounds");

        // Cleared first because the set would otherwise keep names that have been removed from the
        // file across reloads.
        bossEntities.clear();
        bossEntities.addAll(config.getStringList("boss-entities"));

        saveIntervalSeconds = config.getInt("storage.save-interval-seconds", 300);
    }

    /**
     * Matches case-insensitively by upper-casing first. Any failure, such as a null string or a
     * name with no matching constant, yields ADVANCED instead of an exception.
     */
    private DifficultyLevel parseLevel(String s) {
        try {
            return DifficultyLevel.valueOf(s.toUpperCase());
        } catch (Exception e) {
            return DifficultyLevel.ADVANCED;
        }
    }

    /**
     * Walks the levels in declaration order and keeps the last one whose threshold the score meets
     * or exceeds, so the result follows that order, not which threshold is largest. A score below
     * every threshold, or NaN, returns BEGINNER. With default thresholds, a score of 65 meets the
     * 60 needed for rank 2 but not the 90 for rank 3, so the rank 2 level wins when levels are
     * declared in rank order.
     */
    public DifficultyLevel getLevelForScore(double score) {
        DifficultyLevel result = DifficultyLevel.BEGINNER;
        for (DifficultyLevel level : DifficultyLevel.values()) {
            if (score >= thresholds.get(level)) {
                result = level;
            }
        }
        return result;
    }

    /**
     * Returns null only before load, because load stores a profile for every level.
     */
    public MobScalingProfile getMobScalingProfile(DifficultyLevel level) {
        return mobScaling.get(level);
    }

    /**
     * Falls back to 0.0 for a level that has no entry.
     */
    public double getBonusSpawnChance(DifficultyLevel level) {
        return bonusSpawnChance.getOrDefault(level, 0.0);
    }

    /**
     * Returns the live set, which load clears and refills, so holders of the reference see reloads
     * without fetching it again.
     */
    public Set<String> getBossEntities() {
        return bossEntities;
    }

    public double getArmorTierWeight() { return armorTierWeight; }
    public double getWeaponTierWeight() { return weaponTierWeight; }
    public double getEnchantmentWeight() { return enchantmentWeight; }
    public double getXpLevelWeight() { return xpLevelWeight; }
    public double getAdvancementWeight() { return advancementWeight; }
    public double getPlaytimeWeight() { return playtimeWeight; }
    public double getMobKillWeight() { return mobKillWeight; }
    public double getBossKillWeight() { return bossKillWeight; }

    public int getRecalcIntervalSeconds() { return recalcIntervalSeconds; }
    public boolean isDebug() { return debug; }
    public boolean isMobScalingEnabled() { return mobScalingEnabled; }
    public boolean isSpawningEnabled() { return spawningEnabled; }
    public int getScanRadius() { return scanRadius; }
    public int getMaxBonusMobsPerCycle() { return maxBonusMobsPerCycle; }
    public int getBoosterIntervalSeconds() { return boosterIntervalSeconds; }

    public boolean isEnvironmentEnabled() { return environmentEnabled; }
    public boolean isDarknessEnabled() { return darknessEnabled; }
    public DifficultyLevel getDarknessMinLevel() { return darknessMinLevel; }
    public int getDarknessYThreshold() { return darknessYThreshold; }
    public int getDarknessDurationTicks() { return darknessDurationTicks; }
    public int getDarknessIntervalSeconds() { return darknessIntervalSeconds; }

    public boolean isAmbientSoundsEnabled() { return ambientSoundsEnabled; }
    public DifficultyLevel getAmbientMinLevel() { return ambientMinLevel; }
    public int getAmbientIntervalSeconds() { return ambientIntervalSeconds; }
    public List<String> getAmbientSounds() { return ambientSounds; }

    public int getSaveIntervalSeconds() { return saveIntervalSeconds; }
}
