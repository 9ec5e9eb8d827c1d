/*
 * Enum property whose values are directions. The factories narrow Direction.values() with a
 * predicate, and allDirections uses one that is always true. The kept directions stay in enum
 * order, and PropertyEnum keeps that order as the value order used when states are built and
 * cycled.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;

public class PropertyDirection extends PropertyEnum<Direction>
{
    protected PropertyDirection(String name, Collection<Direction> values)
    {
        super(name, Direction.class, values);
    }

    public static PropertyDirection ofDirections(String name, Collection<Direction> values)
    {
        return new PropertyDirection(name, values);
    }

    public static PropertyDirection allDirections(String name)
    {
        return filteredDirections(name, Predicates.alwaysTrue());
    }

    public static PropertyDirection filteredDirections(String name, Predicate<Direction> filter)
    {
        return ofDirections(name, Collections2.filter(Lists.newArrayList(Direction.values()), filter));
    }
}
