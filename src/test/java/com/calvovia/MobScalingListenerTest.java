/*
 * Summons mobs next to Alice at a chosen level and checks what the spawn listener changed:
 * attributes, current health, fire resistance and equipment. It also checks that beginners,
 * non-hostile mobs and disabled scaling leave mobs as they were.
 */
package com.calvovia;

import static org.bukkit.attribute.Attribute.GENERIC_ATTACK_DAMAGE;
import static org.bukkit.attribute.Attribute.GENERIC_MAX_HEALTH;
import static org.bukkit.attribute.Attribute.GENERIC_MOVEMENT_SPEED;
import static org.bukkit.potion.PotionEffectType.FIRE_RESISTANCE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class MobScalingListenerTest extends PluginTestBase {

    /** Summons the mob beside Alice at that level. */
    private LivingEntity summonBeside(String level, String type) {
        // Alice stays the only player in the world, so she is the nearest player for every summon.
        run("join Alice", "difficulty set Alice " + level, "summon " + type + " 3 64 3");
        List<Entity> entities = world().getEntities();
        // Assumes the summoned mob is the last entity in the world's list.
        return (LivingEntity) entities.get(entities.size() - 1);
    }

    private void assertUnscaled(LivingEntity mob, double maxHealth) {
        assertEquals(maxHealth, mob.getAttribute(GENERIC_MAX_HEALTH).getValue());
        assertEquals(maxHealth, mob.getHealth());
        assertFalse(mob.hasPotionEffect(FIRE_RESISTANCE));
    }

    @Test
    void zombieBesideAdvancedPlayerIsScaled() {
        LivingEntity zombie = summonBeside("advanced", "ZOMBIE");
        // 32 is the unscaled 20 that the beginner test expects, times 1.6. Current health must
        // match it, since the listener raises health after setting the new maximum.
        assertEquals(32.0, zombie.getAttribute(GENERIC_MAX_HEALTH).getValue(), 1e-9);
        assertEquals(32.0, zombie.getHealth(), 1e-9);
        assertEquals(4.5, zombie.getAttribute(GENERIC_ATTACK_DAMAGE).getValue(), 1e-9);
        assertEquals(0.253, zombie.getAttribute(GENERIC_MOVEMENT_SPEED).getValue(), 1e-9);
        assertTrue(zombie.hasPotionEffect(FIRE_RESISTANCE));
    }

    @Test
    void pillagerKeepsItsCrossbow() throws Exception {
        // With 1.0 the listener passes a full chance to MobEquipper.equip; the pillager must still
        // hold its crossbow afterwards.
        editConfig("equip-chance: 0.5", "equip-chance: 1.0");
        run("difficulty reload");
        LivingEntity pillager = summonBeside("advanced", "PILLAGER");
        assertEquals(Material.CROSSBOW, pillager.getEquipment().getItemInMainHand().getType());
    }

    @Test
    void beginnerZombieAndCowAreUnchanged() {
        assertUnscaled(summonBeside("beginner", "ZOMBIE"), 20);
        // A cow is not a Monster, so the listener skips it even beside an advanced player. It sits
        // at index 1, after the zombie.
        run("difficulty set Alice advanced", "summon COW 3 64 3");
        assertUnscaled((LivingEntity) world().getEntities().get(1), 10);
    }

    @Test
    void disabledScalingChangesNothing() throws Exception {
        // With mob scaling off, an advanced player's zombie keeps 20 health and gets no fire
        // resistance.
        editConfig("mob-scaling:\n  enabled: true", "mob-scaling:\n  enabled: false");
        run("difficulty reload");
        assertUnscaled(summonBeside("advanced", "ZOMBIE"), 20);
    }
}
