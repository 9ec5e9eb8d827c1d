/*
 * Layer that draws an ItemStack of one Blocks.headBlock on a visible RangedMob's head, using the
 * HEAD transform. The host model's head part supplies the base transform. A fixed offset, a
 * half-turn about Y and a 0.625 scale follow, all inside one push/pop pair.
 */
package unnamed;

public class ThrownItemRenderer implements RenderLayer2
{
    private final RangedMobRenderer renderer;

    public ThrownItemRenderer(final RangedMobRenderer endermiteRendererIn)
    {
        this.renderer = endermiteRendererIn;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // The cast assumes this layer is only attached to renderers of RangedMob.
        this.renderThrown((RangedMob)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isTranslucent()
    {
        return true;
    }

    public void renderThrown(final RangedMob entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (!entity.isInvisible()) {
            GlStateCache.pushMatrix();
            this.renderer.getRenderer().head.postRender(0.0625f);
            final float f = 0.625f;
            GlStateCache.translate3f(0.0f, -0.34375f, 0.0f);
            GlStateCache.rotate(180.0f, 0.0f, 1.0f, 0.0f);
            // Negating both Y and Z equals a 180-degree turn about X, so the item is reoriented
            // rather than mirrored.
            GlStateCache.scale3f(f, -f, -f);
            // A new one-item stack is created on every call.
            Minecraft.getMinecraft().getCommandManager().renderItemInHand(entity, new ItemStack(Blocks.headBlock, 1), TransformType.HEAD);
            GlStateCache.popMatrix();
        }
    }
}
