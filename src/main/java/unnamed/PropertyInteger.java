/*
 * Integer property covering every value from min to max inclusive. The constructor rejects a
 * negative min and any max that is not above min, so each property has at least two values.
 * Equality extends the name-and-type check with the value set, so two integer properties with the
 * same name but different ranges are different keys.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class PropertyInteger extends AbstractProperty<Integer>
{
    private final ImmutableSet<Integer> values;

    protected PropertyInteger(String name, int min, int max)
    {
        super(name, Integer.class);

        if (min < 0)
        {
            throw new IllegalArgumentException(StringTable3.strings[0x40f4 & 0x21a4] + name + StringTable3.strings[0x1a5 & ~0x7f12]);
        }
        else if (max <= min)
        {
            throw new IllegalArgumentException(StringTable3.strings[0x9a6 & 0x10b6] + name + StringTable3.strings[0xaf & 0x8a7] + min + StringTableQ.strings[0x4b & 0x286f]);
        }
        else
        {
            // The values go through a HashSet, and ImmutableSet.copyOf keeps that set's iteration
            // order as this property's value order.
            Set<Integer> set = Sets.newHashSet();

            // Example: min 0 and max 3 give the four values 0, 1, 2 and 3.
            for (int i = min; i <= max; ++i)
            {
                set.add(Integer.valueOf(i));
            }

            this.values = ImmutableSet.copyOf(set);
        }
    }

    @Override
    public Collection<Integer> getValues()
    {
        return this.values;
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
            if (!super.equals(obj))
            {
                return false;
            }
            else
            {
                PropertyInteger propertyinteger = (PropertyInteger)obj;
                return this.values.equals(propertyinteger.values);
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Includes the value set so that hashing agrees with equals.
        return 31 * super.hashCode() + this.values.hashCode();
    }

    public static PropertyInteger createRange(String name, int min, int max)
    {
        return new PropertyInteger(name, min, max);
    }

    public static PropertyInteger create(String name, int min, int max)
    {
        return createRange(name, min, max);
    }

    @Override
    public String getName(Integer value)
    {
        return value.toString();
    }
}
