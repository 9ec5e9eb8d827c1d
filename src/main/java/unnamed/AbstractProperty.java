/*
 * Base for block-state properties: it holds a property's name and value class and bases equality
 * and hashing on the concrete class plus those two fields, so such properties can act as map keys.
 * PropertyInteger adds its value set to that check. Subclasses supply the allowed values through
 * getValues, which toString prints along with the name and value class.
 */
package unnamed;

import com.google.common.base.Objects;

public abstract class AbstractProperty<T extends Comparable<T>> implements StateProperty<T>
{
    private final Class<T> valueClass;
    private final String name;

    protected AbstractProperty(String name, Class<T> valueClass)
    {
        this.valueClass = valueClass;
        this.name = name;
    }

    @Override
    public String getPropertyName()
    {
        return this.name;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        else if (obj != null && this.getClass() == obj.getClass())
        {
            AbstractProperty<?> abstractproperty = (AbstractProperty)obj;
            // Allowed values are not compared here. Because getClass is compared above, a
            // PropertyEnum and a PropertyInteger with the same name never count as equal.
            return this.valueClass.equals(abstractproperty.valueClass) && this.name.equals(abstractproperty.name);
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so properties that are equal hash alike.
        return 31 * this.valueClass.hashCode() + this.name.hashCode();
    }

    @Override
    public Class<T> getValueClass()
    {
        return this.valueClass;
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(StringTableQ.strings[0x60f6 & 0x1477], this.name).add(Messages.strings[~0x7dba & 0x2845], this.valueClass).add(Messages.strings[~0x73a9 & 0x4346], this.getValues()).toString();
    }
}
