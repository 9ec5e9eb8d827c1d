/*
 * Serves resources from a zip archive that is opened on first use and kept open; hasResource,
 * openResource and getKeys all go through that one ZipFile. close releases it and clears the
 * field, so a later call reopens the archive. finalize also closes it.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourcePack extends AbstractResourcePack implements Closeable
{
	/**
	 * Keeps at most three parts and drops empty segments, so a/Key/b/c splits into a, Key and b/c.
	 */
	public static final Splitter PATH_SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);

    private ZipFile zipFile;

    @Override
    public boolean hasResource(String key)
    {
        try
        {
            // An archive that cannot be opened reports no resources instead of failing.
            return getZipFile().getEntry(key) != null;
        }
        catch (IOException ignored)
        {
            return false;
        }
    }

    @Override
    public void close() throws IOException
    {
        if (zipFile != null)
        {
            zipFile.close();
            zipFile = null;
        }
    }

    public ZipResourcePack(File zipFile)
    {
        super(zipFile);
    }

    @Override
    protected InputStream openResource(String key)
    {
        try
        {
            final ZipFile zipFile = getZipFile();
            final ZipEntry entry = zipFile.getEntry(key);

            if (entry == null)
            {
                // A missing entry throws MissingFileException, which the catch passes on unchanged
                // through rethrow.
                throw new MissingFileException(file, key);
            }

            return zipFile.getInputStream(entry);
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        close();
        super.finalize();
    }

    private ZipFile getZipFile() throws IOException
    {
        if (zipFile == null)
        {
            zipFile = new ZipFile(file);
        }

        return zipFile;
    }

	@Override
	public Set<String> getKeys()
	{
        final ZipFile zip;

        try
        {
            zip = getZipFile();
        }
        catch (IOException ignored)
        {
            // An unreadable archive yields an empty, unmodifiable key set.
            return Collections.emptySet();
        }

        final Enumeration<? extends ZipEntry> entries = zip.entries();
        final Set<String> keys = Sets.newHashSet();

        while (entries.hasMoreElements())
        {
            final ZipEntry entry = entries.nextElement();
            final String entryName = entry.getName();

            // Only entries under a fixed prefix count. The second path part is the key, and
            // mixed-case keys are logged and skipped.
            if (entryName.startsWith(ShaderStringTable.strings[0x77D & 0x6BED]))
            {
                final List<String> pathEntries = Lists.newArrayList(PATH_SPLITTER.split(entryName));

                if (pathEntries.size() > 1)
                {
                    final String key = pathEntries.get(1);

                    if (!key.equals(key.toLowerCase()))
                    {
                        logWarning(key);
                    }
                    else
                    {
                        keys.add(key);
                    }
                }
            }
        }

        return keys;
    }

    /**
     * Throws any Throwable unchanged without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
