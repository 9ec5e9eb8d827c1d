/*
 * Stores one named key's translation, rotation and scale on three axes. copy and clone both build
 * a new key and copy every numeric field into it.
 */
package unnamed;

public class AnimationKey {

    public float translateX;

    public String keyName;

    public float scaleZ;

    public float scaleY;

    public float scaleX = 1.0F;

    public float rotateZ;

    public float translateY;

    public float translateZ;

    public float rotateY;

    public float rotateX;

    public AnimationKey copy() {
        AnimationKey c = new AnimationKey(keyName);
        c.translateZ = translateZ;
        c.translateY = translateY;
        c.translateX = translateX;
        c.scaleX = scaleX;
        c.scaleY = scaleY;
        c.scaleZ = scaleZ;
        c.rotateX = rotateX;
        c.rotateY = rotateY;
        c.rotateZ = rotateZ;
        return c;
    }

    /**
     * Delegates to copy instead of Object.clone, so the result is built through the constructor
     * and does not depend on Cloneable.
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * scaleY and scaleZ are set to 1 here and scaleX by its initializer, so a fresh key has unit
     * scale while translation and rotation default to 0.
     */
    public AnimationKey(String keyName) {
        scaleY = 1.0F;
        scaleZ = 1.0F;
        this.keyName = keyName;
    }
}
