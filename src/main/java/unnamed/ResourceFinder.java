/*
 * Lists resource paths in packs whose names start with one of the given prefixes and end with one
 * of the given suffixes. listResources picks a strategy by pack type: a default pack is only
 * checked against a list the caller supplies, a directory pack is walked recursively, and a file
 * pack is read as a zip. Any other source yields nothing. findAllResources runs this over every
 * pack from GameDisplay and merges the results.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceFinder
{
    /**
     * Single-prefix, single-suffix form of the array version.
     */
    public static String[] listResources(ModelSource rp, String startWith, String endsWith, String[] defaultResources)
    {
        return listResources(rp, new String[] {startWith}, new String[] {endsWith}, defaultResources);
    }

    public static String[] listResources(ModelSource rp, String[] startWiths, String[] endsWiths)
    {
        return listResources(rp, startWiths, endsWiths, null);
    }

    public static String[] listResources(ModelSource rp, String[] startWith, String[] suffixes, String[] defaultResources)
    {
        // A default pack is never scanned, so without defaultResources it reports nothing.
        if (rp instanceof DefaultResourcePack)
        {
            return filterResources(rp, defaultResources);
        }
        else if (!(rp instanceof AbstractResourcePack))
        {
            return new String[0];
        }
        else
        {
            AbstractResourcePack arp = (AbstractResourcePack)rp;
            File file = arp.file;

            if (file == null)
            {
                return new String[0];
            }
            else
            {
                // A pack path that is neither a directory nor a regular file gives an empty array.
                return file.isDirectory() ? listDirectoryEntries(file, StringTableQ.strings[0x57 & 0x2015], startWith, suffixes) : (file.isFile() ? listZipEntries(file, startWith, suffixes) : new String[0]);
            }
        }
    }

    private static String[] listZipEntries(File file, String[] startWith, String[] endsWith)
    {
        List list = new ArrayList();
        String pathBase = StringTableQ.strings[0x18ff & ~0x7e4c];

        try
        {
            ZipFile zipFile = new ZipFile(file);
            Enumeration enumeration = zipFile.entries();

            while (enumeration.hasMoreElements())
            {
                ZipEntry zipEntry = (ZipEntry)enumeration.nextElement();
                String fileName = zipEntry.getName();

                // Entries outside pathBase are ignored. Matching is done on the name with pathBase
                // removed, and that shortened name is the one returned.
                if (fileName.startsWith(pathBase))
                {
                    fileName = fileName.substring(pathBase.length());

                    if (StringUtils2.startsWithAny(fileName, startWith) && StringUtils2.endsWithAny(fileName, endsWith))
                    {
                        list.add(fileName);
                    }
                }
            }

            zipFile.close();
            String[] fileNames = (String[])list.toArray(new String[0]);
            return fileNames;
        }
        catch (IOException ioexception)
        {
            // Any read error drops the whole archive: the trace is printed and an empty array is
            // returned.
            ioexception.printStackTrace();
            return new String[0];
        }
    }

    public static String[] collectFiles(String startWith, String endsWith)
    {
        return findResources(startWith, endsWith);
    }

    public static String[] collectFilesInFolders(String[] startWiths, String[] endsWiths)
    {
        return findAllResources(startWiths, endsWiths);
    }

    public static String[] findResources(String startWith, String endsWith)
    {
        return findAllResources(new String[] {startWith}, new String[] {endsWith});
    }

    public static String[] findAllResources(String[] startWiths, String[] endsWiths)
    {
        // The LinkedHashSet drops a path found in several packs and keeps the order in which the
        // packs first reported each path.
        Set set = new LinkedHashSet();
        ModelSource[] rps = GameDisplay.getAllPacks();

        for (int i = 0; i < rps.length; i++)
        {
            ModelSource rp = rps[i];
            String[] names = listResources(rp, startWiths, endsWiths, (String[])null);
            set.addAll(Arrays.asList(names));
        }

        String[] resPaths = (String[])set.toArray(new String[0]);
        return resPaths;
    }

    /**
     * Keeps, in their given order, the supplied names that the pack reports having. Null input
     * gives an empty array.
     */
    private static String[] filterResources(ModelSource rp, String[] defaultResources)
    {
        if (defaultResources == null)
        {
            return new String[0];
        }
        else
        {
            List list = new ArrayList();

            for (int i = 0; i < defaultResources.length; ++i)
            {
                String defRes = defaultResources[i];

                if (rp.hasResource(new ResourceLocation(defRes)))
                {
                    list.add(defRes);
                }
            }

            String[] names = (String[])list.toArray(new String[0]);
            return names;
        }
    }

    /**
     * pathPart is the path from the walk's start to dir, extended on each recursion, and each full
     * path is filtered the same way as a zip entry name. listFiles returns null for an unreadable
     * directory, which yields no entries instead of an error.
     */
    private static String[] listDirectoryEntries(File dir, String pathPart, String[] startWith, String[] endsWith)
    {
        List list = new ArrayList();
        String pathBase = StringTableQ.strings[0x8b3 & 0x67b7];
        File[] files = dir.listFiles();

        if (files == null)
        {
            return new String[0];
        }
        else
        {
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];

                if (file.isFile())
                {
                    String fileName = pathPart + file.getName();

                    if (fileName.startsWith(pathBase))
                    {
                        fileName = fileName.substring(pathBase.length());

                        if (StringUtils2.startsWithAny(fileName, startWith) && StringUtils2.endsWithAny(fileName, endsWith))
                        {
                            list.add(fileName);
                        }
                    }
                }
                else if (file.isDirectory())
                {
                    // A subdirectory's name and a separator string are added to pathPart, and its
                    // matches are appended after the entries already found at this level.
                    String iterPathPart = pathPart + file.getName() + StringTableQ.strings[0x287 & 0x403e];
                    String[] subResult = listDirectoryEntries(file, iterPathPart, startWith, endsWith);
                    Collections.addAll(list, subResult);
                }
            }

            String[] fileNames = (String[])list.toArray(new String[0]);
            return fileNames;
        }
    }
}
