// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.advancement;

public class Advancement {

    private final String key;

    public Advancement(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
