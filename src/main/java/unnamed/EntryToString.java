/*
 * Formats a property map entry as the property's name, a separator from the string table, and the
 * value's name from StateProperty.getName; BlockState.toString joins these results with commas.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Map;

final class EntryToString implements Function
    {
        @Override
        public Object apply(Object input)
        {
            return this.entryToString((Map.Entry<StateProperty, Comparable>)input);
        }

        public String entryToString(Map.Entry<StateProperty, Comparable> entry)
        {
            // A null entry yields a fixed table string instead of a NullPointerException.
            if (entry == null)
            {
                return StringTableQ.strings[0x4be & 0x402b];
            }
            else
            {
                StateProperty iproperty = entry.getKey();
                return iproperty.getPropertyName() + StringTableQ.strings[0x62b & 0x21af] + iproperty.getName(entry.getValue());
            }
        }
    }
