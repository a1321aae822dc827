// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.entity;

/** Each type with its base max health, attack damage (0: none) and speed, and whether it is a Monster. */
public enum EntityType {
    PLAYER(20, 1, 0.1, false),
    ZOMBIE(20, 3, 0.23, true),
    ZOMBIE_VILLAGER(20, 3, 0.23, true),
    HUSK(20, 3, 0.23, true),
    DROWNED(20, 3, 0.23, true),
    SKELETON(20, 2, 0.25, true),
    STRAY(20, 2, 0.25, true),
    SPIDER(16, 2, 0.3, true),
    CREEPER(20, 0, 0.25, true),
    WITCH(26, 0, 0.25, true),
    ENDERMAN(40, 7, 0.3, true),
    PILLAGER(24, 5, 0.35, true),
    VINDICATOR(24, 5, 0.35, true),
    WITHER(300, 0, 0.6, true),
    ELDER_GUARDIAN(80, 8, 0.3, true),
    WARDEN(500, 30, 0.3, true),
    ENDER_DRAGON(200, 0, 0.7, false),
    COW(10, 0, 0.2, false);

    final double maxHealth;
    final double attackDamage;
    final double speed;
    final boolean monster;

    EntityType(double maxHealth, double attackDamage, double speed, boolean monster) {
        this.maxHealth = maxHealth;
        this.attackDamage = attackDamage;
        this.speed = speed;
        this.monster = monster;
    }
}
