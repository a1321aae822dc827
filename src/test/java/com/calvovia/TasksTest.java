/*
 * Checks the timed tasks: bonus spawns near levelled players at night, darkness for one advanced
 * player, and ambient sounds from EXPERIENCED up. It also checks that config edits switch them off
 * after a reload.
 */
package com.calvovia;

import static org.bukkit.potion.PotionEffectType.DARKNESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.Test;

class TasksTest extends PluginTestBase {

    @Test
    void boosterSpawnsInTheDarkAwayFromLevelledPlayersAtNight() throws Exception {
        // Spawn chances raised to 1.0 for both levels.
        editConfig("EXPERIENCED: 0.15", "EXPERIENCED: 1.0");
        editConfig("ADVANCED: 0.35", "ADVANCED: 1.0");
        // Alice is ADVANCED near the origin, Bob EXPERIENCED at 1000, 1000, Carol a beginner at
        // -1000, -1000; in daylight nothing spawns.
        run("difficulty reload", "join Alice", "join Bob", "join Carol", "difficulty set Alice advanced",
                "difficulty set Bob experienced", "tp Bob 1000 64 1000", "tp Carol -1000 64 -1000", "tick 400");
        assertTrue(world().getEntities().isEmpty());
        run("time night", "tick 400");
        int[] near = new int[2];
        for (Entity mob : world().getEntities()) {
            Location at = mob.getLocation();
            assertTrue(at.getBlock().getLightLevel() <= 7);
            // x > 500 ties a mob to Bob, any other to Alice; a mob near Carol would fail the
            // distance check against the origin.
            int player = at.getBlockX() > 500 ? 1 : 0;
            int dx = Math.abs(at.getBlockX() - 1000 * player);
            int dz = Math.abs(at.getBlockZ() - 1000 * player);
            // Within 24 blocks on both axes, but not within 8 on both; dx 10, dz 0 passes, dx 5,
            // dz 5 fails.
            assertTrue(dx <= 24 && dz <= 24 && (dx >= 8 || dz >= 8), at.toString());
            near[player]++;
        }
        assertTrue(near[0] > 0 && near[1] > 0);
        editConfig("spawning:\n  enabled: true", "spawning:\n  enabled: false");
        int before = world().getEntities().size();
        // With spawning off, 400 more night ticks add no entity.
        run("difficulty reload", "tick 400");
        assertEquals(before, world().getEntities().size());
    }

    @Test
    void darknessDeepForAdvancedAndSoundsFromExperienced() throws Exception {
        // Alice and Bob are ADVANCED, but only Alice is moved to y 40; Carol is EXPERIENCED, Dave
        // a beginner.
        run("join Alice", "join Bob", "join Carol", "join Dave", "difficulty set Alice advanced", "difficulty set Bob advanced",
                "difficulty set Carol experienced", "tp Alice 0 40 0", "tick 899");
        assertFalse(server.getPlayerExact("Alice").hasPotionEffect(DARKNESS));
        // Darkness appears on tick 900, and Bob, who was not moved, gets none.
        run("tick 1");
        assertTrue(server.getPlayerExact("Alice").hasPotionEffect(DARKNESS));
        assertFalse(server.getPlayerExact("Bob").hasPotionEffect(DARKNESS));
        String printed = run("tick 300");
        assertTrue(printed.contains("[sound to Carol]"));
        assertFalse(printed.contains("[sound to Dave]"));
        // A sound list holding only an unknown name plays nothing over 1200 ticks.
        editConfig("- AMBIENT_CAVE\n      - ENTITY_WARDEN_HEARTBEAT\n      - ENTITY_ZOMBIE_AMBIENT", "- NO_SUCH_SOUND");
        run("difficulty reload");
        assertFalse(run("tick 1200").contains("[sound to"));
    }
}
