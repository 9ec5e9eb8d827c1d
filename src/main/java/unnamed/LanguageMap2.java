/*
 * Holds translations loaded from key=value language files and formats them on request. reload
 * clears the map, reads one file path per language from every domain of the given ResourcePack,
 * and then recomputes the unicode flag; later puts overwrite earlier ones, so later languages and
 * sources win. translate looks up a key, falls back to the key itself, and fills in String.format
 * parameters.
 */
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

public class LanguageMap2 {
    private static final Splitter SPLITTER = Splitter.on('=').limit(2);
    private static final Pattern sanitizePattern = Pattern.compile(StringTableQ.strings[0x2b8d & ~0x3d60]);
    Map<String, String> translations = Maps.newHashMap();
    private boolean containsUnicode;

    public String translate(String key, Object[] params) {
        String translation = lookup(key);
        try {
            return String.format(translation, params);
        } catch (IllegalFormatException irrelevant) {
            return StringTableQ.strings[0x37ad & 0xadc] + translation;
        }
    }

    private void updateUnicodeFlag() {
        containsUnicode = false;
        int charCount = 0;
        int totalLength = 0;

        for (String translation : translations.values()) {
            int length = translation.length();
            totalLength += length;

            for (int i = 0; i < length; ++i) {
                if (translation.charAt(i) >= 256) {
                    charCount++;
                }
            }
        }

        // The flag is set when more than 10% of all characters are at code 256 or above, so 150 of
        // 1000 gives 0.15 and true. With no translations, 0/0 is NaN, which compares false.
        float unicodeRatio = (float) charCount / (float) totalLength;
        containsUnicode = unicodeRatio > 0.1;
    }

    public boolean isUnicode() {
        return containsUnicode;
    }

    private void parseLanguageStream(InputStream stream) throws IOException {
        List<String> lines = IOUtils.readLines(stream, Charsets.UTF_8);

        for (String line : lines) {
            // Empty lines and lines whose first character is code 35 are skipped. SPLITTER cuts
            // only at the first '=', so a=b=c yields key a and value b=c. A line with no '=' has
            // one part and is dropped.
            if (!line.isEmpty() && line.charAt(0) != 35) {
                String[] entry = Iterables.toArray(SPLITTER.split(line), String.class);
                if (entry != null && entry.length == 2) {
                    String key = entry[0];
                    String value = sanitizePattern.matcher(entry[1]).replaceAll(StringTableQ.strings[0x42af & 0x328b]);
                    translations.put(key, value);
                }
            }
        }
    }

    private void loadSources(List<ResourceHandle> sources) throws IOException {
        for (ResourceHandle source : sources) {
            InputStream stream = source.getInputStream();

            try {
                parseLanguageStream(stream);
            } finally {
                IOUtils.closeQuietly(stream);
            }
        }
    }

    public synchronized void reload(ResourcePack manager, List<String> languages) {
        translations.clear();

        for (String language : languages) {
            String languageFile = String.format(StringTable5.strings[0x39b & ~0x3a63], language);

            for (String domain : manager.getDomains()) {
                try {
                    loadSources(manager.listResources(new ResourceLocation(domain, languageFile)));
                } catch (IOException ignore) {
                }
            }
        }

        updateUnicodeFlag();
    }

    private String lookup(String key) {
        String value = translations.get(key);
        return value == null ? key : value;
    }
}
