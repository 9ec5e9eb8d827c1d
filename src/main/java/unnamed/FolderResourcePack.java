/*
 * Serves resources from a directory: keys are paths under it, openResource returns a buffered file
 * stream, hasResource checks for a regular file, and getKeys lists the directories inside a fixed
 * subfolder.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class FolderResourcePack extends AbstractResourcePack
{
	public FolderResourcePack(File folder)
	{
		super(folder);
	}

	@Override
	protected InputStream openResource(String key)
	{
        try
        {
            return new BufferedInputStream(new FileInputStream(new File(file, key)));
        }
        catch (Throwable t)
        {
            // A failure such as a missing file propagates as the original exception, unwrapped.
            throw rethrow(t);
        }
    }

	@Override
	public Set<String> getKeys()
	{
		final Set<String> files = Sets.newHashSet();
		final File objects = new File(file, ShaderStringTable.strings[0x76F & 0xBED]);

		if (objects.isDirectory())
		{
			final File[] keyFolders = objects.listFiles((java.io.FileFilter) DirectoryFileFilter.DIRECTORY);

			for (final File keyFolder : keyFolders)
			{
				final String key = relativePath(objects, keyFolder);

				if (!key.equals(key.toLowerCase()))
				{
					logWarning(key);
				}
				else
				{
					// Mixed-case names are logged and skipped; the others are stored without their
					// last character.
					files.add(key.substring(0, key.length() - 1));
				}
			}
		}

		return files;
	}

	@Override
	protected boolean hasResource(String key)
	{
		return new File(file, key).isFile();
	}

    /**
     * Throws any Throwable unchanged without declaring it; the return type only lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
