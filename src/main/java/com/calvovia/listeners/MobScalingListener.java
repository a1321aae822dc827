package com.calvovia.listeners;

import com.calvovia.config.ConfigManager;
import com.calvovia.config.MobScalingProfile;
import com.calvovia.difficulty.DifficultyLevel;
import com.calvovia.difficulty.DifficultyManager;
import com.calvovia.util.MobEquipper;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Scales each hostile mob as it spawns for the nearest online player in its world, by that
 * player's own level. Bonus mobs from SpawnBoosterTask come through here as well.
 */
public class MobScalingListener implements Listener {

    private final DifficultyManager difficultyManager;
    private final ConfigManager config;

    public MobScalingListener(DifficultyManager difficultyManager, ConfigManager config) {
        this.difficultyManager = difficultyManager;
        this.config = config;
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        if (!config.isMobScalingEnabled() || !(event.getEntity() instanceof Monster mob)) {
            return;
        }
        Player nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Player player : mob.getWorld().getPlayers()) {
            double distance = player.getLocation().distanceSquared(mob.getLocation());
            if (distance < nearestDistance) {
                nearest = player;
                nearestDistance = distance;
            }
        }
        // No player in this world: the mob is left as it is.
        if (nearest == null) {
            return;
        }
        DifficultyLevel level = difficultyManager.getLevel(nearest);
        MobScalingProfile profile = config.getMobScalingProfile(level);

        AttributeInstance maxHealth = scale(mob.getAttribute(Attribute.GENERIC_MAX_HEALTH), profile.getHealthMultiplier());
        if (maxHealth != null) {
            mob.setHealth(maxHealth.getValue());
        }
        scale(mob.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE), profile.getDamageMultiplier());
        scale(mob.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED), profile.getSpeedMultiplier());
        MobEquipper.equip(mob, profile.getEquipChance());

        // Fire resistance for good, so daylight and lava no longer stop the mob.
        if (profile.isSpecialAbilitiesAllowed()) {
            mob.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 0, false, false));
        }
        if (config.isDebug()) {
            Bukkit.getLogger().info("[CalvoVia] Scaled " + mob.getType() + " for " + nearest.getName() + " at " + level);
        }
    }

    /** Multiplies the attribute's base value; a mob without the attribute gives null. */
    private AttributeInstance scale(AttributeInstance attribute, double multiplier) {
        if (attribute != null) {
            attribute.setBaseValue(attribute.getBaseValue() * multiplier);
        }
        return attribute;
    }
}
