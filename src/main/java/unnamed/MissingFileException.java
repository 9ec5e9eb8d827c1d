/*
 * A FileNotFoundException whose message is formatted from the missing file name and its parent
 * directory.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

public class MissingFileException extends FileNotFoundException {
    public MissingFileException(File parentDir, String missingFile) {
        super(String.format(StringTable3.strings[0xc2e & 0x11bf], missingFile, parentDir));
    }
}
