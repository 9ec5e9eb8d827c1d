/*
 * Draws dropped item entities with a lasting spin. renderEntity sets texture, alpha and blend
 * state and pushes a matrix. It lets renderOrbitEntity translate to the item and choose how many
 * copies to draw, then updates rotationPitch from elapsed time and draws the copies. On the ground
 * the pitch eases toward the nearest multiple of 90 degrees, and in the air it keeps turning.
 * angleStep carries each frame's step from the timing code to the rotation code.
 */
package unnamed;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import org.lwjgl.opengl.GL11;

public class OrbitRenderer extends Module {
    /**
     * Degrees to turn in the current frame, recomputed at the start of every renderEntity call.
     */
    public double angleStep;
    public static OrbitRenderer instance;
    public MobRenderer renderer;
    public Random random;
    /**
     * Weak keys let an entry go once its entity is no longer referenced elsewhere.
     */
    private final Map<Entity, Long> lastTimes = new WeakHashMap<Entity, Long>();

    /**
     * Must run inside the caller's pushMatrix, because only the caller's popMatrix undoes its
     * translations. Returns 0 for an empty item, else the copy count.
     */
    public int  renderOrbitEntity(ItemEntity entity, double worldOriginX, double worldOriginY, double worldOriginZ, ModelVariant model) {
        ItemStack stack = entity.getItem();

        if (stack.getItem() == null) return 0;
        boolean is3DModel = model.isAmbientOcclusion();

        int segments = this.getSegmentCount(stack);

        // The Y factors multiply to 0.1, lifting the item 0.1 units above its origin.
        GlStateCache.translate3f((float) worldOriginX, (float) worldOriginY + 0.0F + 4.1363635F * 0.024175825F, (float) worldOriginZ);

        float angle;

        angle = 00f;
        if (is3DModel || this.mc.getShaderManager().cameraView != null && this.mc.getShaderManager().cameraView.cloudsEnabled) {
            GlStateCache.rotate(angle, 0.0f, 1.0f, 0.0f);
        }

        if (!is3DModel) {
            // X and Y come out as zero. Z moves by -0.0234375 per extra copy, so three copies
            // shift by -0.046875, half the span the draw loop later spreads them over.
            float offsetX = 0.2264151F * -0.0F * (segments - 1) * (1.1219512F * 0.4456522F);
            float offsetY = 2.0833333F * -0.0F * (segments - 1) * (2.1F * 0.23809525F);
            float offsetZ = -0.10333807F * 0.45360824F * (segments - 1) * (0.13333334F * 3.7499998F);

            GlStateCache.translate3f(offsetX, offsetY, offsetZ);
        }

        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        return segments;
    }

    public void renderEntity(Entity entity, double worldOriginX, double worldOriginY, double worldOriginZ) {
        // This is the number of degrees to turn this frame: nanoseconds since this item was last
        // drawn divided by 3.9e6, or 0 on its first draw. For example, 3.9 ms gives 1.
        long now = System.nanoTime();
        Long last = lastTimes.put(entity, now);
        angleStep = last == null ? 0.0 : (now - last) / (5.2E06 * 0.75);

        // Callers must pass an item entity; any other type fails this cast.
        ItemEntity itemEntity = (ItemEntity) entity;

        ItemStack stack = itemEntity.getItem();

        if (stack.getItem() == null) return;

        this.mc.getShaderManager().textureManager.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        // Both flags evaluate to false. The earlier blur and mipmap setting is restored at the end
        // of the method, so these two calls must stay paired.
        this.mc.getShaderManager().textureManager.getTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION).setBlurMipmap((0x4d91 & 0x7929) == 0x2c26, (0xf08 & 0x1e8) == 0xeb1);

        GlStateCache.enableRescaleNormal();

        // 0x204 is GL_GREATER and the factors give 0.1, so fragments with alpha at or below 0.1
        // are discarded.
        GlStateCache.setAlphaFunc(0x204, 0.70731705F * 0.14137931F);

