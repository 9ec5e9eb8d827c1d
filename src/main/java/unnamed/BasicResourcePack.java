/*
 * Holds one resource's data stream together with an optional metadata stream. The metadata JSON is
 * parsed lazily and turned into typed sections by a GsonRegistry. equals and hashCode use only id
 * and location, so two handles over different streams with the same id and location compare equal.
 * isLoaded gates getMetadata: without a metadata stream nothing is parsed and every section comes
 * back null.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class BasicResourcePack implements ResourceHandle {
    private final InputStream stream;
    private final ResourceLocation location;
    private boolean metadataLoaded;
    private final Map<String, DataObject> sectionCache = Maps.newHashMap();
    private final String id;
    private JsonObject metadata;
    private final InputStream metadataStream;
    private final GsonRegistry sectionFactory;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BasicResourcePack)) {
            return false;
        } else {
            BasicResourcePack other = (BasicResourcePack) obj;
            if (location != null) {
                if (!location.equals(other.location)) {
                    return false;
                }
            } else if (other.location != null) {
                return false;
            }

            if (id != null) {
                return id.equals(other.id);
            } else {
                return other.id == null;
            }
        }
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier combination, with null parts counting as 0. For example,
        // an id hash of 2 and a location hash of 5 give 31*2+5 = 67.
        int result = id != null ? id.hashCode() : 0;
        return 31 * result + (location != null ? location.hashCode() : 0);
    }

    @Override
    public String getName() {
        return id;
    }

    @Override
    public <T extends DataObject> T getMetadata(String sectionName) {
        if (!isLoaded()) {
            return null;
        } else {
            // metadataLoaded is set before parsing because closing the reader also closes
            // metadataStream, which cannot be read a second time. If the parse throws, metadata
            // stays null, and later calls skip parsing and pass null to readField.
            if (metadata == null && !metadataLoaded) {
                metadataLoaded = true;
                BufferedReader reader = null;

                try {
                    reader = new BufferedReader(new InputStreamReader(metadataStream));
                    metadata = (new JsonParser()).parse(reader).getAsJsonObject();
                } finally {
                    IOUtils.closeQuietly(reader);
                }
            }

            DataObject section = sectionCache.get(sectionName);
            if (section == null) {
                section = sectionFactory.readField(sectionName, metadata);
            }

            // This cast is unchecked: T is whatever the caller assigns to, so a section of another
            // type fails with ClassCastException at the caller.
            return (T) section;
        }
    }

    @Override
    public boolean isLoaded() {
        return metadataStream != null;
    }

    @Override
    public ResourceLocation getLocation() {
        return location;
    }

    public BasicResourcePack(String id, ResourceLocation location, InputStream stream, InputStream metadataStream, GsonRegistry sectionFactory) {
        this.id = id;
        this.location = location;
        this.stream = stream;
        this.metadataStream = metadataStream;
        this.sectionFactory = sectionFactory;
    }

    @Override
    public InputStream getInputStream() {
        return stream;
    }
}
