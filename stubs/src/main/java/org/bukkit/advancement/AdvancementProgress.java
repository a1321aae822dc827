// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.advancement;

import java.util.Set;

/** One player's progress on one advancement, backed by that player's set of done ones. */
public class AdvancementProgress {

    private final Advancement advancement;
    private final Set<Advancement> done;

    public AdvancementProgress(Advancement advancement, Set<Advancement> done) {
        this.advancement = advancement;
        this.done = done;
    }

    public boolean isDone() {
        return done.contains(advancement);
    }

    public void award() {
        done.add(advancement);
    }
}
