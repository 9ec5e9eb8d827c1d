package unnamed;

/**
 * A parsed model element bound to a part of the base model.
 */
public class ModelEntry {
    private final int partIndex;
    private final float weight;
    private final ModelRenderer transform;

    public ModelEntry(int partIndex, float weight, ModelRenderer transform) {
        this.partIndex = partIndex;
        this.weight = weight;
        this.transform = transform;
    }

    /**
     * Applies the transform of the bound base part, then renders this element scaled by its weight.
     */
    public void render(ModelBiped modelBiped, float scale) {
        // If no base part matches the index, the element still renders, only without the base
        // transform.
        ModelRenderer renderer = CustomEntityLayer.getModelPart(modelBiped, partIndex);
        if (renderer != null) {
            renderer.applyTransform(scale);
        }
        // Weight multiplies the scale, e.g. 0.0625 × 2 = 0.125.
        transform.render(scale * weight);
    }
}
