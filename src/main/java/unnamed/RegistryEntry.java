/*
 * Keeps every created entry in a global list and an id-to-entry map, and routes press counts and
 * held state to entries by id. Entries order by translated identifier, then by translated label.
 * After ids change through setId, rebuildRegistry must run before the id lookups see the new ids.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class RegistryEntry implements Comparable
{
    private static final IntHashMap<RegistryEntry> registry = new IntHashMap<>();
    public static final List<RegistryEntry> allEntries = Lists.<RegistryEntry>newArrayList();
    private int pendingCount;
    private boolean active;
    private static final Set<String> names = Sets.<String>newHashSet();
    private final String identifier;
    private final int originalId;
    private final String label;
    private int id;

    @Override
    public int compareTo(Object other)
    {
        return this.compareWith((RegistryEntry)other);
    }

    public int compareWith(RegistryEntry other)
    {
        // When two identifiers translate to the same text, the translated labels decide the order.
        int i = I18n2.translate(this.identifier).compareTo(I18n2.translate(other.identifier));

        if (i == 0)
        {
            i = I18n2.translate(this.label).compareTo(I18n2.translate(other.label));
        }

        return i;
    }

    public RegistryEntry(String label, int id, String identifier)
    {
        this.label = label;
        this.id = id;
        this.originalId = id;
        this.identifier = identifier;
        // Registration happens in the constructor, so each new entry stays in the static
        // collections; a repeated id replaces the map entry while the list keeps both.
        allEntries.add(this);
        registry.put(id, this);
        names.add(identifier);
    }

    public static void incrementPending(int elementId)
    {
        // Id 0 and unknown ids are ignored.
        if (elementId != 0)
        {
            RegistryEntry entry = registry.get(elementId);

            if (entry != null)
            {
                ++entry.pendingCount;
            }
        }
    }

    public static void resetAllEntries()
    {
        for (RegistryEntry entry : allEntries)
        {
            entry.reset();
        }
    }

    private void reset()
    {
        this.pendingCount = 0;
        this.active = false;
    }

    /**
     * Consumes one pending count per call, e.g. after three incrementPending calls it returns true
     * three times, then false.
     */
    public boolean tryConsume()
    {
        if (this.pendingCount == 0)
        {
            return false;
        }
        else
        {
            --this.pendingCount;
            return true;
        }
    }

    public boolean isActive()
    {
        return this.active;
    }

    public boolean isKeyDown()
    {
        return this.isActive();
    }

    public int getKeyCode()
    {
        return this.getId();
    }

    public int getOriginalId()
    {
        return this.originalId;
    }

    public static Set<String> getNames()
    {
        return names;
    }

    public int getId()
    {
        return this.id;
    }

    public static void setActive(int elementId, boolean state)
    {
        if (elementId != 0)
        {
            RegistryEntry entry = registry.get(elementId);

            if (entry != null)
            {
                entry.active = state;
            }
        }
    }

    /**
     * Only changes this entry; the registry map still holds the old id until rebuildRegistry runs.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    public String getIdentifier()
    {
        return this.identifier;
    }

    public String getLabel()
    {
        return this.label;
    }

    public static void rebuildRegistry()
    {
        // Rebuilds from allEntries, so if two entries now share an id, the later one in the list
        // wins.
        registry.clear();

        for (RegistryEntry entry : allEntries)
        {
            registry.put(entry.id, entry);
        }
    }
}
