// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.attribute;

/** An attribute's base value; the stand-in has no modifiers, so the value is the base. */
public class AttributeInstance {

    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() {
        return baseValue;
    }
}
