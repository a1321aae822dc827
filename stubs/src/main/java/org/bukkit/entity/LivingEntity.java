// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {

    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    /**
     * Effects never expire in this stub, unlike Bukkit, where each ends after its duration.
     */
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final EntityEquipment equipment;
    private double health;
    private Player killer;

    public LivingEntity(EntityType type, Location location, UUID uniqueId, EntityEquipment equipment) {
        super(type, location, uniqueId);
        this.equipment = equipment;
        attributes.put(Attribute.GENERIC_MAX_HEALTH, new AttributeInstance(type.maxHealth));
        if (type.attackDamage > 0) {
            attributes.put(Attribute.GENERIC_ATTACK_DAMAGE, new AttributeInstance(type.attackDamage));
        }
        attributes.put(Attribute.GENERIC_MOVEMENT_SPEED, new AttributeInstance(type.speed));
        health = type.maxHealth;
    }

    /** A new mob of that type, a Monster where the type is one. */
    public static LivingEntity create(EntityType type, Location location) {
        return type.monster ? new Monster(type, location) : new LivingEntity(type, location, UUID.randomUUID(), new EntityEquipment());
    }

    /** Null where this kind of mob lacks the attribute. */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getHealth() {
        return health;
    }

    /**
     * No range check here, unlike Bukkit, which throws IllegalArgumentException for health below 0
     * or above the max health.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getType() + " at " + getLocation() + ", health " + health);
        attributes.forEach((attribute, instance) -> text.append(", ").append(attribute).append(' ')
                .append(Math.round(instance.getValue() * 1000) / 1000.0));
        return text + ", equipment " + equipment + ", effects " + effects.values();
    }
}
