package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Pairs each state property with the value at the same position of a value list.
 */
public class PropertyValues
{
    /**
     * The map keeps the order of the properties. Pairing stops at the shorter of the two lists.
     */
    public static Map<StateProperty, Comparable> zip(List<StateProperty> properties, List<Comparable> values)
    {
        Map<StateProperty, Comparable> map = Maps.newLinkedHashMap();
        Iterator<StateProperty> keys = properties.iterator();
        Iterator<Comparable> vals = values.iterator();

        while (keys.hasNext() && vals.hasNext())
        {
            map.put(keys.next(), vals.next());
        }

        return map;
    }
}
