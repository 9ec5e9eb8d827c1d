/*
 * Immutable description of one model choice: the model location, its rotation, whether UVs are
 * locked, and a weight.
 */
package unnamed;

public class ModelVariant2 {
    private final Rotation rotation;
    private final boolean uvLock;
    private final int weight;
    private final ResourceLocation modelLocation;

    /**
     * Weight is left out of both hashCode and equals, so variants that differ only in weight are
     * equal. A null rotation hashes as 0, and modelLocation must be non-null.
     */
    @Override
    public int hashCode() {
        int i = this.modelLocation.hashCode();
        i = 31 * i + (this.rotation != null ? this.rotation.hashCode() : 0);
        i = 31 * i + (this.uvLock ? 1 : 0);
        return i;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModelVariant2)) {
            return false;
        } else {
            ModelVariant2 modelvariant = (ModelVariant2) other;
            // Rotations are compared by reference with !=, so two null rotations also count as
            // equal.
            return !this.modelLocation.equals(modelvariant.modelLocation) ? false
                : (this.rotation != modelvariant.rotation ? false : this.uvLock == modelvariant.uvLock);
        }
    }

    public ResourceLocation getModelLocation() {
        return this.modelLocation;
    }

    public ModelVariant2(ResourceLocation modelLocationIn, Rotation rotationIn, boolean uvLock, int weight) {
        this.modelLocation = modelLocationIn;
        this.rotation = rotationIn;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public Rotation getRotation() {
        return this.rotation;
    }

    public boolean isUvLock() {
        return this.uvLock;
    }

    public int getWeight() {
        return this.weight;
    }
}
