/*
 * Drives /difficulty through console lines: a manual lock survives recalculation, reload picks up
 * an edited threshold, a non-admin or unknown level changes nothing, and completion lists level
 * names.
 */
package com.calvovia;

import static com.calvovia.difficulty.DifficultyLevel.ADVANCED;
import static com.calvovia.difficulty.DifficultyLevel.BEGINNER;
import static com.calvovia.difficulty.DifficultyLevel.EXPERIENCED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DifficultyCommandTest extends PluginTestBase {

    @Test
    void setLocksAgainstRecalculationAndClearUnlocks() {
        // 600 ticks passes the recalculation interval, yet the locked level stays ADVANCED.
        run("join Alice", "difficulty set Alice advanced", "tick 600");
        assertEquals(ADVANCED, data("Alice").getLevel());
        assertEquals("Alice is unlocked; recalculated level: BEGINNER.\n", run("difficulty clear Alice"));
        assertFalse(data("Alice").isManuallyLocked());
    }

    @Test
    void reloadReadsEditedThreshold() throws Exception {
        run("join Alice", "xp Alice 30");
        editConfig("experienced: 30", "experienced: 10");
        // The 30 XP gives 12 points: under the default 30, over the edited 10.
        run("difficulty reload", "xp Alice 30");
        assertEquals(EXPERIENCED, data("Alice").getLevel());
    }

    @Test
    void playerWithoutAdminAndUnknownLevelChangeNothing() {
        run("join Bob");
        // The first line runs as Bob, who lacks calvovia.admin; the second runs from the console
        // with an unknown level.
        String printed = run("as Bob difficulty set Bob advanced", "difficulty set Bob legendary");
        assertTrue(printed.contains("permission"));
        assertTrue(printed.contains("Valid levels: BEGINNER, EXPERIENCED, ADVANCED"));
        assertFalse(data("Bob").isManuallyLocked());
        assertEquals(BEGINNER, data("Bob").getLevel());
    }

    @Test
    void tabCompletesLevelNamesAfterSetPlayer() {
        run("join Alice");
        // A trailing space leaves an empty last word, so all three names are offered; "adv"
        // narrows them to ADVANCED.
        assertEquals("BEGINNER, EXPERIENCED, ADVANCED\nADVANCED\n", run("tab difficulty set Alice ", "tab difficulty set Alice adv"));
    }
}
