/*
 * Holds named variant entries parsed from JSON, keyed by each entry's name, and answers lookups by
 * name. Parsing goes through the static GSON instance, which uses ModelBundleDeserializer for the
 * whole file and ModelVariantDeserializer for each variant.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ModelFile {
    /**
     * Keyed by VariantKey2.name; the bundle's equality and hashing use only this map.
     */
    private final Map<String, VariantKey2> models = Maps.<String, VariantKey2>newHashMap();
    static final Gson GSON = (new GsonBuilder()).registerTypeAdapter(ModelFile.class,
            new ModelBundleDeserializer()).registerTypeAdapter(ModelVariant2.class, new ModelVariantDeserializer()).create();

    @Override
    public int hashCode() {
        return this.models.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ModelFile) {
            ModelFile modelbundle = (ModelFile) other;
            return this.models.equals(modelbundle.models);
        } else {
            return false;
        }
    }

    /**
     * When two entries share a name, the later one replaces the earlier one.
     */
    public ModelFile(Collection<VariantKey2> variants) {
        for (VariantKey2 modelresourcelocation : variants) {
            this.models.put(modelresourcelocation.name, modelresourcelocation);
        }
    }

    /**
     * Throws MissingVariantException, rather than returning null, when the name is absent.
     */
    public VariantKey2 getModel(String name) {
        VariantKey2 modelresourcelocation = this.models.get(name);

        if (modelresourcelocation == null) {
            throw new MissingVariantException();
        } else {
            return modelresourcelocation;
        }
    }

    /**
     * Merges the bundles in list order, so for a name found in several bundles the last bundle
     * wins.
     */
    public ModelFile(List<ModelFile> bundles) {
        for (ModelFile modelbundle : bundles) {
            this.models.putAll(modelbundle.models);
        }
    }

    public VariantKey2 getRequest(String name) {
        return this.getModel(name);
    }

    public static ModelFile parse(Reader reader) {
        return loadBundle(reader);
    }

    public static ModelFile loadBundle(Reader reader) {
        return GSON.fromJson(reader, ModelFile.class);
    }
}
