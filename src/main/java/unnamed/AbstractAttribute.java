/*
 * Base for named attributes that carry a fixed base value, an optional parent and a saveable flag,
 * with computeValue left to subclasses. Identity is the name alone: equals and hashCode both use
 * it, so any two attributes with the same name match as keys in hash-based maps.
 */
package unnamed;

public abstract class AbstractAttribute implements Attribute {
    private final Attribute parentAttribute;
    private final String attributeName;
    private final double baseValue;
    private boolean saveable;

    protected AbstractAttribute(Attribute parentAttribute, String attributeName, double baseValue) {
        this.parentAttribute = parentAttribute;
        this.attributeName = attributeName;
        this.baseValue = baseValue;

        // A null name is rejected here because hashCode and equals dereference it.
        if (attributeName == null) {
            throw new IllegalArgumentException(StringTable4.strings[0x7ce & 0x63ce]);
        }
    }

    public double getBaseValue() {
        return baseValue;
    }

    public String getName() {
        return attributeName;
    }

    public Attribute getParent() {
        return parentAttribute;
    }

    public AbstractAttribute setSaveable(boolean saveable) {
        this.saveable = saveable;
        return this;
    }

    public boolean isSaveable() {
        return saveable;
    }

    public int hashCode() {
        return attributeName.hashCode();
    }

    public boolean equals(Object object) {
        return object instanceof Attribute && attributeName.equals(((Attribute)object).getName());
    }
}
