package unnamed;

/**
 * translate reads a separately built map that replaceWith never touches. All the other methods
 * read the shared instance, which replaceWith updates.
 */
public class I18n
{
    private static final LanguageMap localeLookup = LanguageMap.getInstance();
    private static final LanguageMap localeFallback = new LanguageMap();

    public static String translate(String key)
    {
        // Returns the key itself when no translation exists.
        return localeFallback.translate(key);
    }

    /** translate with the key's format variables filled from parameters, from the same map. */
    public static String translate(String key, Object... parameters)
    {
        return localeFallback.format(key, parameters);
    }

    public static String translateGlobal(String key)
    {
        return localeLookup.translate(key);
    }

    /**
     * Return "format string" with %s and %d format variables replaced by corresponding args. Each format variable can
     * have an index. The variable without an index is assigned to the index after the last variable.
     */
    public static String format(String translateKey, Object... parameters)
    {
        return localeLookup.format(translateKey, parameters);
    }

    /**
     * Return true if given key has a localization defined in the current language map.
     */
    public static boolean hasTranslation(String key)
    {
        return localeLookup.hasKey(key);
    }

    public static long getLastUpdateTime()
    {
        return localeLookup.getLastUpdateTime();
    }
}
