/*
 * Abstract base for numeric tags, requiring conversion of the stored value to each primitive
 * number type.
 */
package unnamed;

public abstract class NumericTag extends Tag
{
   public abstract short asShort();

   public abstract float asFloat();

   public abstract long asLong();

   public abstract byte asByte();

   public abstract double asDouble();

   public abstract int asInt();
}
