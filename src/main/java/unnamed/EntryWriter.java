/*
 * Callback interface that receives an entry name with its byte contents.
 */
package unnamed;

public interface EntryWriter {
    void write(final String name, final byte[] data);
}
