/*
 * Serves named entries from a zip archive on disk. The archive opens lazily on the first lookup
 * and stays open; close releases it, and the next lookup reopens it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceSource implements ResourceSource
{
    protected final File file;
    protected ZipFile zipFile;

    public ZipResourceSource(File file)
    {
        this.file = file;
        this.zipFile = null;
    }

    @Override
    public String getName()
    {
        return this.file.getName();
    }

    @Override
    public InputStream openStream(String name)
    {
        try
        {
            if (this.zipFile == null)
            {
                this.zipFile = new ZipFile(this.file);
            }

            // Each name goes through StringUtils2.stripPrefix with the separator string before
            // getEntry; a missing entry gives null, not an exception.
            String s1 = StringUtils2.stripPrefix(name, StringTableQ.strings[0x6]);
            ZipEntry zipentry = this.zipFile.getEntry(s1);
            return zipentry == null ? null : this.zipFile.getInputStream(zipentry);
        }
        catch (Exception exception)
        {
            // Any failure, including an unreadable archive, comes back as null, the same as a
            // missing entry.
            return null;
        }
    }

    @Override
    public boolean exists(String name)
    {
        try
        {
            if (this.zipFile == null)
            {
                this.zipFile = new ZipFile(this.file);
            }

            String s1 = StringUtils2.stripPrefix(name, StringTableQ.strings[0x6]);
            ZipEntry zipentry = this.zipFile.getEntry(s1);
            return zipentry != null;
        }
        catch (IOException ioexception)
        {
            return false;
        }
    }

    @Override
    public void close()
    {
        if (this.zipFile != null)
        {
            try
            {
                this.zipFile.close();
            }
            catch (Exception exception)
            {
            }

            // Clearing the field lets a later openStream or exists reopen the archive; closing a
            // ZipFile also closes the streams it has returned.
            this.zipFile = null;
        }
    }
}
