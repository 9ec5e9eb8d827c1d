/*
 * Holds an attribute's name, base value and modifier collection. The fields are final, but the
 * collection is stored exactly as passed, so later changes to it show through getModifiers.
 */
package unnamed;

import java.util.Collection;

public class AttributeSnapshot {
    private final String name;
    private final Collection<AttributeModifier> modifiers;
    private final double base;

    public Collection<AttributeModifier> getModifiers() {
        return this.modifiers;
    }

    public String getName() {
        return this.name;
    }

    public double getBase() {
        return this.base;
    }

    public AttributeSnapshot(String name, double base, Collection<AttributeModifier> modifiers) {
        this.name = name;
        this.base = base;
        this.modifiers = modifiers;
    }
}
