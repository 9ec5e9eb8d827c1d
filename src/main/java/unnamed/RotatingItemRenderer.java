/*
 * Layer that draws Blocks.heldBlock while a VillageDefender's anger timer is non-zero. The block
 * goes through the block render dispatcher and is tilted with the host model's right arm, so it
 * follows the arm. It uses the entity's own lightmap value and the texture atlas, inside one
 * push/pop pair with rescale-normal enabled.
 */
package unnamed;

public class RotatingItemRenderer implements RenderLayer2
{
    private final TiltingMobRenderer renderer;

    public void renderRotating(final VillageDefender zombieEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (zombieEntity.getAngerTimer() != 0) {
            final BlockRenderDispatcher blockrendererdispatcher = Minecraft.getMinecraft().getEffectRenderer();
            GlStateCache.enableRescaleNormal();
            GlStateCache.pushMatrix();
            // rotateAngleX is in radians; 180/π converts it to degrees, and 5 is added. For
            // example, -π/2 gives 5 - 90 = -85 degrees about X.
            GlStateCache.rotate(5.0f + 180.0f * ((ModelHumanoidBig)this.renderer.getMainModel()).rightArm.rotateAngleX / 3.1415927f, 1.0f, 0.0f, 0.0f);
            GlStateCache.rotate(90.0f, 1.0f, 0.0f, 0.0f);
            GlStateCache.translate3f(-0.9375f, -0.625f, -0.9375f);
            final float f = 0.5f;
            // Halves the block and flips it on Y; the rescale-normal enabled above keeps lighting
            // correct under this scale.
            GlStateCache.scale3f(f, -f, f);
            final int k = zombieEntity.getLightColor(partialTicks);
            // Remainder and quotient by 65536 give the two lightmap coordinates from the packed
            // light value.
            final int l = k % 65536;
            final int i1 = k / 65536; GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, l / 1.0f, i1 / 1.0f);
            GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            this.renderer.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
            blockrendererdispatcher.renderHeldBlock(Blocks.heldBlock.getDefaultState(), 1.0f);
            GlStateCache.popMatrix();
            GlStateCache.disableRescaleNormal();
        }
    }

    public RotatingItemRenderer(final TiltingMobRenderer zombieRendererIn)
    {
        this.renderer = zombieRendererIn;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // The cast assumes this layer is only attached to renderers of VillageDefender.
        this.renderRotating((VillageDefender)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }
}
