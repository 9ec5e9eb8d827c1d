package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts a file whose name ends with one string-table suffix; the directory argument plays no
 * part. collectRegionFiles uses it to pick which files to convert.
 */
class RegionFileFilter implements FilenameFilter {

    final AnvilConverter converter;

    @Override
    public boolean accept(File file, String string) {
        return string.endsWith(StringTable.strings[~0x6d26 & 0x2299]);
    }

    RegionFileFilter(AnvilConverter anvilconverter) {
        converter = anvilconverter;
    }
}
