/*
 * Attribute whose computed value is clamped into a fixed [min, max] range; the constructor rejects
 * a range or default that breaks that rule. The optional description serves as a second lookup
 * name in ServerAttributeMap.
 */
package unnamed;

public class RangedAttribute extends AbstractAttribute
{
    private final double minValue;
    private final double maxValue;
    private String description;

    public RangedAttribute(Attribute parent, String name, double defaultValue, double min, double max)
    {
        super(parent, name, defaultValue);
        this.minValue = min;
        this.maxValue = max;

        // min > max is reported before the default-value checks.
        if (min > max)
        {
            throw new IllegalArgumentException(AttributeStrings.strings[0x1f83 & 0x43a2]);
        }
        else if (defaultValue < min)
        {
            throw new IllegalArgumentException(AttributeStrings.strings[0xbc3 & ~0x587c]);
        }
        else if (defaultValue > max)
        {
            throw new IllegalArgumentException(AttributeStrings.strings[0x3cc & 0x4385]);
        }
    }

    @Override
    public double computeValue(double input)
    {
        // For a range of 0 to 1024, 1500 becomes 1024 and -3 becomes 0.
        return MathHelper.clamp(input, this.minValue, this.maxValue);
    }

    /**
     * Returns this for chaining. It must be called before registerAttribute for ServerAttributeMap
     * to index the description.
     */
    public RangedAttribute setDescription(String description)
    {
        this.description = description;
        return this;
    }

    public String getDescription()
    {
        return this.description;
    }
}
