/*
 * Deep-copies a ModelVariant's quads, rebuilding each BakedQuad with a cloned vertex array. Tint
 * index, face, UV transform, ambient-occlusion and GUI flags, transforms and particle texture are
 * passed on as they are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelCopier {
    public static List copyList(final List list) {
        final List lc = new ArrayList();
        for (final BakedQuad quad : (List<BakedQuad>) list) {
            lc.add(copyCube(quad));
        }
        return lc;
    }

    public static ModelVariant copyModel(final ModelVariant model) {
        final List lista = copyList(model.getGeneralQuads());
        final Direction[] afacing = Direction.VALUES;
        // Holds one copied list per face, in Direction.VALUES order.
        final List listb = new ArrayList();
        for (final Direction face : afacing) {
            listb.add(copyList(model.getFaceQuads(face)));
        }
        return new SimpleModelVariant(lista, listb, model.isAmbientOcclusion(), model.isGui3d(), model.getTransforms(), model.getParticleTexture());
    }

    public static BakedQuad copyCube(final BakedQuad quad) {
        return new BakedQuad(quad.getVertexData().clone(), quad.getTintIndex(), quad.getFace(), quad.getUvTransform());
    }
}
