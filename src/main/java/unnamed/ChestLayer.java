package unnamed;

/**
 * Layer that draws whatever non-armor stack an entity wears in its head slot (armor slot 4), fixed
 * to the given head part so it turns with the head. Armor pieces are left to the armor layers.
 */
public class ChestLayer implements RenderLayer2<LivingEntity2>
{
    private final ModelRenderer head;

    public ChestLayer(final ModelRenderer head)
    {
        this.head = head;
    }

    @Override
    public void render(final LivingEntity2 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // Armor slot 4 is held at index 3, as ArmorLayer2.getArmorStack reads it.
        final ItemStack stack = entity.getRenderViewEntity(3);

        if (stack == null || stack.getItem() instanceof BlockItem)
        {
            return;
        }

        GlStateCache.pushMatrix();

        if (entity.isSneaking())
        {
            GlStateCache.translate3f(0.0f, 0.2f, 0.0f);
        }

        if (entity.isChildEntity())
        {
            // A child's head is drawn at three quarters size, lowered onto the smaller body.
            GlStateCache.translate3f(0.0f, 0.375f, 0.0f);
            GlStateCache.scale3f(0.75f, 0.75f, 0.75f);
        }

        this.head.postRender(0.0625f);
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Turned to face forward and flipped upright at 0.625 scale, centred on the head cube.
        final float f = 0.625f;
        GlStateCache.translate3f(0.0f, -0.25f, 0.0f);
        GlStateCache.rotate(180.0f, 0.0f, 1.0f, 0.0f);
        GlStateCache.scale3f(f, -f, -f);
        Minecraft.getMinecraft().getCommandManager().renderItemInHand(entity, stack, TransformType.HEAD);
        GlStateCache.popMatrix();
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }
}
