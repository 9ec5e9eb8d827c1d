package unnamed;

/**
 * One adjustable setting of a glyph effect: a name and its current value, offered by the effect's
 * getProperties and read back in applyProperties.
 */
public interface Property
{
    String getName();

    Object getValue();
}
