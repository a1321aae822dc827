// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.potion;

public enum PotionEffectType {
    DARKNESS,
    FIRE_RESISTANCE
}
