/*
 * Accepts regular files whose name ends with a fixed suffix, and directories that contain a
 * particular regular file.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class PackFileFilter implements FileFilter {
    @Override
    public boolean accept(File fileIn) {
        boolean isZipping = fileIn.isFile() && fileIn.getName().endsWith(StringTableQ.strings[~0x6e02 & 0x40fc]);
        boolean hasPack = fileIn.isDirectory() && (new File(fileIn, StringTable5.strings[~0x7fe6 & 0x1099])).isFile();
        return isZipping || hasPack;
    }
}
