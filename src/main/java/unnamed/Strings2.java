/*
 * Loads key=value language files into the map from I18n2.getLanguageMap and wraps I18n2.translate.
 * loadAll reads the default pack first and then each pack from GameDisplay.getAllPacks, all into
 * that one map, so for a repeated key the last pack read wins. Within a pack, a fixed language
 * file is read before the one for the settings' lastLanguage, so entries from the latter override
 * the former. translateOrDefault counts a null result, or one equal to the key, as untranslated.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class Strings2 {
    private static final Pattern valuePattern;
    /**
     * Limited to two pieces, so only the first '=' splits a line and the value may contain further
     * '=' signs.
     */
    private static final Splitter keyValueSplitter;

    public static String getLanguageCode() {
        return I18n2.translate(ShaderStringTable.strings[947]);
    }

    /**
     * A result equal to the key, such as "a.b" for the key "a.b", is treated as missing and
     * replaced by the default.
     */
    public static String translateOrDefault(final String key, final String defaultValue) {
        final String s = I18n2.translate(key);
        return (s != null && !s.equals(key)) ? s : defaultValue;
    }

    public static void loadAll() {
        final Map languageMap = I18n2.getLanguageMap();
        final List<String> files = new ArrayList<String>();
        final String prefix = StringTable2.strings[250];
        final String s = ShaderStringTable.strings[327];
        final String suffix = ShaderStringTable.strings[328];
        files.add(prefix + s + suffix);
        // The lastLanguage file is added only when it differs from the fixed one, so the same file
        // is not read twice per pack.
        if (!GameDisplay.getSettings().lastLanguage.equals(s)) {
            files.add(prefix + GameDisplay.getSettings().lastLanguage + suffix);
        }
        final String[] array = files.toArray(new String[0]);
        final ModelSource defaultPack = GameDisplay.getDefaultPack();
        loadFrom(defaultPack, array, languageMap);
        final ModelSource[] allPacks;
        final int length = (allPacks = GameDisplay.getAllPacks()).length;
        for (int i = 0; i < length; ++i) {
            final ModelSource packData = allPacks[i];
            loadFrom(packData, array, languageMap);
        }
    }

    public static String translate(final String key) {
        return I18n2.translate(key);
    }

    /**
     * The try surrounds the whole loop, so an IOException is printed and skips this pack's
     * remaining files, while other packs still load.
     */
    private static void loadFrom(final ModelSource rpd, final String[] files, final Map map) {
        try {
            // keeps the IOException handler reachable for the resource calls below
            if (false) {
                throw (IOException) null;
            }
            for (final String s : files) {
                final ResourceLocation location = new ResourceLocation(s);
                if (rpd.hasResource(location)) {
                    final InputStream input = rpd.openStream(location);
                    if (input != null) {
                        try {
                            loadStream(input, map);
                        } finally {
                            input.close();
                        }
                    }
                }
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public static String getLanguageName() {
        return I18n2.translate(StringTable2.strings[251]);
    }

    public static String getRegionName() {
        return I18n2.translate(ShaderStringTable.strings[946]);
    }

    public static String getScriptName() {
        return I18n2.translate(StringTable2.strings[253]);
    }

    public static String translateOrDefault(final String key, final String defaultValue, final Object... parameters) {
        final String s = I18n2.translate(key, parameters);
        return (s != null && !s.equals(key)) ? s : defaultValue;
    }

    /**
     * Skips empty lines, lines starting with '#', and lines without '=', since those split into
     * one piece. Nothing is trimmed, so "key = v" is stored under the key "key ", and the value "
     * v" goes through valuePattern's replacement before storing. A later line for the same key
     * overwrites an earlier one.
     */
    public static void loadStream(final InputStream stream, final Map map) throws IOException {
        final List<String> list = IOUtils.readLines(stream, Charsets.UTF_8);
        for (final String s : list) {
            if (!s.isEmpty() && s.charAt(0) != '#') {
                final String[] keyValue = Iterables.toArray(Strings2.keyValueSplitter.split(s), String.class);
                if (keyValue != null && keyValue.length == 2) {
                    final String key = keyValue[0];
                    final String value = Strings2.valuePattern.matcher(keyValue[1]).replaceAll(StringTableQ.strings[651]);
                    map.put(key, value);
                }
            }
        }
    }

    public static String translateFormat(final String key, final Object... format) {
        return I18n2.translate(key, format);
    }

    public static String getLocaleName() {
        return I18n2.translate(StringTable2.strings[252]);
    }

    static {
        valuePattern = Pattern.compile(StringTableQ.strings[653]);
        keyValueSplitter = Splitter.on('=').limit(2);
    }
}
