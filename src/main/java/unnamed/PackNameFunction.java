/*
 * Maps a ModelSource to its source name; ResourceManager.addPacks uses it to log the names of the
 * packs being loaded.
 */
package unnamed;

import com.google.common.base.Function;

class PackNameFunction implements Function<ModelSource, String> {
    final ResourceManager manager;

    @Override
    public String apply(ModelSource input) {
        return input.getSourceName();
    }

    PackNameFunction(ResourceManager manager) {
        this.manager = manager;
    }
}
