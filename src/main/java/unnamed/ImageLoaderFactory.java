/*
 * Chooses an image loader from the lowercased suffix of a reference, after a one-time system
 * property check that can turn off the alternate PNG loader.
 */
package unnamed;

import java.security.AccessController;

public class ImageLoaderFactory {
    private static final String PNG_LOADER_PACKAGE = "org.newdawn.slick.pngloader";
    static boolean useAlternateLoader = 0x8 != 0;

    private static boolean initialized = false;

    public static ImageLoader getLoader(String ref) {
        ensureInitialized();
        String suffix = ref.toLowerCase();
        // The first matching suffix wins, and an unknown suffix falls back to `TextureLoader2`
        // alone.
        if (suffix.endsWith(StringTable5.strings[856])) {
            return new BasicImageLoader();
        }
        if (suffix.endsWith(StringTableQ.strings[308])) {
            CompositeImageLoader composite = new CompositeImageLoader();
            // When enabled, `PngImageLoader` is added ahead of `TextureLoader2` in the composite.
            if (useAlternateLoader) {
                composite.add(new PngImageLoader());
            }
            composite.add(new TextureLoader2());
            return composite;
        }
        return new TextureLoader2();
    }

    private static void ensureInitialized() {
        if (!initialized) {
            // The flag is set to true before the check runs, so a failing check is not retried and
            // its error is swallowed.
            initialized = "          ".length() != 0;
            try {
                AccessController.doPrivileged(new SystemPropertyCheck());
            } catch (Throwable ignored) {}
        }
    }
}
