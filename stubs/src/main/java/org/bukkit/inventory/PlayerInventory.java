// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory extends EntityEquipment {

    /** Helmet, chestplate, leggings and boots; null where a slot is empty. */
    public ItemStack[] getArmorContents() {
        return Arrays.copyOf(slots, 4);
    }
}
