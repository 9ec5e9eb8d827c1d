/*
 * Answers platform and graphics-driver questions with entries from the string tables
 * ItemKeys.strings, GhastNbtKeys.strings and StringTableQ.strings, each picked by a constant index
 * expression. getLabelForType picks an entry by operating system. getOsName and getArchName
 * classify the GameDisplay renderer and vendor strings by prefix. getPrefixedNames builds prefixed
 * extension names once and caches them.
 */
package unnamed;

public class PlatformInfo {
    private static String[] cachedNames;

    public static String getName() {
        return ItemKeys.strings[0xd34 & ~0x3c62];
    }

    /**
     * One fixed table entry per OperatingSystem value; any other value falls through to the
     * default entry.
     */
    public static String getLabelForType() {
        OperatingSystem operatingSystem = TaskUtil.getOperatingSystem();
        switch (operatingSystem) {
            case LINUX:
                return ItemKeys.strings[0x22fe & 0x18ff];
            case OSX:
                return ItemKeys.strings[0xff & ~0x3702];
            case WINDOWS:
                return ItemKeys.strings[0x40fc & 0x18fe];
            default:
                return ItemKeys.strings[0x20ff & 0x1ff];
        }
    }

    private static final String PREFIX = "MC_";

    public static String getOsName() {
        String s = GameDisplay.glRenderer;
        // With no renderer string there is nothing to match, so a fixed entry is returned.
        if (s == null) {
            return ItemKeys.strings[0x1102 & 0x4d40];
        }
        // Matching runs on the lowercased string, so only lowercase table prefixes can match. The
        // first matching prefix wins, so branch order decides overlaps, and no match gives the
        // final entry.
        s = s.toLowerCase();
        if (s.startsWith(GhastNbtKeys.strings[0x4bff & 0x2ff])) {
            return ItemKeys.strings[0x919 & ~0x1a5a];
        } else if (s.startsWith(ItemKeys.strings[0x1116 & 0x96a])) {
            return ItemKeys.strings[0x127 & ~0x6cac];
        } else if (s.startsWith(StringTableQ.strings[0x490b & 0x315b])) {
            return ItemKeys.strings[0x4144 & 0x158f];
        } else if (s.startsWith(ItemKeys.strings[0xfcf & 0x3115])) {
            return ItemKeys.strings[0x2506 & 0x5b37];
        } else {
            return ItemKeys.strings[~0x7ee1 & 0x3140];
        }
    }

    public static String[] getPrefixedNames() {
        // Built on the first call from GameDisplay.getExtensions(), then reused. Extensions that
        // appear later are not reflected, and a caller that changes an element changes it for
        // every caller.
        if (cachedNames == null) {
            String[] extensions = GameDisplay.getExtensions();
            String[] prefixed = new String[extensions.length];
            // Each name is the same table string followed by the extension. An empty extension
            // list gives an empty array, which is still cached.
            for (int i = 0; i < extensions.length; i++) prefixed[i] = ItemKeys.strings[0x1194 & ~0x7ac9] + extensions[i];
            cachedNames = prefixed;
        }
        return cachedNames;
    }

    public static String getArchName() {
        String s = GameDisplay.glVendor;
        // Same scheme as getOsName applied to the vendor string: null gives a fixed entry,
        // otherwise the first matching lowercase prefix chooses the result.
        if (s == null) {
            return ItemKeys.strings[0x107 & 0x1af];
        }
        s = s.toLowerCase();
        if (s.startsWith(ItemKeys.strings[0x3118 & 0xdc9])) {
            return ItemKeys.strings[0x909 & 0x32b];
        } else if (s.startsWith(GhastNbtKeys.strings[0x32ff & 0xbff])) {
            return ItemKeys.strings[0x1329 & 0x691b];
        } else if (s.startsWith(ItemKeys.strings[0x10a & 0x21aa])) {
            return ItemKeys.strings[0x14b & 0x2119];
        } else if (s.startsWith(ItemKeys.strings[0x112b & 0x70b])) {
            return ItemKeys.strings[0x6f4e & 0x12c];
        } else if (s.startsWith(ItemKeys.strings[0x2f03 & 0x1b2])) {
            return ItemKeys.strings[0x574d & ~0x56e0];
        } else if (s.startsWith(StringTableQ.strings[0x250c & 0x1bc])) {
            return ItemKeys.strings[0x2d0e & 0x135e];
        } else if (s.startsWith(StringTableQ.strings[0x7cb & 0x12f])) {
            return ItemKeys.strings[0x10e & ~0x5ee1];
        } else if (s.startsWith(ItemKeys.strings[0x258f & 0x595f])) {
            return ItemKeys.strings[~0x5ea9 & 0x118];
        } else if (s.startsWith(ItemKeys.strings[0x7151 & 0x735])) {
            return ItemKeys.strings[~0x30ee & 0x1172];
        } else if (s.startsWith(ItemKeys.strings[~0x7aa4 & 0x6936])) {
            return ItemKeys.strings[0x11b3 & 0x291b];
        } else {
            return ItemKeys.strings[0x2f87 & 0x1107];
        }
    }

}
