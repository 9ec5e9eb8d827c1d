/*
 * Holds one model's data under a name and turns its render batches into MeshVbo entries, after
 * which the model data is cleared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResourceGroup {
    public List<MeshVbo> entries;
    public ModelData archive;
    public String name;

    public ResourceGroup(String name, ModelData archive) {
        this.name = name;
        this.archive = archive;
        entries = new ArrayList<>();
    }

    /**
     * Wraps each batch with its key and this group, then clears the model data, so the data must
     * be used before init is called.
     */
    public void init() {
        for (Map.Entry entry : ModelLoader2.buildBatches(archive).entrySet()) {
            RenderBatch value = (RenderBatch) entry.getValue();
            MeshVbo meshVbo = new MeshVbo(this, (String) entry.getKey(), value);
            entries.add(meshVbo);
        }
        archive.clear();
    }
}
