/*
 * Orders Option objects by name, ignoring case; compare casts both arguments, so any other type
 * throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class ModNameComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return this.compareMods((Option)o1, (Option)o2);
    }

    public int compareMods(Option first, Option second)
    {
        String s = first.getName();
        String s1 = second.getName();
        return s.compareToIgnoreCase(s1);
    }
}
