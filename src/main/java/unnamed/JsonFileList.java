/*
 * Keeps a map of stored entries keyed by the string form of each entry's value, and writes the
 * whole map to one JSON file. The Gson instance is built with an adapter for every StoredEntry
 * subtype, and that adapter is handed this list, so serialization runs through it. addEntry and
 * removeEntry change the map and then call save at once, logging rather than throwing when writing
 * fails. getEntry first purges expired entries, in memory only. The enabled flag is only stored
 * and reported here.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JsonFileList<K, V extends StoredEntry<K>>
{
    protected static final Logger LOGGER = LogManager.getLogger();
    protected final Gson gson;
    private final File file;
    /**
     * Keyed by keyOf(value), so two values with the same string form share one slot and the later
     * put replaces the earlier entry.
     */
    private final Map<String, V> entries = Maps.<String, V>newHashMap();
    private boolean enabled = true;
    private static final ParameterizedType entryType = new ParameterizedListType();

    public JsonFileList(File file)
    {
        this.file = file;
        GsonBuilder gsonbuilder = (new GsonBuilder()).setPrettyPrinting();
        // Every StoredEntry subclass is read and written through StoredEntryAdapter, which
        // receives this list.
        gsonbuilder.registerTypeHierarchyAdapter(StoredEntry.class, new StoredEntryAdapter(this));
        this.gson = gsonbuilder.create();
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    protected String keyOf(K entry)
    {
        return entry.toString();
    }

    protected boolean containsKey(K entry)
    {
        return this.entries.containsKey(this.keyOf(entry));
    }

    private void removeExpired()
    {
        // Expired values are gathered first and removed in a second pass, because removing from a
        // HashMap while iterating its values view throws ConcurrentModificationException.
        List<K> list = Lists.<K>newArrayList();

        for (V storedentry : this.entries.values())
        {
            if (storedentry.isExpired())
            {
                list.add(storedentry.getValue());
            }
        }

        for (K k : list)
        {
            this.entries.remove(this.keyOf(k));
        }
    }

    protected StoredEntry<K> createEntry(JsonObject entryData)
    {
        // The entry is built from the JSON data with a null value.
        return new StoredEntry<>((K)null, entryData);
    }

    protected Map<String, V> getEntryMap()
    {
        return this.entries;
    }

    public void addEntry(V entry)
    {
        // Replaces any entry with the same key, then rewrites the whole file.
        this.entries.put(this.keyOf(entry.getValue()), entry);

        try
        {
            this.save();
        }
        catch (IOException ioexception)
        {
            LOGGER.warn(StringTable5.strings[0x33e & 0x1bf9], (Throwable)ioexception);
        }
    }

    public V getEntry(K obj)
    {
        // Purging first means an expired entry is never returned, but the purge itself is not
        // written to the file.
        this.removeExpired();
        return this.entries.get(this.keyOf(obj));
    }

    public void removeEntry(K entry)
    {
        this.entries.remove(this.keyOf(entry));

        try
        {
            this.save();
        }
        catch (IOException ioexception)
        {
            LOGGER.warn(StringTable5.strings[~0x5cc6 & 0x3b9], (Throwable)ioexception);
        }
    }

    public String[] getEntryNames()
    {
        return this.getKeys();
    }

    public String[] getKeys()
    {
        return this.entries.keySet().toArray(new String[this.entries.size()]);
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void save() throws IOException
    {
        Collection<V> collection = this.entries.values();
        // Serializes every current value, including any expired ones not yet purged, as one JSON
        // array that overwrites the file in UTF-8.
        String s = this.gson.toJson(collection);
        BufferedWriter bufferedwriter = null;

        try
        {
            bufferedwriter = Files.newWriter(this.file, Charsets.UTF_8);
            bufferedwriter.write(s);
        }
        finally
        {
            // closeQuietly accepts null, which covers a failed newWriter, and it swallows any
            // error raised while closing.
            IOUtils.closeQuietly(bufferedwriter);
        }
    }
}
