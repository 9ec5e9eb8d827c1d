package unnamed;

import org.lwjgl.util.vector.Vector3f;

/**
 * One display transform of a model: rotation in degrees, then translation and scale. Two
 * transforms are equal when all three vectors are.
 */
public class ItemTransform {
    public static final ItemTransform IDENTITY = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = new Vector3f(rotation);
        this.translation = new Vector3f(translation);
        this.scale = new Vector3f(scale);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || this.getClass() != other.getClass()) {
            return false;
        } else {
            ItemTransform transform = (ItemTransform) other;
            return this.rotation.equals(transform.rotation) && this.scale.equals(transform.scale) && this.translation.equals(transform.translation);
        }
    }

    @Override
    public int hashCode() {
        int hash = hash(this.rotation);
        hash = 31 * hash + hash(this.translation);
        return 31 * hash + hash(this.scale);
    }

    /**
     * Vector3f compares by value but keeps the identity hash, so the hash is built from the
     * components here.
     */
    private static int hash(Vector3f vector) {
        int hash = Float.floatToIntBits(vector.x);
        hash = 31 * hash + Float.floatToIntBits(vector.y);
        return 31 * hash + Float.floatToIntBits(vector.z);
    }
}
