/*
 * Checks that enabling the plug-in writes config.yml, registers /difficulty and scores a joining
 * player, and that an edited config survives a restart.
 */
package com.calvovia;

import static com.calvovia.difficulty.DifficultyLevel.EXPERIENCED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class CalvoViaPluginTest extends PluginTestBase {

    @Test
    void enableWritesConfigRegistersCommandAndLevelsJoiningPlayer() {
        assertTrue(new File(dir, "plugins/CalvoVia/config.yml").isFile());
        String printed = run("join Alice", "equip Alice chest DIAMOND_CHESTPLATE", "xp Alice 30", "difficulty check Alice");
        // 27.0 is the diamond chestplate, 5 x 3 = 15, plus 30 XP x 0.4 = 12, still under the 30
        // needed for EXPERIENCED.
        assertEquals("Alice: level BEGINNER, score 27.0, not locked\n", printed);
    }

    @Test
    void editedConfigIsKeptAndRead() throws Exception {
        // With the threshold at 10, the same 30 XP (12 points) reaches EXPERIENCED, but only if
        // the restart reads the edited file.
        editConfig("experienced: 30", "experienced: 10");
        restart();
        run("join Alice", "xp Alice 30");
        assertEquals(EXPERIENCED, data("Alice").getLevel());
    }
}
