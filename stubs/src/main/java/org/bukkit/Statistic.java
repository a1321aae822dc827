// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit;

public enum Statistic {
    MOB_KILLS,
    /** Ticks played, despite the name. */
    PLAY_ONE_MINUTE
}
