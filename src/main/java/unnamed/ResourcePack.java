/*
 * Source of resources: reports its domains, lists the resources under a location and looks one up
 * by location.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Set;

public interface ResourcePack
{
    Set<String> getDomains();

    List<ResourceHandle> listResources(ResourceLocation location) throws FileNotFoundException;

    ResourceHandle getResource(ResourceLocation location) throws java.io.IOException;
}
