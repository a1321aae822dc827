// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

/** One flat world: solid STONE up to y 63, AIR above, and the blocks set since. */
public class World {

    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long time = 1000;

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), y <= getSeaLevel() ? Material.STONE : Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(List.of(x, y, z), type);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public int getHighestBlockYAt(int x, int z) {
        int y = 319;
        while (y > -64 && getType(x, y, z) == Material.AIR) {
            y--;
        }
        return y;
    }

    public int getSeaLevel() {
        return 63;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(Bukkit.getOnlinePlayers());
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /** Fires CreatureSpawnEvent, then prints the mob as its listeners left it. */
    public Entity spawnEntity(Location location, EntityType type) {
        LivingEntity entity = LivingEntity.create(type, location);
        entities.add(entity);
        Bukkit.getServer().getPluginManager().callEvent(new CreatureSpawnEvent(entity));
        System.out.println("Spawned " + entity);
        return entity;
    }
}
