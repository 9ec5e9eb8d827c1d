/*
 * Render layer that redraws the host renderer's main model over a tamed, visible Wolf, using a
 * fixed texture tinted by the wolf's collar colour. render casts the entity and hands off to
 * renderArrow. The host supplies both the texture binding and the model, so the layer must be
 * attached to a renderer whose model suits a Wolf.
 */
package unnamed;

public class ArrowLayerRenderer implements RenderLayer2
{
    private final BossRenderer host;
    private static final ResourceLocation TEXTURE;

    @Override
    public boolean isTranslucent()
    {
        return true;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // The cast throws ClassCastException if the entity passed in is not a Wolf.
        this.renderArrow((Wolf)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void renderArrow(final Wolf wolfEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (wolfEntity.isTamed() && !wolfEntity.isInvisible()) {
            this.host.bindTexture(ArrowLayerRenderer.TEXTURE);
            // The collar's dye value is mapped back to a DyeColor, and DyeableAnimal gives its RGB
            // triple. When ambient occlusion is on, CustomColors may replace that triple.
            final DyeColor collarColor = DyeColor.byIndex(wolfEntity.getCollarColor().getDyeValue());
            float[] rgb = DyeableAnimal.getRgb(collarColor);
            if (GameDisplay.isAmbientOcclusion()) {
                rgb = CustomColors.getRgb(collarColor, rgb);
            }
            GlStateCache.setColor3f(rgb[0], rgb[1], rgb[2]);
            this.host.getMainModel().render(wolfEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    public ArrowLayerRenderer(final BossRenderer wolfRendererIn) {
        this.host = wolfRendererIn;
    }

    static {
        TEXTURE = new ResourceLocation(ItemKeys.strings[~0x1407 & 0x13f4]);
    }
}
