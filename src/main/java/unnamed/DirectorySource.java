package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class DirectorySource implements ResourceSource {
    protected final File directory;
    public DirectorySource(File file) {
        this.directory = file;
    }

    @Override
    public void close() {
    }

    @Override
    public boolean exists(String str) {
        // The first character is dropped before resolving, so the path is expected to begin with a
        // separator. Only plain files count; directories report false.
        File file = new File(this.directory, str.substring(1));
        return file.exists() && !file.isDirectory();
    }

    @Override
    public InputStream openStream(String str) {
        // Any failure to open returns null, the same as a missing file. The caller owns the
        // returned stream and must close it.
        try {
            String matchesSuffix = StringUtils2.matchesSuffix(str, StringTableQ.strings[0x240e&~0x37f8], StringTableQ.strings[0x16&~0x7ed1]);
            File file = new File(this.directory, matchesSuffix);
            if (!file.exists()) {
                return null;
            }
            return new BufferedInputStream(new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return this.directory.getName();
    }
}
