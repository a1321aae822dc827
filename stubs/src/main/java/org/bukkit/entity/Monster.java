// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

/** A hostile mob. */
public class Monster extends LivingEntity {

    public Monster(EntityType type, Location location) {
        super(type, location, UUID.randomUUID(), new EntityEquipment());
    }
}
