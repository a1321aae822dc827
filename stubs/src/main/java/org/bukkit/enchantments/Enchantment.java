// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION, SHARPNESS, UNBREAKING, POWER, EFFICIENCY, MENDING
}
