/*
 * Property whose values are constants of an enum that can name itself. The constructor copies the
 * allowed values into an immutable set that keeps their order, and builds a name-to-value map that
 * rejects two values reporting the same name. The static factories all end in
 * createFromCollection; they differ only in how the value collection is chosen: an explicit array,
 * a filter over the enum's constants, or every constant.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends AbstractProperty<T>
{
    private final ImmutableSet<T> values;
    /**
     * Filled once in the constructor; in this class it is read only for the duplicate-name check.
     */
    private final Map<String, T> nameToValue = Maps.newHashMap();

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowedValues)
    {
        super(name, valueClass);
        // The given order is kept, and it becomes the order in which states are built and cycled.
        this.values = ImmutableSet.copyOf(allowedValues);

        for (T t : allowedValues)
        {
            String s = ((IStringSerializable)t).getName();

            // A repeated constant fails here too, since it reports the same name twice; for
            // example, [A, B, A] throws at the second A.
            if (this.nameToValue.containsKey(s))
            {
                throw new IllegalArgumentException(StringTable2.strings[~0x6cb0 & 0x23c5] + s + StringTableQ.strings[0x205f & ~0x68a4]);
            }

            this.nameToValue.put(s, t);
        }
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> createFromArray(String name, Class<T> valueClass, T... allowedValues)
    {
        return createFromCollection(name, valueClass, Lists.newArrayList(allowedValues));
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> createFiltered(String name, Class<T> valueClass, Predicate<T> filter)
    {
        // getEnumConstants returns constants in declaration order, and the filter keeps that
        // order.
        return createFromCollection(name, valueClass, Collections2.filter(Lists.newArrayList(valueClass.getEnumConstants()), filter));
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> create(String name, Class<T> valueClass)
    {
        return createAll(name, valueClass);
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> createAll(String name, Class<T> valueClass)
    {
        return createFiltered(name, valueClass, Predicates.alwaysTrue());
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> createFromCollection(String name, Class<T> valueClass, Collection<T> filter)
    {
        return new PropertyEnum<T>(name, valueClass, filter);
    }

    @Override
    public String getName(T value)
    {
        return ((IStringSerializable)value).getName();
    }

    @Override
    public Collection<T> getValues()
    {
        return this.values;
    }
}
