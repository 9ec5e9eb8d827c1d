/*
 * Per-owner state of one attribute: a changeable base value plus a set of modifiers grouped by
 * operation, from which getAttributeValue derives the current value.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

public interface AttributeInstance {
    Attribute getAttribute();

    double getBaseValue();

    void setBaseValue(double value);

    Collection<AttributeModifier> getModifiersByOperation(int operation);

    Collection<AttributeModifier> getModifiers();

    boolean hasModifier(AttributeModifier modifier);

    AttributeModifier getModifier(UUID uuid);

    void removeModifier(AttributeModifier modifier);

    /**
     * addModifier and getValue are only aliases, so implementations supply applyModifier and
     * getAttributeValue.
     */
    default void addModifier(AttributeModifier modifier) {
        this.applyModifier(modifier);
    }

    void applyModifier(AttributeModifier modifier);

    void removeAllModifiers();

    double getAttributeValue();

    default double getValue() {
        return this.getAttributeValue();
    }
}
