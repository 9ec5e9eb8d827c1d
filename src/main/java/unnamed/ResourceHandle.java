/*
 * Access to one resource: name, location, data stream, load state and typed metadata.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceHandle
{
    <T extends DataObject> T getMetadata(String name);

    String getName();

    InputStream getInputStream();

    boolean isLoaded();

    ResourceLocation getLocation();
}
