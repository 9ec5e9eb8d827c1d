package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class LanguageMap
{
    /**
     * Every loaded value is rewritten through this pattern before it is stored.
     */
    private static final Pattern placeholderPattern = Pattern.compile(StringTableQ.strings[0x2ed & 0x4b8d]);
    private static final LanguageMap instance;
    /**
     * A limit of 2 splits only at the first '=', so values may themselves contain '='.
     */
    private static final Splitter keyValueSplitter = Splitter.on('=').limit(2);
    private final Map<String, String> languageList = Maps.newHashMap();

    /** The time in milliseconds since epoch when this map was last updated */
    private long lastUpdateTime;

    // created after the splitter and pattern, which the constructor uses
    static
    {
        instance = new LanguageMap();
    }

    /**
    * Returns true if the given key has a translation, false otherwise
    */
    public synchronized boolean hasKey(String key)
    {
        return this.languageList.containsKey(key);
    }

    public long getLastUpdateTime()
    {
        return this.lastUpdateTime;
    }

    /**
     * Replaces all the current properties with the ones passed in.
     */
    public static synchronized void replaceWith(Map<String, String> map)
    {
        // The old entries are cleared first, so keys missing from the new map disappear.
        instance.languageList.clear();
        instance.languageList.putAll(map);
        instance.lastUpdateTime = System.currentTimeMillis();
    }

    private String lookup(String key)
    {
        String value = this.languageList.get(key);
        // A missing key falls back to the key text itself, never to null.
        return value == null ? key : value;
    }

    /**
     * Tries to look up a translation for the given key, formats args into it
     * ({@link String#format(String, Object[])}), and return the result.
     */
    public synchronized String format(String key, Object... args)
    {
        String pattern = this.lookup(key);

        try
        {
            return String.format(pattern, args);
        }
        catch (IllegalFormatException e)
        {
            // A malformed pattern or bad arguments never throws to the caller; the result is a
            // fixed prefix followed by the raw pattern.
            return StringTableQ.strings[0x43cc & 0x2aac] + pattern;
        }
    }

    /**
     * Returns the translation for the key, or the key itself if none is defined
     */
    public synchronized String translate(String key)
    {
        return this.lookup(key);
    }

    /**
     * Loads the language file, read as UTF-8.
     */
    public LanguageMap()
    {
        String path = StringTableQ.strings[0x138a & ~0x7965];
        // Without the bundled language file the map stays empty and keys stand for themselves.
        if (LanguageMap.class.getResource(path) == null) return;

        try (InputStream stream = LanguageMap.class.getResourceAsStream(path))
        {
            for (String line : IOUtils.readLines(stream, Charsets.UTF_8))
            {
                // Empty lines and lines starting with '#' are skipped.
                if (!line.isEmpty() && line.charAt(0) != '#')
                {
                    String[] parts = Iterables.toArray(keyValueSplitter.split(line), String.class);

                    // A line without '=' yields one part and is dropped. A line like "a=" keeps an
                    // empty value.
                    if (parts != null && parts.length == 2)
                    {
                        String key = parts[0];
                        String value = placeholderPattern.matcher(parts[1]).replaceAll(StringTableQ.strings[~0x6c74 & 0x29b]);
                        // If a key appears twice, the later line wins.
                        languageList.put(key, value);
                    }
                }
            }

            // The lines are read in full before parsing, so an IOException leaves the map empty
            // and lastUpdateTime at 0.
            lastUpdateTime = System.currentTimeMillis();
        }
        catch (IOException e)
        {
            ;
        }
    }

    static LanguageMap getInstance()
    {
        return instance;
    }
}
