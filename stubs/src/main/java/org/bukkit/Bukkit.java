// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;

/** Static access to the running server. */
public final class Bukkit {

    private static Server server;

    private Bukkit() {}

    static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }

    public static Iterator<Advancement> advancementIterator() {
        return server.advancementIterator();
    }

    public static Logger getLogger() {
        return server.getLogger();
    }
}
