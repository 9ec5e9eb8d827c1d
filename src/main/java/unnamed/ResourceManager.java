/*
 * Routes resource lookups by namespace to one LayeredResourceManager per domain, each fed every
 * ModelSource that lists that domain among its keys. addPacks rebuilds the whole mapping in list
 * order and then tells every registered ReloadListener to reload against this manager. A listener
 * added later is reloaded once immediately. Lookups for a namespace with no packs fail with
 * FileNotFoundException.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceManager implements ResourcePackList2 {
    private final Set<String> domains;
    private final GsonRegistry packType;
    private static final Logger LOGGER = LogManager.getLogger();
    public final Map<String, LayeredResourceManager> domainResources = Maps.newHashMap();
    private static final Joiner pathJoiner = Joiner.on(StringTableQ.strings[~0x7f30 & 0x48db]);
    private final List<ReloadListener> listeners = Lists.newArrayList();

    @Override
    public List<ResourceHandle> listResources(ResourceLocation location) throws FileNotFoundException {
        ResourcePack pack = domainResources.get(location.getNamespace());
        if (pack != null) {
            return pack.listResources(location);
        } else {
            throw new FileNotFoundException(location.toString());
        }
    }

    @Override
    public void addReloadListener(ReloadListener listener) {
        listeners.add(listener);
        listener.reload(this);
    }

    @Override
    public Set<String> getDomains() {
        return domains;
    }

    public ResourceManager(GsonRegistry packType) {
        // A LinkedHashSet keeps domains in the order packs first introduced them, which is the
        // order getDomains callers iterate in.
        domains = Sets.newLinkedHashSet();
        this.packType = packType;
    }

    private void clear() {
        domainResources.clear();
        domains.clear();
    }

    /**
     * A domain's layer is created on first use, and the pack is appended to the layer of every key
     * it lists, so a pack with keys a and b lands in two layers.
     */
    public void addPack(ModelSource pack) {
        for (String domain : pack.getKeys()) {
            domains.add(domain);
            LayeredResourceManager layered = domainResources.get(domain);
            if (layered == null) {
                layered = new LayeredResourceManager(packType);
                domainResources.put(domain, layered);
            }

            layered.addPack(pack);
        }
    }

    @Override
    public ResourceHandle getResource(ResourceLocation location) {
        // Everything thrown here is caught and rethrown unchanged through rethrow, so the checked
        // FileNotFoundException escapes even though getResource declares no throws clause.
        try {
            ResourcePack pack = domainResources.get(location.getNamespace());
            if (pack != null) {
                return pack.getResource(location);
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void notifyListeners() {
        for (ReloadListener listener : listeners) {
            listener.reload(this);
        }
    }

    @Override
    public void addPacks(List<ModelSource> packs) {
        // Clearing first means packs left out of the new list disappear from every domain before
        // the listeners run.
        clear();
        LOGGER.info(StringTableI.strings[0x36d & ~0x7486] + pathJoiner.join(Iterables.transform(packs, new PackNameFunction(this))));

        for (ModelSource pack : packs) {
            addPack(pack);
        }

        notifyListeners();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
