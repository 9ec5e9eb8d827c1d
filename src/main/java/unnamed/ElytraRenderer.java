/*
 * Each copy of the block is drawn through the block render dispatcher with the texture atlas
 * bound, inside its own push/pop pair, so offsets do not leak between copies. The two back copies
 * share an outer matrix that is flipped on Y and turned 42 degrees. The head copy starts from the
 * model head's transform, reached through a cast to ModelPig.
 */
package unnamed;

/**
 * Layer that draws three copies of one block on an adult, visible MushroomCow: two on its back and one on
 * its head.
 */
public class ElytraRenderer implements RenderLayer2
{
    private final ItemEntityRenderer renderer;

    public ElytraRenderer(final ItemEntityRenderer dragonRendererIn)
    {
        this.renderer = dragonRendererIn;
    }

    public void renderElytra(final MushroomCow enderDragonEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (!enderDragonEntity.isChildEntity() && !enderDragonEntity.isInvisible()) {
            final BlockRenderDispatcher blockrendererdispatcher = Minecraft.getMinecraft().getEffectRenderer();
            this.renderer.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
            GlStateCache.enableCullFace();
            // The cull face is switched to 1028 here and set back to 1029 before culling is
            // disabled, so later draws see the usual setting. A negative Y scale reverses triangle
            // winding, which is why the opposite face is culled while this layer draws.
            GlStateCache.setCullFace(1028);
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(1.0f, -1.0f, 1.0f);
            GlStateCache.translate3f(0.2f, 0.35f, 0.5f);
            GlStateCache.rotate(42.0f, 0.0f, 1.0f, 0.0f);
            GlStateCache.pushMatrix();
            // The same -0.5, -0.5, 0.5 shift comes before every block copy. To move one copy,
            // change the translates placed before this shift.
            GlStateCache.translate3f(-0.5f, -0.5f, 0.5f);
            blockrendererdispatcher.renderHeldBlock(Blocks.backBlock.getDefaultState(), 1.0f);
            GlStateCache.popMatrix();
            GlStateCache.pushMatrix();
            // The second back copy is offset from the first and turned another 42 degrees, 84
            // degrees in total relative to the entity, because it sits inside the outer rotation.
            GlStateCache.translate3f(0.1f, 0.0f, -0.6f);
            GlStateCache.rotate(42.0f, 0.0f, 1.0f, 0.0f);
            GlStateCache.translate3f(-0.5f, -0.5f, 0.5f);
            blockrendererdispatcher.renderHeldBlock(Blocks.backBlock.getDefaultState(), 1.0f);
            GlStateCache.popMatrix();
            GlStateCache.popMatrix();
            GlStateCache.pushMatrix();
            ((ModelPig)this.renderer.getMainModel()).head.postRender(0.0625f);
            // After postRender(0.0625), which is one sixteenth, the third block is placed relative
            // to the head part rather than the body.
            GlStateCache.scale3f(1.0f, -1.0f, 1.0f);
            GlStateCache.translate3f(0.0f, 0.7f, -0.2f);
            GlStateCache.rotate(12.0f, 0.0f, 1.0f, 0.0f);
            GlStateCache.translate3f(-0.5f, -0.5f, 0.5f);
            blockrendererdispatcher.renderHeldBlock(Blocks.backBlock.getDefaultState(), 1.0f);
            GlStateCache.popMatrix();
            GlStateCache.setCullFace(1029);
            GlStateCache.disableCullFace();
        }
    }

    @Override
    public boolean isTranslucent()
    {
        return true;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // The cast assumes this layer is only attached to renderers of MushroomCow.
        this.renderElytra((MushroomCow)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
