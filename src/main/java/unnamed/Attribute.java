/*
 * Contract for a named attribute with a base value, an optional parent and a value computation.
 */
package unnamed;

public interface Attribute {
    double getBaseValue();

    String getName();

    Attribute getParent();

    double computeValue(double value);

    boolean isSaveable();
}
