/*
 * Builds the transform in a fixed order: an optional child shrink, then the model's itemHolder
 * part, a base offset, one of four branches chosen by item kind, and a shared final tilt. The item
 * is then drawn in third person. The four branches are head items that render as blocks, the bow,
 * full-3D items and all other items. Everything sits in one push/pop pair, so nothing leaks into
 * later layers.
 */
package unnamed;

/**
 * Layer that draws the item held by a Witch, attached to the model's item-holding part.
 */
public class HandItemRenderer implements RenderLayer2
{
    private final HeadLayerRenderer renderer;

    @Override
    public boolean isTranslucent()
    {
        return false;
    }

    public void renderHand(final Witch villagerEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        ItemStack itemstack = villagerEntity.getHeldItem();
        if (itemstack != null) {
            // Resets the colour to white so an earlier tint does not colour the item.
            GlStateCache.setColor3f(1.0f, 1.0f, 1.0f);
            GlStateCache.pushMatrix();
            // For child models the item is moved by 0.625, tilted 20 degrees about X and halved in
            // size.
            if (this.renderer.getMainModel().isChild) {
                GlStateCache.translate3f(0.0f, 0.625f, 0.0f);
                GlStateCache.rotate(-20.0f, -1.0f, 0.0f, 0.0f);
                final float f = 0.5f;
                GlStateCache.scale3f(f, f, f);
            }
            ((WitchModel)this.renderer.getMainModel()).itemHolder.postRender(0.0625f);
            GlStateCache.translate3f(-0.0625f, 0.53125f, 0.21875f);
            final Item item = itemstack.getItem();
            final Minecraft minecraft = Minecraft.getMinecraft();
            // Only ItemHead items whose block renders as a block, given the item damage, take this
            // branch. Other head items fall through to the bow and 3D checks.
            if (item instanceof ItemHead && minecraft.getEffectRenderer().rendersAsBlock(Block.getBlockFromItem(item), itemstack.getItemDamage())) {
                GlStateCache.translate3f(0.0f, 0.0625f, -0.25f);
                GlStateCache.rotate(30.0f, 1.0f, 0.0f, 0.0f);
                GlStateCache.rotate(-5.0f, 0.0f, 1.0f, 0.0f);
                final float f = 0.375f;
                // The negative Y scale flips the item, as the bow and 3D branches also do. Items
                // in the last branch are not flipped.
                GlStateCache.scale3f(f, -f, f);
            }
            else if (item == Items.bow) {
                GlStateCache.translate3f(0.0f, 0.125f, -0.125f);
                GlStateCache.rotate(-45.0f, 0.0f, 1.0f, 0.0f);
                final float f = 0.625f;
                GlStateCache.scale3f(f, -f, f);
                GlStateCache.rotate(-100.0f, 1.0f, 0.0f, 0.0f);
                GlStateCache.rotate(-20.0f, 0.0f, 1.0f, 0.0f);
            }
            else if (item.isFull3D()) {
                // Items that rotate around are turned 180 degrees about Z and moved by -1/16 on Y
                // before the shared 3D transform.
                if (item.shouldRotateAround()) {
                    GlStateCache.rotate(180.0f, 0.0f, 0.0f, 1.0f);
                    GlStateCache.translate3f(0.0f, -0.0625f, 0.0f);
                }
                this.renderer.applyTransform();
                GlStateCache.translate3f(0.0625f, -0.125f, 0.0f);
                final float f = 0.625f;
                GlStateCache.scale3f(f, -f, f);
                GlStateCache.rotate(0.0f, 1.0f, 0.0f, 0.0f);
                GlStateCache.rotate(0.0f, 0.0f, 1.0f, 0.0f);
            }
            else {
                GlStateCache.translate3f(0.1875f, 0.1875f, 0.0f);
                final float f = 0.875f;
                GlStateCache.scale3f(f, f, f);
                GlStateCache.rotate(-20.0f, 0.0f, 0.0f, 1.0f);
                GlStateCache.rotate(-60.0f, 1.0f, 0.0f, 0.0f);
                GlStateCache.rotate(-30.0f, 0.0f, 0.0f, 1.0f);
            }
            // Every branch gets this final tilt of -15 degrees about X and 40 degrees about Z.
            GlStateCache.rotate(-15.0f, 1.0f, 0.0f, 0.0f);
            GlStateCache.rotate(40.0f, 0.0f, 0.0f, 1.0f);
            minecraft.getCommandManager().renderItemInHand(villagerEntity, itemstack, TransformType.THIRD_PERSON);
            GlStateCache.popMatrix();
        }
    }

    public HandItemRenderer(final HeadLayerRenderer villagerRendererIn)
    {
        this.renderer = villagerRendererIn;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // The cast assumes this layer is only attached to renderers of Witch.
        this.renderHand((Witch)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