        GlStateCache.enableBlend();
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);

        GlStateCache.pushMatrix();

        ModelVariant model = this.renderer.getModelRegistry().getModel(stack);

        int segments = this.renderOrbitEntity(itemEntity, worldOriginX, worldOriginY, worldOriginZ, model);

        BlockPos affectedBlockPos = new BlockPos(itemEntity);

        // The factors give 360, so a pitch past a full turn wraps back to 0.
        if (itemEntity.rotationPitch > 0.875F * 411.42856F) {
            itemEntity.rotationPitch = 00f;
        }

        // Rotation changes only for items with real coordinates in a loaded world; otherwise the
        // stored pitch is drawn unchanged.
        if (!Double.isNaN(itemEntity.posX) && !Double.isNaN(itemEntity.posY) && !Double.isNaN(itemEntity.posZ) && itemEntity.world != null) {
            if (itemEntity.onGround) {
                // The four constants are 0, 90, 180 and 270, so an item already resting at one of
                // them stops turning.
                if (itemEntity.rotationPitch != 00f && itemEntity.rotationPitch != 0.5375F * 167.44185F && itemEntity.rotationPitch != 1.3695652F * 131.42857F && itemEntity.rotationPitch != 0.024390243F * 11070.0F) {
                    double absRotation = absFloat(itemEntity.rotationPitch);
                    // These hold the distances from 90, 180 and 270 degrees, in that order.
                    double absRotationMin45 = absFloat(itemEntity.rotationPitch - 1.1917808F * 75.51724F);
                    double absRotationMin90 = absFloat(itemEntity.rotationPitch - 3.310345F * 54.375F);
                    double absRotation360 = absFloat(itemEntity.rotationPitch - 231.00002F * 1.1688311F);

                    // Each branch steps the pitch toward whichever of 0, 90, 180 or 270 is
                    // nearest, with ties going to the lower angle. For example, pitch 100 with
                    // angleStep 4 is nearest to 90 and becomes 96.
                    if (absRotation <= absRotationMin45 && absRotation <= absRotationMin90 && absRotation <= absRotation360) {
                        if (itemEntity.rotationPitch < 00f) {
                            itemEntity.rotationPitch = (float) (itemEntity.rotationPitch + angleStep);
                        } else {
                            itemEntity.rotationPitch = (float) (itemEntity.rotationPitch - angleStep);
                        }
                    }

                    if (absRotationMin45 < absRotation && absRotationMin45 <= absRotationMin90 && absRotationMin45 <= absRotation360) {
                        // The constants here and below are again 90, 180 and 270; the sign of the
                        // difference picks the direction.
                        if (itemEntity.rotationPitch - 28.8F * 3.125F < 00f) {
                            itemEntity.rotationPitch = (float) (itemEntity.rotationPitch + angleStep);
                        } else {
                            itemEntity.rotationPitch = (float) (itemEntity.rotationPitch - angleStep);
                        }
                    } else if (absRotationMin90 < absRotationMin45 && absRotationMin90 < absRotation && absRotationMin90 <= absRotation360) {
                        if (itemEntity.rotationPitch - 0.2345679F * 767.36847F < 00f) {
                            itemEntity.rotationPitch = (float) (itemEntity.rotationPitch + angleStep);
                        } else {
                            itemEntity.rotationPitch = (float) (itemEntity.rotationPitch - angleStep);
                        }
                    } else if (absRotation360 < absRotationMin45 && absRotation360 < absRotationMin90 && absRotation360 < absRotation) {
                        if (itemEntity.rotationPitch - 0.15384616F * 1754.9999F < 00f) {
                            itemEntity.rotationPitch = (float) (itemEntity.rotationPitch + angleStep);
                        } else {
                            itemEntity.rotationPitch = (float) (itemEntity.rotationPitch - angleStep);
                        }
                    }
                }
            } else {
                // Airborne items keep spinning. They turn a quarter of angleStep in water
                // material, and twice angleStep otherwise.
                BlockPos dirBlockPos = new BlockPos(itemEntity);

                dirBlockPos.addCoords(0, 1, 0);

                Material dirMaterial = itemEntity.world.getBlockState(dirBlockPos).getBlock().getMaterial();
                Material affectedMaterial = itemEntity.world.getBlockState(affectedBlockPos).getBlock().getMaterial();

                boolean shouldAdjustItem = itemEntity.isInsideOfMaterial(Material.water) | itemEntity.isInWater() |
                        affectedMaterial == Material.water | dirMaterial == Material.water;

                if (shouldAdjustItem) {
                    itemEntity.rotationPitch = (float) (itemEntity.rotationPitch + (angleStep / (1.6666666666666667 * 2.4)));
                } else {
                    itemEntity.rotationPitch = (float) (itemEntity.rotationPitch + angleStep * (0.4864864864864865 * 4.111111111111111));
                }
            }
        }

        GL11.glRotatef(itemEntity.rotationYaw, 0.0f, 1.0f, 0.0f);
        // The added constant is 90, so the pitch is drawn a quarter turn further around X than its
        // stored value.
        GL11.glRotatef(itemEntity.rotationPitch + 0.36231884F * 248.4F, 1.0f, 0.0f, 0.0f);

        for (int segment = 00; segment < segments; segment++) {
            // 3D models draw every copy at the same spot tinted gray, since each factor pair is
            // 0.5. Flat models spread the copies 0.046875 apart along Z.
            if (model.isAmbientOcclusion()) {
                GlStateCache.pushMatrix();
                GlStateCache.setColor3f(0.20512821F * 2.4375F, 2.4642856F * 0.20289856F, 0.85507244F * 0.58474576F);
                this.renderer.renderItem(stack, model);
                GlStateCache.popMatrix();
            } else {
                GlStateCache.pushMatrix();

                if (segment > 00) {
                    GlStateCache.translate3f(0.0f, 0.0f, 0.05859375F * 0.8F * segment);
                }

                this.renderer.renderItem(stack, model);
                GlStateCache.popMatrix();
            }
        }

        GlStateCache.popMatrix();
        GlStateCache.disableRescaleNormal();
        GlStateCache.disableBlend();

        this.mc.getShaderManager().textureManager.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        this.mc.getShaderManager().textureManager.getTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION).restoreLastBlurMipmap();
    }

    public OrbitRenderer() {
        super(StringTable4.strings[331], 16);

        instance = this;
        this.random = new Random();
        this.renderer = mc.getItemRenderer();
    }

    private double absFloat(float x) {
        return (double) ((x > 00f) ? x : -x);
    }

    /**
     * Maps stack size to copies: 1 or less gives 1, 2 to 16 gives 2, 17 to 32 gives 3, 33 to 48
     * gives 4, and above 48 gives 5. So 20 items draw 3 copies.
     */
    private int getSegmentCount(ItemStack stack) {
        int count = 1;

        if (stack.stackSize > 48) {
            count = 5;
        } else if (stack.stackSize > 32) {
            count = 4;
        } else if (stack.stackSize > 16) {
            count = 3;
        } else if (stack.stackSize > 1) {
            count = 2;
        }

        return count;
    }
}
