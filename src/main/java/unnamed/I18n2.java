package unnamed;

import java.util.Map;

public class I18n2
{
    /**
     * Null until setTranslator runs. Calling translate or getLanguageMap before then throws
     * NullPointerException.
     */
    private static LanguageMap2 translator;

    static void setTranslator(final LanguageMap2 translator1)
    {
        translator = translator1;
    }

    /**
     * Translates the key with the current translator.
     *
     * @param key the key to translate
     * @param objects objects used in the translation string
     */
    public static String translate(final String key, final Object... objects)
    {
        return translator.translate(key, objects);
    }

    /**
     * Returns the translator's field itself, not a copy.
     */
    public static Map getLanguageMap()
    {
        return translator.translations;
    }
}
