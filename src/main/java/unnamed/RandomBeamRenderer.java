/*
 * Draws a LightningBolt as untextured, blended square tubes, one per 16-unit segment, with a
 * jagged path regenerated each frame from the bolt's seed. A precomputed offset table makes the
 * main path end centred on the bolt position, and branches continue the same random stream. Four
 * passes of growing radius layer the tubes.
 */
package unnamed;

import java.util.Random;

public class RandomBeamRenderer extends EntityRenderer2 {
    public void renderBeam(final LightningBolt bolt, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        final BufferHolder holder = BufferHolder.getSharedInstance();
        final VertexBuilder2 buffer = holder.getBuffer();
        GlStateCache.disableActiveTexture();
        GlStateCache.disableLighting();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(770, 1);
        // Walking down from index 7, each slot stores the drift accumulated so far and then adds a
        // step from -5 to 5. Slot 7 is always 0, and driftX ends as the sum of eight steps.
        final double[] offsetsX = new double[8];
        final double[] offsetsZ = new double[8];
        double driftX = 0.0;
        double driftZ = 0.0;
        final Random random = new Random(bolt.seed);
        for (int i = 7; i >= 0; --i) {
            offsetsX[i] = driftX;
            offsetsZ[i] = driftZ;
            driftX += random.nextInt(11) - 5;
            driftZ += random.nextInt(11) - 5;
        }
        for (int j = 0; j < 4; ++j) {
            // Reseeding on each pass makes all four radius layers follow the same path.
            final Random branchRandom = new Random(bolt.seed);
            for (int k = 0; k < 3; ++k) {
                int top = 7;
                int bottom = 0;
                // k of 0 is the main bolt over segments 7 down to 0; k of 1 and 2 are branches
                // over segments 6 to 4 and 5 to 3.
                if (k > 0) {
                    top = 7 - k;
                }
                if (k > 0) {
                    bottom = top - 2;
                }
                // For the main bolt, starting at minus the drift and replaying the same eight
                // steps brings the offset back to exactly 0 at segment 0, so it lands at x, z.
                double offsetX = offsetsX[top] - driftX;
                double offsetZ = offsetsZ[top] - driftZ;
                for (int l = top; l >= bottom; --l) {
                    final double prevOffsetX = offsetX;
                    final double prevOffsetZ = offsetZ;
                    if (k == 0) {
                        offsetX += branchRandom.nextInt(11) - 5;
                        offsetZ += branchRandom.nextInt(11) - 5;
                    } else {
                        // Branches wander further, moving -15 to 15 per step.
                        offsetX += branchRandom.nextInt(31) - 15;
                        offsetZ += branchRandom.nextInt(31) - 15;
                    }
                    buffer.begin(5, VertexFormats2.POSITION_COLOR);
                    final float red = 0.5f;
                    final float green = 0.45f;
                    final float blue = 0.45f;
                    final float alpha = 0.5f;
                    // Pass radii are 0.1, 0.3, 0.5 and 0.7. On the main bolt they widen upward:
                    // pass 0 at segment 7 gets 0.17 on top and 0.16 below.
                    double upperRadius = 0.1 + j * 0.2;
                    if (k == 0) {
                        upperRadius *= l * 0.1 + 1.0;
                    }
                    double lowerRadius = 0.1 + j * 0.2;
                    if (k == 0) {
                        lowerRadius *= (l - 1) * 0.1 + 1.0;
                    }
                    // Corners 0 to 3 go round the square centred on x+0.5, z+0.5, and corner 4
                    // repeats corner 0, closing the tube with ten vertices.
                    for (int corner = 0; corner < 5; ++corner) {
                        double upperX = x + 0.5 - upperRadius;
                        double upperZ = z + 0.5 - upperRadius;
                        if (corner == 1 || corner == 2) {
                            upperX += upperRadius * 2.0;
                        }
                        if (corner == 2 || corner == 3) {
                            upperZ += upperRadius * 2.0;
                        }
                        double lowerX = x + 0.5 - lowerRadius;
                        double lowerZ = z + 0.5 - lowerRadius;
                        if (corner == 1 || corner == 2) {
                            lowerX += lowerRadius * 2.0;
                        }
                        if (corner == 2 || corner == 3) {
                            lowerZ += lowerRadius * 2.0;
                        }
                        // The lower ring at y+l*16 uses the new offset and the upper ring at
                        // y+(l+1)*16 uses the previous one, so consecutive segments join.
                        buffer.setVertexPosition(lowerX + offsetX, y + l * 16, lowerZ + offsetZ).setColorFloat(0.45f, 0.45f, 0.5f, 0.3f).beginVertex();
                        buffer.setVertexPosition(upperX + prevOffsetX, y + (l + 1) * 16, upperZ + prevOffsetZ).setColorFloat(0.45f, 0.45f, 0.5f, 0.3f).beginVertex();
                    }
                    holder.flushBuffer();
                }
            }
        }
        GlStateCache.disableBlend();
        GlStateCache.enableLighting();
        GlStateCache.enableActiveTexture();
    }

    protected ResourceLocation getTextureFor(final LightningBolt bolt) {
        return null;
    }

    @Override
    public void renderEntity(final Entity entity, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.renderBeam((LightningBolt) entity, n, n2, n3, n4, n5);
    }

    public RandomBeamRenderer(final RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTextureFor((LightningBolt) entity);
    }
}
