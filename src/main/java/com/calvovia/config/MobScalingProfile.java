/*
 * Immutable holder for one level's mob tuning values, built by ConfigManager.load once per level.
 * It stores whatever the file gave without range checks, so a negative multiplier or a chance
 * above 1.0 is kept as is.
 */
package com.calvovia.config;

/**
 * Tuning values for how mobs are scaled at a given difficulty level.
 */
public class MobScalingProfile {

    private final double healthMultiplier;
    private final double damageMultiplier;
    private final double equipChance;
    private final double speedMultiplier;
    private final boolean specialAbilitiesAllowed;

    /**
     * The argument order matters because four of the arguments are doubles: health, damage, equip
     * chance, then speed.
     */
    public MobScalingProfile(double healthMultiplier, double damageMultiplier, double equipChance,
                             double speedMultiplier, boolean specialAbilitiesAllowed) {
        this.healthMultiplier = healthMultiplier;
        this.damageMultiplier = damageMultiplier;
        this.equipChance = equipChance;
        this.speedMultiplier = speedMultiplier;
        this.specialAbilitiesAllowed = specialAbilitiesAllowed;
    }

    public double getHealthMultiplier() {
        return healthMultiplier;
    }

    public double getDamageMultiplier() {
        return damageMultiplier;
    }

    public double getEquipChance() {
        return equipChance;
    }

    public double getSpeedMultiplier() {
        return speedMultiplier;
    }

    public boolean isSpecialAbilitiesAllowed() {
        return specialAbilitiesAllowed;
    }
}
