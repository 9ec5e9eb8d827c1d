package unnamed;

/**
 * Layer that draws the item held by a HeadEntity, attached to the model's item-holding part.
 */
public class HandItemRenderer implements RenderLayer2
{
    private final HeadLayerRenderer renderer;

    @Override
    public boolean isTranslucent()
    {
        return false;
    }

    public void renderHand(final HeadEntity villagerEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        ItemStack itemstack = villagerEntity.getHeldItem();
        if (itemstack != null) {
            // Resets the colour to white so the item is not tinted by colour state set earlier.
            GlState.setColor3f(1.0f, 1.0f, 1.0f);
            GlState.pushMatrix();
            if (this.renderer.getMainModel().isChild) {
                GlState.translate3f(0.0f, 0.625f, 0.0f);
                GlState.rotate(-20.0f, -1.0f, 0.0f, 0.0f);
                final float f = 0.5f;
                GlState.scale3f(f, f, f);
            }
            ((HeadModel)this.renderer.getMainModel()).itemHolder.postRender(0.0625f);
            GlState.translate3f(-0.0625f, 0.53125f, 0.21875f);
            final Item item = itemstack.getItem();
            final GameClient3 minecraft = GameClient3.getMinecraft();
            // Items that render as a block get a smaller mirrored placement; the check takes the
            // stack's raw damage into account.
            if (item instanceof ItemHead && minecraft.getEffectRenderer().rendersAsBlock(Block2.getBlockFromItem(item), itemstack.getItemDamageRaw())) {
                GlState.translate3f(0.0f, 0.0625f, -0.25f);
                GlState.rotate(30.0f, 1.0f, 0.0f, 0.0f);
                GlState.rotate(-5.0f, 0.0f, 1.0f, 0.0f);
                final float f = 0.375f;
                GlState.scale3f(f, -f, f);
            }
            else if (item == Items.angledItem) {
                GlState.translate3f(0.0f, 0.125f, -0.125f);
                GlState.rotate(-45.0f, 0.0f, 1.0f, 0.0f);
                final float f = 0.625f;
                GlState.scale3f(f, -f, f);
                GlState.rotate(-100.0f, 1.0f, 0.0f, 0.0f);
                GlState.rotate(-20.0f, 0.0f, 1.0f, 0.0f);
            }
            else if (item.isFull3D()) {
                if (item.shouldRotateAround()) {
                    GlState.rotate(180.0f, 0.0f, 0.0f, 1.0f);
                    GlState.translate3f(0.0f, -0.0625f, 0.0f);
                }
                this.renderer.applyTransform();
                GlState.translate3f(0.0625f, -0.125f, 0.0f);
                final float f = 0.625f;
                GlState.scale3f(f, -f, f);
                // These turns are zero degrees and change nothing.
                GlState.rotate(0.0f, 1.0f, 0.0f, 0.0f);
                GlState.rotate(0.0f, 0.0f, 1.0f, 0.0f);
            }
            else {
                GlState.translate3f(0.1875f, 0.1875f, 0.0f);
                final float f = 0.875f;
                GlState.scale3f(f, f, f);
                GlState.rotate(-20.0f, 0.0f, 0.0f, 1.0f);
                GlState.rotate(-60.0f, 1.0f, 0.0f, 0.0f);
                GlState.rotate(-30.0f, 0.0f, 0.0f, 1.0f);
            }
            // These two turns apply after every branch above.
            GlState.rotate(-15.0f, 1.0f, 0.0f, 0.0f);
            GlState.rotate(40.0f, 0.0f, 0.0f, 1.0f);
            minecraft.getCommandManager().renderItemInHand(villagerEntity, itemstack, DisplayContext.thirdPerson);
            GlState.popMatrix();
        }
    }

    public HandItemRenderer(final HeadLayerRenderer villagerRendererIn)
    {
        this.renderer = villagerRendererIn;
    }

    @Override
    public void render(final LivingEntity entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // The cast assumes this layer is only attached to renderers of HeadEntity.
        this.renderHand((HeadEntity)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
