package com.calvovia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvovia.difficulty.PlayerDifficultyData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in on the stand-in server, loaded from the build's classes, and drives it through console lines. */
abstract class PluginTestBase {

    @TempDir
    File dir;
    Server server;
    Console console;
    CalvoViaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir);
        plugin = (CalvoViaPlugin) server.load(getClass().getClassLoader());
        console = new Console(server);
    }

    /** Stops the server and starts a new one on the same data folder. */
    void restart() throws Exception {
        server.stop();
        start();
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) {
                console.handle(line);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    void editConfig(String from, String to) throws Exception {
        Path config = dir.toPath().resolve("plugins/CalvoVia/config.yml");
        String text = Files.readString(config);
        assertTrue(text.contains(from), from);
        Files.writeString(config, text.replace(from, to));
    }

    PlayerDifficultyData data(String player) {
        return plugin.getDifficultyManager().getData(server.getPlayerExact(player));
    }

    World world() {
        return server.getWorlds().get(0);
    }
}
