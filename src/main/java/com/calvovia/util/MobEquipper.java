/*
 * Gives a living entity a weapon suited to its type and pieces of iron armor, each through its own
 * random roll scaled from one equip chance. Every item it adds gets a drop chance of zero. `equip`
 * does the rolls and asks `weaponFor` for the weapon.
 */
package com.calvovia.util;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

/**
 * Equips mobs with random iron gear and a weapon suited to their type, scaled by an equip chance.
 * All drop chances are zeroed.
 */
public final class MobEquipper {

    private static final Random RANDOM = new Random();

    private MobEquipper() {}

    public static void equip(LivingEntity entity, double equipChance) {
        // A chance of zero or below adds nothing. For equipChance 0.5, the weapon is added with
        // probability 0.5, the helmet and chestplate with 0.3 each, and the leggings and boots
        // with 0.25 each.
        if (equipChance <= 0) return;
        EntityEquipment eq = entity.getEquipment();
        if (eq == null) return;

        Material weapon = weaponFor(entity.getType());
        // The weapon roll is drawn only when the type has a weapon.
        if (weapon != null && RANDOM.nextDouble() < equipChance) {
            eq.setItemInMainHand(new ItemStack(weapon));
            eq.setItemInMainHandDropChance(0f);
        }

        if (RANDOM.nextDouble() < equipChance * 0.6) {
            eq.setHelmet(new ItemStack(Material.IRON_HELMET));
            eq.setHelmetDropChance(0f);
        }
        if (RANDOM.nextDouble() < equipChance * 0.6) {
            eq.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
            eq.setChestplateDropChance(0f);
        }
        if (RANDOM.nextDouble() < equipChance * 0.5) {
            eq.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
            eq.setLeggingsDropChance(0f);
        }
        if (RANDOM.nextDouble() < equipChance * 0.5) {
            eq.setBoots(new ItemStack(Material.IRON_BOOTS));
            eq.setBootsDropChance(0f);
        }
    }

    /**
     * Unlisted types return null, so they can still get armor but no weapon.
     */
    private static Material weaponFor(EntityType type) {
        return switch (type) {
            case ZOMBIE, ZOMBIE_VILLAGER, HUSK, DROWNED, VINDICATOR -> Material.IRON_SWORD;
            case PILLAGER -> Material.CROSSBOW;
            case SKELETON, STRAY -> Material.BOW;
            default -> null;
        };
    }
}
