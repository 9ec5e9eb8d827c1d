/*
 * Layer that draws an entity's held item in third person for any LayerOwner. The main model is
 * cast to ModelBiped on every path. One push/pop pair holds, in order: a child shrink, a player
 * branch driven by blockingSetting, heldItemSetting and blocking state, a skull adjustment and a
 * sneak offset. Non-players get arm size 0.0625 and the default offset.
 */
package unnamed;

public class ItemOnHeadRenderer implements RenderLayer2<LivingEntity2>
{
    private final LayerOwner<?> renderer;

    @Override
    public boolean isTranslucent()
    {
        return false;
    }

    public ItemOnHeadRenderer(final LayerOwner<?> livingEntityRendererIn)
    {
        this.renderer = livingEntityRendererIn;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        ItemStack itemstack = entitylivingbaseIn.getHeldItem();
        if (itemstack != null) {
            GlStateCache.pushMatrix();
            if (this.renderer.getMainModel().isChild) {
                final float f = 0.5f;
                GlStateCache.translate3f(0.0f, 0.625f, 0.0f);
                GlStateCache.rotate(-20.0f, -1.0f, 0.0f, 0.0f);
                GlStateCache.scale3f(f, f, f);
            }
            final Minecraft minecraft = Minecraft.getMinecraft();
            // For players, arm size is 0.0325 while blocking with blockingSetting on, and 0.0625
            // otherwise.
            if (entitylivingbaseIn instanceof EntityPlayer) {
                if (SettingsHolder.instance.blockingSetting.isEnabled()) {
                    if (((EntityPlayer)entitylivingbaseIn).isBlocking()) {
                        ((ModelBiped)this.renderer.getMainModel()).setArmSize(0.0325f);
                        GlStateCache.scale3f(1.05f, 1.05f, 1.05f);
                        // With beforeSetting on, the blocking offset follows sneak progress. At
                        // progress 0 it is (-0.45, 0.25, -0.07), and at progress 1 it is about
                        // (-0.58, 0.32, -0.07), the same values as the plain standing and sneaking
                        // branches.
                        if (OverlayModule.instance.beforeSetting.isEnabled()) {
                            GlStateCache.translate3d(-0.44999998807907104 - 0.12999999523162842 * entitylivingbaseIn.getSneakAnimation().getProgress(), 0.25 + 0.07000000029802322 * entitylivingbaseIn.getSneakAnimation().getProgress(), -0.07000000029802322);
                        }
                        else if (entitylivingbaseIn.isSneaking()) {
                            GlStateCache.translate3d(-0.58, 0.32, -0.07);
                        }
                        else {
                            GlStateCache.translate3d(-0.45, 0.25, -0.07);
                        }
                        GlStateCache.rotate(-24405.0f, 137290.0f, -2.0099E6f, -2.6549E6f);
                    }
                    else {
                        ((ModelBiped)this.renderer.getMainModel()).setArmSize(0.0625f);
                    }
                }
                else {
                    ((ModelBiped)this.renderer.getMainModel()).setArmSize(0.0625f);
                }
                // The player gets the default offset (-0.0625, 0.4375, 0.0625) when
                // heldItemSetting is off or while blocking. When the setting is on and the player
                // is not blocking, the offset is shifted and tilted instead.
                if (!SettingsHolder.instance.heldItemSetting.isEnabled()) {
                    GlStateCache.translate3f(-0.0625f, 0.4375f, 0.0625f);
                }
                else if (!((EntityPlayer)entitylivingbaseIn).isBlocking() && SettingsHolder.instance.heldItemSetting.isEnabled()) {
                    GlStateCache.translate3f(-0.0855f, 0.4775f, 0.1585f);
                    GlStateCache.rotate(-19.0f, 20.0f, 0.0f, -6.0f);
                }
                else if (((EntityPlayer)entitylivingbaseIn).isBlocking()) {
                    GlStateCache.translate3f(-0.0625f, 0.4375f, 0.0625f);
                }
            }
            else {
                ((ModelBiped)this.renderer.getMainModel()).setArmSize(0.0625f);
                GlStateCache.translate3f(-0.0625f, 0.4375f, 0.0625f);
            }
            // For a player with an activeMount, the stack is replaced by a stick stack of count 0.
            // That stick is then the item checked below and passed to renderItemInHand.
            if (entitylivingbaseIn instanceof EntityPlayer && ((EntityPlayer)entitylivingbaseIn).activeMount != null) {
                itemstack = new ItemStack(Items.stick, 0);
            }
            final Item item = itemstack.getItem();
            // Only items whose block has skull type 2 get this placement, scaled to 0.375 and
            // flipped on X and Y.
            if (item instanceof ItemHead && Block.getBlockFromItem(item).getSkullType() == 2) {
                GlStateCache.translate3f(0.0f, 0.1875f, -0.3125f);
                GlStateCache.rotate(20.0f, 1.0f, 0.0f, 0.0f);
                GlStateCache.rotate(45.0f, 0.0f, 1.0f, 0.0f);
                final float f = 0.375f;
                GlStateCache.scale3f(-f, -f, f);
            }
            // Sneak drop: with beforeSetting on it scales with animation progress, up to 0.203125
            // at full progress. Otherwise a fixed 0.203125 is applied, and only while sneaking.
            if (OverlayModule.instance.beforeSetting.isEnabled()) {
                GlStateCache.translate3d(0.0, 0.203125 * entitylivingbaseIn.getSneakAnimation().getProgress(), 0.0);
            }
            else if (entitylivingbaseIn.isSneaking()) {
                GlStateCache.translate3f(0.0f, 0.203125f, 0.0f);
            }
            minecraft.getCommandManager().renderItemInHand(entitylivingbaseIn, itemstack, TransformType.THIRD_PERSON);
            GlStateCache.popMatrix();
        }
    }
}
