/*
 * Named group of settings built up by callers: a map from option name to a string value, plus a
 * set of plain names, with mergeFrom to combine sections.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConfigSection
{
    private final String name;
    /**
     * Keyed by option name; putAlias with an existing key replaces the earlier value.
     */
    private final Map<String, String> aliases = new HashMap<String, String>();
    private final Set<String> names = new HashSet<String>();

    public ConfigSection(String name)
    {
        this.name = name;
    }

    public void addName(String name)
    {
        this.names.add(name);
    }

    public void addAllNames(Collection<String> nameList)
    {
        this.names.addAll(nameList);
    }

    public Collection<String> getNames()
    {
        // Returns a copy, so callers can't change this section's names through the result.
        return new HashSet<String>(this.names);
    }

    public void putAlias(String optionName, String alias)
    {
        this.aliases.put(optionName, alias);
    }

    public String getAlias(String optionName)
    {
        return this.aliases.get(optionName);
    }

    public String[] getAliasKeys()
    {
        Set<String> set = this.aliases.keySet();
        return set.toArray(new String[set.size()]);
    }

    public void mergeFrom(ConfigSection other)
    {
        // Copies only the other section's value map and overwrites equal keys; names are not
        // merged here, so callers add them separately.
        if (other != null)
        {
            this.aliases.putAll(other.aliases);
        }
    }

    public String getName()
    {
        return this.name;
    }

    public boolean containsName(String name2)
    {
        return this.names.contains(name2);
    }
}
