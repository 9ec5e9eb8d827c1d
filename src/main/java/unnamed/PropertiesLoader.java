/*
 * Helpers for per-resource properties files. load swaps a fixed path suffix for another one and
 * reads the resulting resource into a Properties. applyVolumes and getFloat pull numbers out of
 * that Properties, ignoring or defaulting entries that are out of range or cannot be parsed.
 * resolveRealistic swaps a path prefix when realistic lighting is on and the swapped resource
 * exists.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class PropertiesLoader {
    public static Properties load(ResourceLocation location) {
        String path = location.getPath();

        Properties props = new Properties();
        // Paths without the expected suffix get an empty Properties and no lookup.
        if (!path.endsWith(StringTableQ.strings[0x137 & ~0x34c3])) {
            return props;
        }

        // The suffix is cut by its length, the replacement is appended, and the namespace is kept
        // when the location is rebuilt.
        path = path.substring(0, path.length() - StringTableQ.strings[0x137 & ~0x34c3].length()) + GhastNbtKeys.strings[~0x798c & 0x1a5d];

        try {
            ResourceLocation locPr = new ResourceLocation(location.getNamespace(), path);
            InputStream in = GameDisplay.getResourceStream(GameDisplay.getResourceManager(), locPr);

            // A null stream is treated like a missing file: an empty Properties is returned.
            if (in == null) {
                return props;
            }

            GameDisplay.logDebug(StringTable5.strings[0x3fbb & 0x1bf] + path);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        }

        catch (FileNotFoundException e) {
            return props;
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return props;
    }

    /**
     * Keys are a fixed prefix followed by an index. Worked example: with four volumes, prefix +
     * "2" = "0.5" sets volumes[2] to 0.5. prefix + "7", a non-numeric index or a negative or
     * unparsable value leaves the array unchanged.
     */
    public static void applyVolumes(Properties props, float[] volumes) {
        Iterator<Object> iterator = props.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();

            if (key.startsWith(StringTable5.strings[0x5bc & ~0x3e43])) {
                String sub = key.substring(StringTable5.strings[0x5bc & ~0x3e43].length());
                int index = GameDisplay.parseIntOr(sub, -1);

                if (index >= 0 && index < volumes.length) {
                    float vol = GameDisplay.parseFloatOr(props.getProperty(key), -1f);

                    if (vol >= 0) {
                        volumes[index] = vol;
                    }
                }
            }
        }
    }

    public static float getFloat(Properties props, String key, float defVal) {
        String str = props.getProperty(key);

        if (str == null) {
            return defVal;
        } else {
            // Float.MIN_VALUE is the failure sentinel here, which leads to the warning and the
            // default value.
            float val = GameDisplay.parseFloatOr(str, Float.MIN_VALUE);

            if (val == Float.MIN_VALUE) {
                GameDisplay.logWarning(
                        StringTable5.strings[0x1bd & 0x53bd]
                                + key + StringTableQ.strings[0x2d79 & 0x359] + str);

                return defVal;
            }

            return val;
        }
    }

    /**
     * Returns loc unchanged unless realistic lighting is on, loc is non-null, its path has the
     * expected prefix, and the rewritten resource exists.
     */
    public static ResourceLocation resolveRealistic(ResourceLocation loc) {
        if (!GameDisplay.isRealisticLighting()) {
            return loc;
        }

        if (loc == null) {
            return loc;
        }

        String file = loc.getPath();

        if (!file.startsWith(GhastNbtKeys.strings[0x16 & 0x8f6])) {
            return loc;
        }

        String name = file.substring(GhastNbtKeys.strings[0x16 & 0x8f6].length());
        // The part after the old prefix is kept, a new prefix is put in front, and the namespace
        // is carried over.
        String newName = StringTableQ.strings[0x7b7 & ~0x7f49] + name;

        ResourceLocation loc2 = new ResourceLocation(loc.getNamespace(), newName);

        if (GameDisplay.resourceExists(GameDisplay.getResourceManager(), loc2)) {
            return loc2;
        }

        return loc;
    }
}
