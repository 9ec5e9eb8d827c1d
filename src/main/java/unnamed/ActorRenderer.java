/*
 * Holds an actor's id, kind, draw layer and a list of skeleton names, and offers helpers that act
 * on an ElementRenderer. showAll and hideAll flip the enabled flag of each named skeleton in the
 * renderer's layout. The placement methods pass a bone and offsets to createElement and return the
 * resulting vector. placeRelative subtracts a zero-offset placement, so its result is an offset
 * from the bone's own position. The only other shared state is the Random used by jitter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.lwjgl.util.vector.Vector4f;

public class ActorRenderer {

    public int layer = 1;

    public final String id;
    public final String kind;
    public List<String> names = new ArrayList<>();
    public Random random = new Random();

    public void showAll(ElementRenderer galaxy3D) {
        for (String name : names) {
            // Each name must exist in the layout's bonesByName, or get returns null and setting
            // enabled throws a NullPointerException.
            Skeleton bone = galaxy3D.getLayout().bonesByName.get(name);
            bone.enabled = true;
        }
    }

    public void hideAll(ElementRenderer galaxy3D) {
        for (String name : names) {
            Skeleton bone = galaxy3D.getLayout().bonesByName.get(name);
            bone.enabled = false;
        }
    }

    /**
     * The part is looked up by name in the given skeleton's boneMap, and its element is created
     * with the given offsets and alpha.
     */
    public Vector4f placePart(ElementRenderer world, Skeleton entityBone, String partName, float width, float dist, float height,
                              float alpha) {
        return world.createElement(entityBone.boneMap.get(partName),
                width, dist, height, alpha);
    }

    public ActorRenderer(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String getTag() {
        return StringTable4.strings[0x29a] + id;
    }

    public Vector4f placeRelative(ElementRenderer world, Bone bone, float width, float dist, float height,
                                  float alpha) {
        // Each offset expression evaluates to 0, so this places the bone's base point, which is
        // subtracted below.
        Vector4f first = world.createElement(bone, 8701 & 0, 8709 & 0, 8712 & 0, alpha);
        float firstX = first.x;
        float firstY = first.y;
        float firstZ = first.z;
        Vector4f second = world.createElement(bone, width, dist, height, alpha);
        // Keeps the second element's w and replaces x, y and z with their difference from the base
        // point.
        second.set(second.x - firstX, second.y - firstY, second.z - firstZ, second.w);
        return second;
    }

    public String getId() {
        return id;
    }

    public Vector4f placeWithScale(ElementRenderer world, Bone bone, float default_scale) {
        // Width and height are 0 and dist is about 0.1, with default_scale passed through as
        // alpha.
        return placeRelative(world, bone, (8708 & 0), 0.5733334F * 0.1744186F, (8791 & 0), default_scale);
    }

    /**
     * Uniform in [-value/2, value/2); for value 4 the result lies in [-2, 2).
     */
    public float jitter(float value) {
        return random.nextFloat() * value - value / 2;
    }

    public ActorRenderer setLayer(int layer) {
        this.layer = layer;
        return this;
    }

    public ActorRenderer build() { return this; }

    protected int toPixels(int units) {
        // The divisor and multiplier are each a product of two constants, about 30 and about 20,
        // so units are scaled by roughly two thirds and the cast truncates toward zero.
        return (int)(units / (0.4473684F * 67.05882F) * (0.75789475F * 26.388887F));
    }

}
