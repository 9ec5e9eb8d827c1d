package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Optional;

/**
 * Tells resource packs from the plain folders that group them, and reads a pack file as an entry
 * of the client's pack repository.
 */
public class FileUtil
{
    private static final FileFilter PACK_FILTER = new PackFileFilter();

    /**
     * A pack archive, or a directory laid out as a pack.
     */
    public static boolean isPackFile(File file)
    {
        return PACK_FILTER.accept(file);
    }

    /**
     * A directory that is not itself a pack.
     */
    public static boolean isDirectory(File file)
    {
        return file.isDirectory() && !isPackFile(file);
    }

    public static boolean isFolder(File file)
    {
        return isDirectory(file);
    }

    /**
     * Empty when the pack cannot be loaded.
     */
    public static Optional<ResourcePackEntry> readPackEntry(File file)
    {
        ResourcePackEntry entry = new ResourcePackEntry(Minecraft.getMinecraft().getResourcePackRepository(), file);

        try
        {
            entry.load();
            return Optional.of(entry);
        }
        catch (Exception e)
        {
            return Optional.empty();
        }
    }
}
