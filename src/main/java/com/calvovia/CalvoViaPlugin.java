/*
 * Starts the plugin by loading settings, building the player storage and the difficulty manager,
 * wiring three event listeners and the difficulty command to that manager, and starting four
 * repeating tasks. The manager is the shared state that every listener, task and the command work
 * through, so it must exist before any of them is created. On shutdown the tasks are cancelled and
 * all player data is saved once more.
 */
package com.calvovia;

import com.calvovia.commands.DifficultyCommand;
import com.calvovia.config.ConfigManager;
import com.calvovia.difficulty.DifficultyManager;
import com.calvovia.listeners.MobScalingListener;
import com.calvovia.listeners.PlayerJoinListener;
import com.calvovia.listeners.StatTrackingListener;
import com.calvovia.storage.PlayerDataStorage;
import com.calvovia.tasks.EnvironmentTask;
import com.calvovia.tasks.RecalculateTask;
import com.calvovia.tasks.SpawnBoosterTask;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * CalvoVia: tracks player performance and applies an INDIVIDUAL
 * difficulty level to each player. Every player computes and scales
 * independently from their own score - this is never the server-wide or
 * global /difficulty value.
 */
public class CalvoViaPlugin extends JavaPlugin {

    /**
     * Set in onEnable; null before it runs, and also if enabling stops before the assignment.
     */
    private ConfigManager configManager;
    private PlayerDataStorage playerDataStorage;
    private DifficultyManager difficultyManager;

    private RecalculateTask recalculateTask;
    private SpawnBoosterTask spawnBoosterTask;
    private EnvironmentTask environmentTask;
    private BukkitTask autoSaveTask;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml to the data folder only when none exists yet, so
        // ConfigManager.load always has a file to read.
        saveDefaultConfig();

        configManager = new ConfigManager(this);
        configManager.load();

        playerDataStorage = new PlayerDataStorage(this);
        // Created after config and storage because it takes both; the listeners, tasks and command
        // below all share this one instance.
        difficultyManager = new DifficultyManager(configManager, playerDataStorage);

        getServer().getPluginManager().registerEvents(new PlayerJoinListener(difficultyManager), this);
        getServer().getPluginManager().registerEvents(new StatTrackingListener(difficultyManager, configManager), this);
        getServer().getPluginManager().registerEvents(new MobScalingListener(difficultyManager, configManager), this);

        DifficultyCommand difficultyCommand = new DifficultyCommand(this);
        // getCommand returns null unless the command is declared in the plugin descriptor.
        getCommand("difficulty").setExecutor(difficultyCommand);
        getCommand("difficulty").setTabCompleter(difficultyCommand);

        startTasks();

        // Apply individual (never global) difficulty to anyone already online
        getServer().getOnlinePlayers().forEach(difficultyManager::recalculate);

        getLogger().info("CalvoVia enabled - personal difficulty scaling is active. Global /difficulty is never modified.");
    }

    @Override
    public void onDisable() {
        // Each field is checked on its own because onEnable may have stopped early and left later
        // fields unset.
        if (recalculateTask != null) {
            recalculateTask.cancel();
        }
        if (spawnBoosterTask != null) {
            spawnBoosterTask.cancel();
        }
        if (environmentTask != null) {
            environmentTask.cancel();
        }
        if (autoSaveTask != null) {
            autoSaveTask.cancel();
        }
        // A final synchronous save after the timers are cancelled, so no further autosave is
        // scheduled.
        if (difficultyManager != null) {
            difficultyManager.saveAll();
        }
        getLogger().info("CalvoVia disabled.");
    }

    private void startTasks() {
        // Seconds become ticks at 20 per second, and Math.max raises a zero or negative setting to
        // 1 second. For example, the default of 30 gives 600 ticks, used both as the first delay
        // and as the period.
        long recalcTicks = Math.max(1, configManager.getRecalcIntervalSeconds()) * 20L;
        recalculateTask = new RecalculateTask(difficultyManager);
        recalculateTask.runTaskTimer(this, recalcTicks, recalcTicks);

        long boosterTicks = Math.max(1, configManager.getBoosterIntervalSeconds()) * 20L;
        spawnBoosterTask = new SpawnBoosterTask(difficultyManager, configManager);
        spawnBoosterTask.runTaskTimer(this, boosterTicks, boosterTicks);

        // Fixed at the task's base period of 5 seconds, i.e. 100 ticks; not read from config.
        long environmentTicks = EnvironmentTask.BASE_PERIOD_SECONDS * 20L;
        environmentTask = new EnvironmentTask(difficultyManager, configManager);
        environmentTask.runTaskTimer(this, environmentTicks, environmentTicks);

        // The autosave floor is 20 seconds, or 400 ticks, and the default of 300 gives 6000 ticks.
        // This task runs off the main server thread.
        long saveTicks = Math.max(20, configManager.getSaveIntervalSeconds()) * 20L;
        autoSaveTask = getServer().getScheduler().runTaskTimerAsynchronously(this, () -> difficultyManager.saveAll(), saveTicks, saveTicks);
    }

    /**
     * Accessors for code that holds the plugin, such as the command; they return null until
     * onEnable has run.
     */
    public ConfigManager getConfigManager() {
        return configManager;
    }

    public DifficultyManager getDifficultyManager() {
        return difficultyManager;
    }

    public PlayerDataStorage getPlayerDataStorage() {
        return playerDataStorage;
    }
}
