// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class CreatureSpawnEvent extends EntityEvent {

    public CreatureSpawnEvent(LivingEntity entity) {
        super(entity);
    }
}
