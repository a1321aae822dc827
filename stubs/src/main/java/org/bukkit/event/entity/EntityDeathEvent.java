// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityDeathEvent extends EntityEvent {

    public EntityDeathEvent(LivingEntity entity) {
        super(entity);
    }
}
