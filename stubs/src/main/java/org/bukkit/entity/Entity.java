// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final EntityType type;
    private final UUID uniqueId;
    private Location location;

    public Entity(EntityType type, Location location, UUID uniqueId) {
        this.type = type;
        this.location = location;
        this.uniqueId = uniqueId;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Stores the given object, unlike Bukkit, which copies its coordinates, and always returns
     * true.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }
}
