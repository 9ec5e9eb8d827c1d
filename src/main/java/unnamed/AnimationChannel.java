/*
 * Holds one named animation channel: a visibility flag, scale, stretch and alpha multipliers, a
 * parent name, and three string-keyed maps of per-key entries for position, rotation and color.
 * copyFrom overwrites every field of this channel with another channel's values. Each map value is
 * stored as the result of its copy() call rather than as the original reference.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AnimationChannel {

    public String name = StringTableQ.strings[21];

    public boolean visible;

    public float scale;

    public Map<String, AnimationKey> positionKeys;

    public Map<String, RenderState> colorKeys;

    public Map<String, AnimationKey> rotationKeys;

    public float stretch;

    public String parentName;

    public String boneName = StringTableQ.strings[21];

    public float alpha;

    /**
     * scale, stretch and alpha start at 1 and visible starts true. The three maps start empty, so
     * copyFrom can clear and refill them without a null check.
     */
    public AnimationChannel() {
        scale = 1.0F;
        stretch = 1.0F;
        alpha = 1.0F;
        visible = true;
        positionKeys = new HashMap<>();
        rotationKeys = new HashMap<>();
        parentName = StringTableQ.strings[226];
        colorKeys = new HashMap<>();
    }

    public void copyFrom(AnimationChannel other) {
        name = other.name;
        boneName = other.boneName;
        scale = other.scale;
        stretch = other.stretch;
        alpha = other.alpha;
        visible = other.visible;
        parentName = other.parentName;
        // Clearing first means keys that exist only in this channel do not survive the copy;
        // afterwards the key sets match other's exactly.
        positionKeys.clear();
        rotationKeys.clear();
        colorKeys.clear();
        for (Map.Entry<String, AnimationKey> e : other.positionKeys.entrySet()) {
            positionKeys.put(e.getKey(), e.getValue().copy());
        }
        for (Map.Entry<String, AnimationKey> e : other.rotationKeys.entrySet()) {
            rotationKeys.put(e.getKey(), e.getValue().copy());
        }
        for (Map.Entry<String, RenderState> e : other.colorKeys.entrySet()) {
            colorKeys.put(e.getKey(), e.getValue().copy());
        }
    }
}
