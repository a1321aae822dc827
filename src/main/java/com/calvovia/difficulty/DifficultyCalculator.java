/*
 * Turns a player's gear, enchantments, XP level, finished advancements, playtime, mob kills and
 * defeated bosses into one weighted difficulty score. Each factor's raw value is multiplied by its
 * weight from ConfigManager, and the results are summed. The helpers only read the player and
 * their inventory. Boss kills come from the PlayerDifficultyData passed in, so that record must
 * already be loaded and non-null.
 */
package com.calvovia.difficulty;

import com.calvovia.config.ConfigManager;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Computes a difficulty score for a player based on configurable weighted factors.
 */
public class DifficultyCalculator {

    private final ConfigManager config;

    public DifficultyCalculator(ConfigManager config) {
        this.config = config;
    }

    /**
     * Each term is a raw measure times its config weight. For example, full diamond armor
     * contributes 4 × 5.0 = 20 before the armor weight is applied.
     */
    public double calculateScore(Player player, PlayerDifficultyData data) {
        PlayerInventory inv = player.getInventory();
        double score = 0.0;

        score += armorScore(inv) * config.getArmorTierWeight();
        score += weaponScore(inv) * config.getWeaponTierWeight();
        score += enchantmentScore(inv) * config.getEnchantmentWeight();
        score += player.getLevel() * config.getXpLevelWeight();
        score += countCompletedAdvancements(player) * config.getAdvancementWeight();
        score += playtimeHours(player) * config.getPlaytimeWeight();
        score += player.getStatistic(Statistic.MOB_KILLS) * config.getMobKillWeight();
        score += data.getBossesDefeated().size() * config.getBossKillWeight();

        // Never allow a negative score.
        return Math.max(0.0, score);
    }

    /**
     * Sums the tier of every armor slot; empty or null slots count 0 through materialTier, so a
     * full netherite set reaches 28.
     */
    private double armorScore(PlayerInventory inv) {
        double total = 0.0;
        for (ItemStack item : inv.getArmorContents()) {
            total += materialTier(item);
        }
        return total;
    }

    /**
     * Takes the better of the two hands rather than their sum, so an iron sword in the main hand
     * and nothing in the off hand gives 3.0.
     */
    private double weaponScore(PlayerInventory inv) {
        double best = materialTier(inv.getItemInMainHand());
        best = Math.max(best, materialTier(inv.getItemInOffHand()));
        return best;
    }

    /**
     * Tiers by substring of the material's enum name, and the first match in the order listed
     * wins: NETHERITE_SWORD gives 7.0, WOODEN_SWORD 1.0, and an unmatched name 0.
     */
    private double materialTier(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return 0.0;
        }
        String name = item.getType().name();
        if (name.contains("NETHERITE")) return 7.0;
        if (name.contains("DIAMOND")) return 5.0;
        if (name.contains("IRON")) return 3.0;
        if (name.contains("CHAINMAIL")) return 2.5;
        if (name.contains("GOLDEN") || name.contains("GOLD")) return 2.0;
        if (name.contains("STONE")) return 1.5;
        if (name.contains("LEATHER") || name.contains("WOOD")) return 1.0;
        return 0.0;
    }

    /**
     * Adds raw enchantment levels across both hands and all four armor slots, so a sword with
     * Sharpness V and Unbreaking III adds 8.
     */
    private double enchantmentScore(PlayerInventory inv) {
        double total = 0.0;
        ItemStack[] items = {
                inv.getItemInMainHand(), inv.getItemInOffHand(),
                inv.getHelmet(), inv.getChestplate(), inv.getLeggings(), inv.getBoots()
        };
        for (ItemStack item : items) {
            if (item == null) continue;
            Map<Enchantment, Integer> enchants = item.getEnchantments();
            for (int level : enchants.values()) {
                total += level;
            }
        }
        return total;
    }

    /**
     * Walks every advancement registered on the server and counts the ones this player has
     * finished.
     */
    private int countCompletedAdvancements(Player player) {
        int count = 0;
        Iterator<Advancement> it = Bukkit.advancementIterator();
        while (it.hasNext()) {
            Advancement advancement = it.next();
            AdvancementProgress progress = player.getAdvancementProgress(advancement);
            if (progress.isDone()) {
                count++;
            }
        }
        return count;
    }

    private double playtimeHours(Player player) {
        int ticks = player.getStatistic(Statistic.PLAY_ONE_MINUTE); // ticks played
        // PLAY_ONE_MINUTE is counted in ticks. 72000 is 20 ticks per second × 3600 seconds, so
        // 144000 ticks gives 2.0 hours.
        return ticks / 72000.0;
    }
}
