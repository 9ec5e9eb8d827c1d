package unnamed;

import java.util.Properties;

/**
 * The font renderer's names for the PropertiesLoader helpers: the custom texture location, the
 * properties beside the font texture and the per-char width overrides.
 */
public class FontUtils {
    public static ResourceLocation resolveLocation(ResourceLocation location) {
        return PropertiesLoader.resolveRealistic(location);
    }

    public static Properties loadProperties(ResourceLocation location) {
        return PropertiesLoader.load(location);
    }

    public static float readFloatProperty(Properties props, String key, float defaultValue) {
        return PropertiesLoader.getFloat(props, key, defaultValue);
    }

    public static void applyCharWidthOverrides(Properties props, float[] charWidths) {
        PropertiesLoader.applyVolumes(props, charWidths);
    }
}
