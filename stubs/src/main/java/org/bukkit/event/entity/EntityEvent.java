// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class EntityEvent {

    private final LivingEntity entity;

    public EntityEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return entity.getType();
    }
}
