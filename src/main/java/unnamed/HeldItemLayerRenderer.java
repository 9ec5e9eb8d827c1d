/*
 * Layer that draws the block an Enderman carries, through the block render dispatcher with the
 * texture atlas bound. A fixed translate-rotate-scale sequence inside one push/pop pair places the
 * block. It is lit with the lightmap value from the entity's getLightColor.
 */
package unnamed;

public class HeldItemLayerRenderer implements RenderLayer2
{
    private final JitteringMobRenderer renderer;

    public HeldItemLayerRenderer(final JitteringMobRenderer endermanRendererIn)
    {
        this.renderer = endermanRendererIn;
    }

    public void renderHeldItem(final Enderman endermanEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        final BlockState2 iblockstate = endermanEntity.getCarriedBlock();
        // Nothing is drawn when the carried block's material is Material.air.
        if (iblockstate.getBlock().getMaterial() != Material.air)
        {
            final BlockRenderDispatcher blockrendererdispatcher = Minecraft.getMinecraft().getEffectRenderer();
            // Rescale-normal is needed because the block is scaled by 0.5 below; it keeps lighting
            // normals at unit length. It is switched off again at the end.
            GlStateCache.enableRescaleNormal();
            GlStateCache.pushMatrix();
            GlStateCache.translate3f(0.0f, 0.6875f, -0.75f);
            GlStateCache.rotate(20.0f, 1.0f, 0.0f, 0.0f);
            GlStateCache.rotate(45.0f, 0.0f, 1.0f, 0.0f);
            GlStateCache.translate3f(0.25f, 0.1875f, 0.25f);
            final float f = 0.5f;
            // Scaling X and Y by -0.5 halves the block and turns it 180 degrees about Z, because
            // two negated axes make a rotation rather than a mirror.
            GlStateCache.scale3f(-f, -f, f);
            final int i = endermanEntity.getLightColor(partialTicks);
            // The packed light is split into two lightmap coordinates: remainder and quotient by
            // 65536. For example, 15728880 gives 240 and 240.
            final int j = i % 65536;
            final int k = i / 65536; GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, j / 1.0f, k / 1.0f);
            // White colour, so the block keeps its own texture colours.
            GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            this.renderer.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
            blockrendererdispatcher.renderHeldBlock(iblockstate, 1.0f);
            GlStateCache.popMatrix();
            GlStateCache.disableRescaleNormal();
        }
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.renderHeldItem((Enderman)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }
}
