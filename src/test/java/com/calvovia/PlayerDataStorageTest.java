/*
 * Checks that difficulty data reaches players/<uuid>.yml on auto-save and on stop, and is read
 * back after quitting or restarting. A level name that cannot be read loads as BEGINNER.
 */
package com.calvovia;

import static com.calvovia.difficulty.DifficultyLevel.ADVANCED;
import static com.calvovia.difficulty.DifficultyLevel.BEGINNER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvovia.difficulty.PlayerDifficultyData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PlayerDataStorageTest extends PluginTestBase {

    private Path file(String player) {
        // Same layout as PlayerDataStorage: plugins/CalvoVia/players/<uuid>.yml.
        return dir.toPath().resolve("plugins/CalvoVia/players/" + server.getPlayerExact(player).getUniqueId() + ".yml");
    }

    @Test
    void bossLockAndLevelOutliveQuitAndRestart() throws Exception {
        // After quit and restart, only the file can supply the boss, lock and level.
        run("join Alice", "difficulty set Alice advanced", "kill WITHER Alice", "quit Alice");
        restart();
        run("join Alice");
        PlayerDifficultyData data = data("Alice");
        assertEquals(Set.of("WITHER"), data.getBossesDefeated());
        assertTrue(data.isManuallyLocked());
        assertEquals(ADVANCED, data.getLevel());
    }

    @Test
    void autoSaveAndStopSaveOnlinePlayers() throws Exception {
        // No file exists before the auto-save on tick 6000.
        run("join Alice", "tick 5999");
        assertFalse(Files.exists(file("Alice")));
        run("tick 1");
        assertTrue(Files.exists(file("Alice")));
        run("difficulty set Alice advanced");
        // The set after the last auto-save must reach the file through the save on stop.
        server.stop();
        assertTrue(Files.readString(file("Alice")).contains("level: ADVANCED"));
    }

    @Test
    void unknownLevelLoadsAsBeginner() throws Exception {
        run("join Alice", "difficulty set Alice advanced");
        Path file = file("Alice");
        run("quit Alice");
        // Swaps the saved level for a name the enum lacks; the lock flag is still read.
        Files.writeString(file, Files.readString(file).replace("ADVANCED", "LEGENDARY"));
        run("join Alice");
        assertEquals(BEGINNER, data("Alice").getLevel());
        assertTrue(data("Alice").isManuallyLocked());
    }
}
