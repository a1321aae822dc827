// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    public void setType(Material type) {
        world.setType(x, y, z, type);
    }

    /** Sky light (15 by day, 4 at night) where no solid block stands above, else 0. */
    public int getLightLevel() {
        for (int above = y + 1; above < 320; above++) {
            if (world.getType(x, above, z).isSolid()) {
                return 0;
            }
        }
        return world.getTime() % 24000 < 12000 ? 15 : 4;
    }
}
