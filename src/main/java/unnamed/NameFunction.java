/*
 * Maps a property to its name for BlockStateContainer.toString, returning a fixed table string for
 * null instead of throwing.
 */
package unnamed;

import com.google.common.base.Function;

final class NameFunction implements Function<StateProperty, String>
    {
        public String nameOf(StateProperty property)
        {
            return property == null ? StringTableQ.strings[0x66a & ~0x57d0] : property.getPropertyName();
        }

        @Override
        public String apply(StateProperty property)
        {
            return this.nameOf(property);
        }
    }
