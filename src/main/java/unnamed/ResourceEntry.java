/*
 * Holds a version, a string map and a byte array exactly as passed in, with no copies, so later
 * changes by the caller show through; get returns the map's value for a key.
 */
package unnamed;

import java.util.Map;

public class ResourceEntry {
    private final Map<String, String> values;
    private final byte[] data;
    private final int version;
    
    public int getVersion() {
        return this.version;
    }
    
    public ResourceEntry(final int version, final Map values, final byte[] data) {
        this.version = version;
        this.values = values;
        this.data = data;
    }
    
    public String get(final String key) {
        return this.values.get(key);
    }
    
    public byte[] getData() {
        return this.data;
    }
}
