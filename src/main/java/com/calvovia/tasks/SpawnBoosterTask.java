package com.calvovia.tasks;

import com.calvovia.config.ConfigManager;
import com.calvovia.difficulty.DifficultyLevel;
import com.calvovia.difficulty.DifficultyManager;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Periodically spawns normal mobs near players in dark areas when their
 * difficulty level calls for extra challenge. Mobs are spawned only at
 * locations with light level 7 or below, within a configurable radius, and
 * never within 8 blocks of the player on both horizontal axes.
 */
public class SpawnBoosterTask extends BukkitRunnable {

    private static final EntityType[] HOSTILE_TYPES = {
            EntityType.ZOMBIE,
            EntityType.SKELETON,
            EntityType.SPIDER,
            EntityType.CREEPER,
            EntityType.WITCH,
            EntityType.ENDERMAN
    };

    private final DifficultyManager difficultyManager;
    private final ConfigManager config;
    private final Random random = new Random();

    public SpawnBoosterTask(DifficultyManager difficultyManager, ConfigManager config) {
        this.difficultyManager = difficultyManager;
        this.config = config;
    }

    @Override
    public void run() {
        if (!config.isSpawningEnabled()) {
            return;
        }
        for (Player player : Bukkit.getOnlinePlayers()) {
            DifficultyLevel level = difficultyManager.getLevel(player);
            double chance = config.getBonusSpawnChance(level);
            // A zero or negative chance disables bonus spawns for that level.
            if (chance <= 0.0) {
                continue;
            }

            int spawned = 0;
            int attempts = 0;
            int maxMobs = config.getMaxBonusMobsPerCycle();
            // Cap the number of attempts per player at six per allowed mob.
            while (spawned < maxMobs && attempts < maxMobs * 6) {
                attempts++;
                // nextDouble is in [0, 1), so a chance of 1.0 or more passes every roll.
                if (random.nextDouble() > chance) {
                    continue;
                }
                Location location = randomNearbyLocation(player, config.getScanRadius());
                if (location == null) {
                    // Rejected locations still use up an attempt.
                    continue;
                }
                if (!isValidDarkSpawnLocation(location)) {
                    continue;
                }
                // Each hostile type is equally likely.
                EntityType type = HOSTILE_TYPES[random.nextInt(HOSTILE_TYPES.length)];
                location.getWorld().spawnEntity(location, type);
                spawned++;
            }
        }
    }

    /** Returns a random location near the player, or null if it falls too close to them. */
    private Location randomNearbyLocation(Player player, int radius) {
        World world = player.getWorld();
        Location base = player.getLocation();

        // dx and dz fall in [-radius, radius - 1]. The radius must be at least 1, because
        // nextInt(0) throws IllegalArgumentException.
        int dx = random.nextInt(radius * 2) - radius;
        int dz = random.nextInt(radius * 2) - radius;

        // Reject locations too close to the player so we never spawn on top of them.
        if (Math.abs(dx) < 8 && Math.abs(dz) < 8) {
            return null;
        }

        int x = base.getBlockX() + dx;
        int z = base.getBlockZ() + dz;

        int y = world.getHighestBlockYAt(x, z);
        // Below sea level, half the time use a height near the player instead of the surface.
        if (random.nextBoolean() && base.getBlockY() < world.getSeaLevel()) {
            // The height becomes the player's Y minus 5 up to plus 4.
            y = base.getBlockY() + random.nextInt(10) - 5;
        }

        // One block above the chosen Y, centred on the block.
        return new Location(world, x + 0.5, y + 1, z + 0.5);
    }

    /** A valid spawn location has a solid block below, non-solid feet and head space, and low light (level 0–7). */
    private boolean isValidDarkSpawnLocation(Location location) {
        World world = location.getWorld();
        if (world == null) {
            return false;
        }
        Material ground = location.clone().subtract(0, 1, 0).getBlock().getType();
        Material feet = location.getBlock().getType();
        Material head = location.clone().add(0, 1, 0).getBlock().getType();

        // The mob needs solid ground and two open blocks to stand in.
        if (!ground.isSolid() || feet.isSolid() || head.isSolid()) {
            return false;
        }
        // Reject liquid locations.
        if (feet == Material.LAVA || feet == Material.WATER) {
            return false;
        }
        // Only dark spots (light level 7 or below).
        int lightLevel = location.getBlock().getLightLevel();
        return lightLevel <= 7;
    }
}
