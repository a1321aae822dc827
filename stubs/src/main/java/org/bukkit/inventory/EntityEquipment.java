// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

/** Six slots, numbered as the console names them: head, chest, legs, feet, hand, offhand. Drop chances are not kept. */
public class EntityEquipment {

    protected final ItemStack[] slots = new ItemStack[6];

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public ItemStack getHelmet() {
        return slots[0];
    }

    public ItemStack getChestplate() {
        return slots[1];
    }

    public ItemStack getLeggings() {
        return slots[2];
    }

    public ItemStack getBoots() {
        return slots[3];
    }

    public ItemStack getItemInMainHand() {
        return slots[4];
    }

    public ItemStack getItemInOffHand() {
        return slots[5];
    }

    public void setHelmet(ItemStack item) {
        slots[0] = item;
    }

    public void setChestplate(ItemStack item) {
        slots[1] = item;
    }

    public void setLeggings(ItemStack item) {
        slots[2] = item;
    }

    public void setBoots(ItemStack item) {
        slots[3] = item;
    }

    public void setItemInMainHand(ItemStack item) {
        slots[4] = item;
    }

    public void setHelmetDropChance(float chance) {}

    public void setChestplateDropChance(float chance) {}

    public void setLeggingsDropChance(float chance) {}

    public void setBootsDropChance(float chance) {}

    public void setItemInMainHandDropChance(float chance) {}

    @Override
    public String toString() {
        return Arrays.stream(slots).filter(Objects::nonNull).toList().toString();
    }
}
