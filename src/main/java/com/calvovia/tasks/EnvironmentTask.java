package com.calvovia.tasks;

import com.calvovia.config.ConfigManager;
import com.calvovia.difficulty.DifficultyLevel;
import com.calvovia.difficulty.DifficultyManager;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs periodically and applies scaling environmental effects to players
 * based on their difficulty level: darkness and ambient sounds.
 *
 * <p>Toggle status, intervals, thresholds, and sound lists are all read from
 * {@link ConfigManager}.
 */
public class EnvironmentTask extends BukkitRunnable {

    /** Base cadence of this task, in seconds. Tunable intervals are divided by this. */
    public static final int BASE_PERIOD_SECONDS = 5;

    private final DifficultyManager difficultyManager;
    private final ConfigManager config;
    private final Random random = new Random();
    private int tickCounter = 0;

    public EnvironmentTask(DifficultyManager difficultyManager, ConfigManager config) {
        this.difficultyManager = difficultyManager;
        this.config = config;
    }

    @Override
    public void run() {
        if (!config.isEnvironmentEnabled()) {
            return;
        }
        // The counter advances only while environment effects are enabled.
        tickCounter++;
        boolean darknessDue = isDue(config.getDarknessIntervalSeconds());
        boolean ambientDue = isDue(config.getAmbientIntervalSeconds());

        for (Player player : Bukkit.getOnlinePlayers()) {
            // This can load data for a player who is not yet cached.
            DifficultyLevel level = difficultyManager.getLevel(player);

            // --- Darkness ---
            if (config.isDarknessEnabled() && darknessDue
                    && level.getRank() >= config.getDarknessMinLevel().getRank()
                    && player.getLocation().getBlockY() <= config.getDarknessYThreshold()) {
                // Amplifier 0 is effect level I. The Y threshold is inclusive.
                player.addPotionEffect(new PotionEffect(
                        PotionEffectType.DARKNESS,
                        config.getDarknessDurationTicks(),
                        0,
                        true,   // ambient
                        false   // particles
                ));
            }

            // --- Ambient sounds ---
            if (config.isAmbientSoundsEnabled() && ambientDue
                    && level.getRank() >= config.getAmbientMinLevel().getRank()) {
                playRandomAmbientSound(player);
            }
        }
    }

    /** True when enough cycles have elapsed for {@code intervalSeconds} to be served. */
    private boolean isDue(int intervalSeconds) {
        // Integer division rounds down. A 30 s interval gives period 6, so it fires every sixth
        // run. 12 s gives period 2, so every 10 s. Anything under 10 s gives period 1, so every
        // run.
        int period = Math.max(1, intervalSeconds / BASE_PERIOD_SECONDS);
        return tickCounter % period == 0;
    }

    private void playRandomAmbientSound(Player player) {
        List<String> sounds = config.getAmbientSounds();
        if (sounds.isEmpty()) {
            return;
        }
        // Picks uniformly from the configured names. Sound.valueOf needs the exact enum constant
        // name.
        String soundName = sounds.get(random.nextInt(sounds.size()));
        try {
            Sound sound = Sound.valueOf(soundName);
            // Plays at volume 0.6 and pitch 1.0 at the player's own position.
            player.playSound(player.getLocation(), sound, 0.6f, 1.0f);
        } catch (IllegalArgumentException ignored) {
            // Unknown sound name in config; skip it.
        }
    }
}
