package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The custom item rules of the resource packs: a model put in place of another, and whether the
 * packs draw the glint themselves. No file of this client fills the rules, so after each reload
 * the models stay as given and the plain glint is drawn.
 */
public class CustomItems {
    private static final Map<ModelVariant, ModelVariant> models = new HashMap<>();
    private static boolean useGlint = true;
    private static boolean customEffectRendered = false;

    /** Forgets the rules of the packs that were active before a reload. */
    public static void update() {
        models.clear();
        useGlint = true;
        customEffectRendered = false;
    }

    public static ModelVariant getModel(ModelVariant model) {
        return models.getOrDefault(model, model);
    }

    public static boolean isUseGlint() {
        return useGlint;
    }

    public static boolean isCustomEffectRendered() {
        return customEffectRendered;
    }
}
