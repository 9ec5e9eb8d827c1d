/*
 * Turns up to six named block models into face-indexed cubes. For each one it also keeps a copy in
 * which every face carries an extra quad with its vertices in reverse order. loadCubeMaps builds
 * the models, keeps each model's general quad list as an identity key, and stores the copies. When
 * blocking mode is on, mapToRotated later swaps in a model's copy if that model's general quad
 * list is one of these keys. The static fields are null until loadCubeMaps runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CubeMapBuilder
{
    /**
     * These are the general quad lists of the built models, compared by identity in mapToRotated.
     * Each is null where its model was not built.
     */
    private static List faceList0 = null;
    private static List faceList1 = null;
    private static List faceList2 = null;
    private static List faceList3 = null;
    private static List faceList4 = null;
    private static List faceList5 = null;
    /**
     * Copies returned by rotateFaces, paired by number with faceList0 to faceList5.
     */
    private static ModelVariant rotatedModel0 = null;
    private static ModelVariant rotatedModel1 = null;
    private static ModelVariant rotatedModel2 = null;
    private static ModelVariant rotatedModel3 = null;
    private static ModelVariant rotatedModel4 = null;
    private static ModelVariant rotatedModel5 = null;

    public static ModelVariant mapToRotated(ModelVariant model)
    {
        if (!GameDisplay.isBlockingMode())
        {
            return model;
        }
        else
        {
            List generalQuads = model.getGeneralQuads();
            // The comparison uses == on the list objects, so only the exact models from
            // loadCubeMaps match. An equal but distinct list falls through to model.
            return generalQuads == faceList0 ? rotatedModel0 : (generalQuads == faceList1 ? rotatedModel1 : (generalQuads == faceList2 ? rotatedModel2 : (generalQuads == faceList3 ? rotatedModel3 : (generalQuads == faceList4 ? rotatedModel4 : (generalQuads == faceList5 ? rotatedModel5 : model)))));
        }
    }

    /**
     * Returns null unless both the variant resource and the block resource come from the default
     * pack and the renderer has a non-default variant for the name. A variant with no general
     * quads is returned unchanged. A variant with exactly six has them moved onto their face lists
     * and its name recorded in failedNames. Any other count gives null.
     */
    static ModelVariant buildCubeMap(String name, List failedNames)
    {
        VariantRegistry mrg = GameDisplay.getWorldRenderer();

        if (mrg == null)
        {
            return null;
        }
        else
        {
            ResourceLocation varMRL = new ResourceLocation(StringTableQ.strings[0x2c7 & 0x2c7] + name + StringTable5.strings[~0x7513 & 0x50ee]);
            ModelSource sourcePack = GameDisplay.findResourceSource(varMRL);

            if (sourcePack != GameDisplay.getDefaultPack())
            {
                return null;
            }
            else
            {
                ResourceLocation blockMRL = new ResourceLocation(StringTable5.strings[~0x7112 & 0x60ed] + name + StringTable5.strings[~0x5f12 & 0x18ec]);
                ModelSource sourcePackBlock = GameDisplay.findResourceSource(blockMRL);

                if (sourcePackBlock != GameDisplay.getDefaultPack())
                {
                    return null;
                }
                else
                {
                    VariantKey missingKey = new VariantKey(name + ShaderStringTable.strings[0x4ba0 & 0x13c0], StringTableQ.strings[0xabe & 0x22be]);
                    ModelVariant variant = mrg.getVariant(missingKey);

                    if (variant != null && variant != mrg.getDefaultVariant())
                    {
                        List quads = variant.getGeneralQuads();

                        if (quads.size() == 0)
                        {
                            return variant;
                        }
                        else if (quads.size() != 6)
                        {
                            return null;
                        }
                        else
                        {
                            // Move each general quad onto the face list of its own face
                            for (Object object : quads)
                            {
                                BakedQuad quad = (BakedQuad)object;
                                List faceList = variant.getFaceQuads(quad.getFace());

                                // A second quad for one face, or a face that already had quads,
                                // stops the conversion with null.
                                if (faceList.size() > 0)
                                {
                                    return null;
                                }

                                faceList.add(quad);
                            }

                            // Emptying the general list is what lets rotateFaces accept the
                            // variant, and this emptied list is also the key that mapToRotated
                            // looks for.
                            quads.clear();
                            failedNames.add(name + ShaderStringTable.strings[~0x1c57 & 0x382]);
                            return variant;
                        }
                    }
                    else
                    {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Order matters here: getFaceList must read the lists after buildCubeMap has emptied them. The
     * collected names are logged once at the end.
     */
    public static void loadCubeMaps()
    {
        List failedNames = new ArrayList();
        ModelVariant model0 = buildCubeMap(StringTable.strings[0x1a7f & ~0x7d64], failedNames);
        ModelVariant model1 = buildCubeMap(StringTable.strings[0x2af7 & 0x121f], failedNames);
        ModelVariant model2 = buildCubeMap(StringTable.strings[~0x7462 & 0x367d], failedNames);
        ModelVariant model3 = buildCubeMap(StringTable.strings[0xe9b & 0x2359], failedNames);
        ModelVariant model4 = buildCubeMap(StringTable.strings[0xe13 & ~0x3d48], failedNames);
        ModelVariant model5 = buildCubeMap(StringTable.strings[0x469d & 0x3315], failedNames);
        faceList0 = getFaceList(model0);
        faceList1 = getFaceList(model1);
        faceList2 = getFaceList(model2);
        faceList3 = getFaceList(model3);
        faceList4 = getFaceList(model4);
        faceList5 = getFaceList(model5);
        rotatedModel0 = rotateFaces(model0);
        rotatedModel1 = rotateFaces(model1);
        rotatedModel2 = rotateFaces(model2);
        rotatedModel3 = rotateFaces(model3);
        rotatedModel4 = rotateFaces(model4);
        rotatedModel5 = rotateFaces(model5);

        if (failedNames.size() > 0)
        {
            GameDisplay.logInfo(StringTable5.strings[0x14ef & ~0x7d04] + GameDisplay.joinObjects(failedNames.toArray()));
        }
    }

    /**
     * Accepts only a model with no general quads and exactly one quad for each direction;
     * otherwise it logs and returns the model unchanged. In the result, each face list holds its
     * quad plus a copy with its vertices in reverse order.
     */
    private static ModelVariant rotateFaces(ModelVariant mv)
    {
        if (mv == null)
        {
            return null;
        }
        else if (mv.getGeneralQuads().size() > 0)
        {
            GameDisplay.logWarning(StringTable5.strings[~0x7f11 & 0x6fe] + mv.getGeneralQuads().size() + StringTable5.strings[0x12ef & 0x8ff] + mv);
            return mv;
        }
        else
        {
            Direction[] faces = Direction.VALUES;
            Direction[] checkFaces = faces;
            int faceCount = faces.length;

            for (int k = 0; k < faceCount; ++k)
            {
                Direction face = checkFaces[k];
                List faceQuads = mv.getFaceQuads(face);

                if (faceQuads.size() != 1)
                {
                    GameDisplay.logWarning(StringTable5.strings[0x14f5 & ~0x7f0f] + face + StringTable5.strings[0x4f1 & ~0x1e0e] + faceQuads.size() + StringTable5.strings[0x18ef & ~0x3e10] + mv);
                    return mv;
                }
            }

            ModelVariant rotated = ModelCopier.copyModel(mv);
            Direction[] copyFaces = faces;
            int copyCount = faces.length;

            for (int k = 0; k < copyCount; ++k)
            {
                Direction face = copyFaces[k];
                List bakQuads = rotated.getFaceQuads(face);
                BakedQuad bakQuad = (BakedQuad)bakQuads.get(0);
                // Cloning the vertex data keeps the reversal below from touching the quad that is
                // already in the list.
                BakedQuad bakQuad2 = new BakedQuad(bakQuad.getVertexData().clone(), bakQuad.getTintIndex(), bakQuad.getFace(), bakQuad.getUvTransform());
                int[] vd = bakQuad2.getVertexData();
                int[] vd2 = vd.clone();
                // tileLen is the number of ints per vertex. Example: 28 ints of vertex data give
                // tileLen 7, so vertex 0 (ints 0 to 6) moves to ints 21 to 27 and vertex 3 moves
                // to ints 0 to 6.
                int tileLen = vd.length / 4;
                // Reverse the order of the four vertices
                System.arraycopy(vd, 0, vd2, 3 * tileLen, tileLen);
                System.arraycopy(vd, tileLen, vd2, 2 * tileLen, tileLen);
                System.arraycopy(vd, 2 * tileLen, vd2, tileLen, tileLen);
                System.arraycopy(vd, 3 * tileLen, vd2, 0, tileLen);
                // Copies the reversed order back over the array read from bakQuad2.
                System.arraycopy(vd2, 0, vd, 0, vd2.length);
                // Each face list now holds two quads: the earlier one at index 0 and the reversed
                // one at index 1.
                bakQuads.add(bakQuad2);
            }

            return rotated;
        }
    }

    /**
     * Returns the model's general quad list object itself, because mapToRotated matches by
     * identity.
     */
    private static List getFaceList(ModelVariant defaultModel)
    {
        if (defaultModel == null)
        {
            return null;
        }
        else
        {
            List defaultQuads = defaultModel.getGeneralQuads();
            return defaultQuads;
        }
    }
}
