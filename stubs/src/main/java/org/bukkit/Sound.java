// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit;

public enum Sound {
    AMBIENT_CAVE,
    ENTITY_WARDEN_HEARTBEAT,
    ENTITY_ZOMBIE_AMBIENT
}
