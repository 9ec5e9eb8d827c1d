/*
 * Orders properties by name with String.compareTo, which is case-sensitive. BlockStateContainer
 * sorts with it through Arrays.sort, which is stable for objects, so properties with equal names
 * keep their argument order.
 */
package unnamed;

import java.util.Comparator;

class PropertyComparator implements Comparator
    {
        final BlockStateContainer owner;
        PropertyComparator(BlockStateContainer container)
        {
            this.owner = container;
        }

        @Override
        public int compare(Object first, Object second)
        {
            return this.compareProperties((StateProperty)first, (StateProperty)second);
        }

        public int compareProperties(StateProperty first, StateProperty second)
        {
            return first.getPropertyName().compareTo(second.getPropertyName());
        }
    }
