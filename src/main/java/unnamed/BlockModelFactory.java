/*
 * Builds a baked model for a full block that shows one atlas sprite on all six faces. buildModel
 * asks buildFace for one quad per direction and wraps the result. buildModelByName first looks the
 * sprite up by name in the game's texture map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class BlockModelFactory {
    /**
     * Each face gets exactly one quad, stored per face in Direction.VALUES order, while the
     * general quad list stays empty. The same sprite also serves as the particle texture.
     */
    public static ModelVariant buildModel(AtlasSprite sprite, int tintIndex) {
        List<BakedQuad> quads = new ArrayList<>();
        Direction[] faces = Direction.VALUES;
        List<List<BakedQuad>> face_quads = new ArrayList<>(faces.length);
        for (Direction face : faces) {
            List<BakedQuad> l = new ArrayList<>();
            BakedQuad quad = buildFace(face, sprite, tintIndex);
            l.add(quad);
            face_quads.add(l);
        }
        AtlasSprite particle = sprite;

        return new SimpleModelVariant(quads, face_quads, true, true, particle, ItemTransforms.EMPTY);
    }

    private static BakedQuad buildFace(Direction face, AtlasSprite sprite, int tintindex) {
        // The quad spans the full cube, 0 to 16 on each axis, and its UVs cover the whole sprite
        // with no rotation.
        Vector3f from = new Vector3f(0, 0, 0);
        Vector3f to = new Vector3f(16, 16, 16);
        float[] uv = {0, 0, 16, 16};
        BlockFaceUv uvface = new BlockFaceUv(uv, 0);
        // The face's name is a table string followed by the direction name, so each of the six
        // faces gets its own name.
        BlockFace faceinfo = new BlockFace(face, tintindex, StringTableQ.strings[0x3a5 & 0x41a3] + face.getName(), uvface);
        Rotation rotation = Rotation.NONE;
        return (new BakedQuadBuilder()).bakeQuad(from, to, faceinfo, sprite, face, rotation, null, false, true);
    }

    public static ModelVariant buildModelByName(String textureName, int tintIndex) {
        AtlasSprite sprite = GameDisplay.getGame().getTextureMap().getSprite(textureName);
        return buildModel(sprite, tintIndex);
    }
}
