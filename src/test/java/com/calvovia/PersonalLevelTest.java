/*
 * Checks how Alice's score is built from gear, enchantments, XP, play time, kills, bosses and
 * advancements. It also checks when recalculation runs and how scores map onto levels, including a
 * min-level name that does not exist.
 */
package com.calvovia;

import static com.calvovia.difficulty.DifficultyLevel.ADVANCED;
import static com.calvovia.difficulty.DifficultyLevel.BEGINNER;
import static com.calvovia.difficulty.DifficultyLevel.EXPERIENCED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvovia.config.ConfigManager;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PersonalLevelTest extends PluginTestBase {

    /** Runs the lines, then an XP change, which recalculates Alice at once. */
    private double score(String... lines) {
        // The lines apply on top of earlier ones, so a slot keeps whatever was last put in it.
        run(lines);
        // Setting XP to 0 fires a level change, which recalculates at once and leaves XP out of
        // the score.
        run("xp Alice 0");
        return data("Alice").getScore();
    }

    @Test
    void everyFactorCountsByItsWeightForEachPlayer() {
        run("join Alice", "join Bob", "equip Alice head IRON_HELMET", "equip Alice chest DIAMOND_CHESTPLATE",
                "equip Alice hand NETHERITE_SWORD", "enchant Alice hand SHARPNESS 5", "kill ZOMBIE Alice", "tick 72000",
                "xp Alice 10");
        // Armour 8 x 3, weapon 7 x 3, enchantments 5 x 1.5, XP 10 x 0.4, one hour 0.5, one kill 0.02.
        assertEquals(57.02, data("Alice").getScore(), 1e-9);
        assertEquals(EXPERIENCED, data("Alice").getLevel());
        // Bob only played the hour, 0.5.
        assertEquals(0.5, data("Bob").getScore(), 1e-9);
        assertEquals(BEGINNER, data("Bob").getLevel());
        run("advancement Alice story/mine_stone");
        // The advancement adds 0.5: 57.02 becomes 57.52.
        assertEquals(57.52, data("Alice").getScore(), 1e-9);
        // 10 more XP adds 4 points, so 61.52 passes the ADVANCED threshold of 60.
        run("xp Alice 20");
        assertEquals(ADVANCED, data("Alice").getLevel());
    }

    @Test
    void recalculateTaskPicksUpGearAfterItsInterval() {
        // The score stays 0 until the recalculation task runs on tick 600.
        run("join Alice", "equip Alice chest NETHERITE_CHESTPLATE", "tick 599");
        assertEquals(0.0, data("Alice").getScore());
        run("tick 1");
        // 21 is netherite 7 x the armour weight 3.
        assertEquals(21.0, data("Alice").getScore(), 0.01);
    }

    @Test
    void bossKillCountsOnceAndOnlyForItsKiller() {
        run("join Alice", "kill WITHER Alice");
        // 15.02 is the 15-point Wither bonus plus one kill at 0.02.
        assertEquals(15.02, data("Alice").getScore(), 1e-9);
        // A repeat Wither adds no second bonus, and a Wither with no killer counts for nobody.
        run("kill WITHER Alice", "kill ZOMBIE Alice", "kill WITHER");
        assertEquals(Set.of("WITHER"), data("Alice").getBossesDefeated());
        assertEquals(15.04, data("Alice").getScore(), 1e-9);
    }

    @Test
    void materialTiersAndOnlyTheBetterHand() {
        run("join Alice");
        Map.of("NETHERITE", 7.0, "DIAMOND", 5.0, "IRON", 3.0, "CHAINMAIL", 2.5, "GOLDEN", 2.0, "LEATHER", 1.0)
                .forEach((tier, value) -> assertEquals(value * 3, score("equip Alice head " + tier + "_HELMET"), 1e-9, tier));
        // The leather helmet gives 3; a stone sword adds 4.5, that is 1.5 x the weapon weight 3.
        assertEquals(3 + 4.5, score("equip Alice head LEATHER_HELMET", "equip Alice hand STONE_SWORD"), 1e-9);
        assertEquals(3 + 3.0, score("equip Alice hand WOODEN_SWORD"), 1e-9);
        // The diamond sword in the off hand, 5 x 3 = 15, counts instead of the wooden one in the
        // main hand.
        assertEquals(3 + 15.0, score("equip Alice offhand DIAMOND_SWORD"), 1e-9);
    }

    @Test
    void thresholdsAndUnknownMinLevel() throws Exception {
        ConfigManager config = plugin.getConfigManager();
        // Each threshold is reached exactly at 30 and 60, not above them.
        assertEquals(BEGINNER, config.getLevelForScore(29.99));
        assertEquals(EXPERIENCED, config.getLevelForScore(30));
        assertEquals(EXPERIENCED, config.getLevelForScore(59.99));
        assertEquals(ADVANCED, config.getLevelForScore(60));
        // An unknown min-level name still reloads, and the ambient minimum falls back to ADVANCED.
        editConfig("min-level: EXPERIENCED", "min-level: SUPREME");
        assertTrue(run("difficulty reload").contains("reloaded"));
        assertEquals(ADVANCED, config.getAmbientMinLevel());
    }
}
