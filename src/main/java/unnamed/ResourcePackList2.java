/*
 * Resource pack that also accepts more pack sources and reload listeners.
 */
package unnamed;

import java.util.List;

public interface ResourcePackList2 extends ResourcePack
{
    void addPacks(List<ModelSource> packs);

    void addReloadListener(ReloadListener listener);
}
