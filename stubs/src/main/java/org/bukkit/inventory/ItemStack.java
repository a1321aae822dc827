// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {

    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        // A read-only view that shows later added enchantments, whereas Bukkit returns an
        // immutable copy.
        return Collections.unmodifiableMap(enchantments);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return enchantments.isEmpty() ? type.name() : type + " " + enchantments;
    }
}
