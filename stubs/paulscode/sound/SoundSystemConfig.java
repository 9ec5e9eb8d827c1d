// Stand-in for the sound library's settings (outside library, no registry serves it): keeps the
// logger, the device libraries and the codecs registered; the stand-in sound system uses none of
// the libraries or codecs, since there is no sound device.
package paulscode.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SoundSystemConfig {
    public static final Object THREAD_SYNC = new Object();
    private static SoundSystemLogger logger = new SoundSystemLogger();
    private static final List<Class<?>> libraries = new ArrayList<>();
    private static final Map<String, Class<?>> codecs = new HashMap<>();

    public static synchronized void setLogger(SoundSystemLogger value) {
        logger = value;
    }

    public static synchronized SoundSystemLogger getLogger() {
        return logger;
    }

    public static synchronized void addLibrary(Class<?> libraryClass) throws SoundSystemException {
        if (libraryClass == null) {
            throw new SoundSystemException("Parameter null in method 'addLibrary'");
        }
        if (!libraries.contains(libraryClass)) {
            libraries.add(libraryClass);
        }
    }

    public static synchronized void setCodec(String extension, Class<?> codecClass) throws SoundSystemException {
        if (extension == null || codecClass == null) {
            throw new SoundSystemException("Parameter null in method 'setCodec'");
        }
        codecs.put(extension.toLowerCase(Locale.ROOT), codecClass);
    }
}
