// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerAdvancementDoneEvent extends PlayerEvent {

    public PlayerAdvancementDoneEvent(Player player) {
        super(player);
    }
}
