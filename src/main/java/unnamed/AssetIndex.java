/*
 * Builds a map from resource names to files kept in hash-named subdirectories, read once in the
 * constructor from a JSON index chosen by name. Each entry of the index's resource object gives a
 * resource name from its key and a file from its required hash string, and getFiles hands out that
 * same map. Read or parse failures are only logged, so the map keeps whatever entries were added
 * before the failure.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.common.base.Charsets;

public class AssetIndex {
    private final Map<String, File> fileIndex = Maps.newHashMap();
    private static final Logger LOGGER = LogManager.getLogger();

    public AssetIndex(File assetsDir, String name) {
        // A null name skips all loading, so getFiles returns an empty map.
        if (name != null) {
            File index2 = new File(assetsDir, StringTable.strings[0x4365 & ~0x58bf]);
            File indexFile = new File(assetsDir, StringTable.strings[0x43f5 & 0x2341] + name + StringTableQ.strings[0x52da & 0x26c8]);
            BufferedReader reader = null;

            try {
                reader = Files.newReader(indexFile, Charsets.UTF_8);
                JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
                JsonObject jsonResources = JsonHelper.getObject(json, StringTable.strings[~0x7cbe & 0x1b44], (JsonObject) null);
                if (jsonResources != null) {
                    for (Map.Entry<String, JsonElement> entry : jsonResources.entrySet()) {
                        JsonObject value = (JsonObject) entry.getValue();
                        String key = entry.getKey();
                        // The key is split at the first separator only (limit 2). A key without
                        // the separator keeps its single part as the name; otherwise the two parts
                        // are rejoined with a different string.
                        String[] keyParts = key.split(StringTableQ.strings[~0x6af8 & 0x66], 2);
                        String resourceName = keyParts.length == 1 ? keyParts[0] : keyParts[0] + StringTableQ.strings[~0x3625 & 0x5df] + keyParts[1];
                        String hash = JsonHelper.getRequiredString(value, StringTable.strings[0x7c7 & ~0x6cbd]);
                        // Files fan out by the hash's first two characters, so hash ab12cd lands
                        // in subdirectory ab under index2. Each hash therefore needs at least two
                        // characters.
                        File hashFile = new File(index2, hash.substring(0, 2) + StringTableQ.strings[~0x5de9 & 0x406] + hash);
                        fileIndex.put(resourceName, hashFile);
                    }
                }
            } catch (JsonParseException ex) {
                LOGGER.error(StringTable.strings[0x1b6b & 0x63d7] + indexFile);
            } catch (FileNotFoundException ex) {
                LOGGER.error(StringTable.strings[0x136d & 0x4746] + indexFile);
            } finally {
                IOUtils.closeQuietly(reader);
            }

        }
    }

    public Map<String, File> getFiles() {
        return fileIndex;
    }
}
