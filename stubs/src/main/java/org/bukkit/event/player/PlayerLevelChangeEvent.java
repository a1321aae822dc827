// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLevelChangeEvent extends PlayerEvent {

    public PlayerLevelChangeEvent(Player player) {
        super(player);
    }
}
