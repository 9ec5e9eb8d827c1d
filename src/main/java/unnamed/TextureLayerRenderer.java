/*
 * Layer that draws a ModelPigLarge overlay with a fixed texture over a DyeableAnimal that is
 * neither dyed nor invisible, tinted with the animal's colour. An animal whose custom name equals
 * a fixed ShaderStringTable string instead cycles through every DyeColor, crossfading each pair
 * over 25 ticks. When ambient occlusion is on, CustomColors may replace the colours. The overlay
 * copies the host's attributes and animations before drawing.
 */
package unnamed;

public class TextureLayerRenderer implements RenderLayer2
{
    private final CubeRenderer renderer;
    private final ModelPigLarge overlayModel;
    private static final ResourceLocation host;

    public TextureLayerRenderer(final CubeRenderer target) {
        this.overlayModel = new ModelPigLarge();
        this.renderer = target;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.renderTexture((DyeableAnimal)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isTranslucent()
    {
        return true;
    }

    public void renderTexture(final DyeableAnimal sheepEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (!sheepEntity.isDyed() && !sheepEntity.isInvisible()) {
            this.renderer.bindTexture(TextureLayerRenderer.host);
            if (sheepEntity.hasCustomName() && ShaderStringTable.strings[0x12cc & ~0x7539].equals(sheepEntity.getCustomName())) {
                final int k = 1;
                // The colour index moves on once every 25 ticks and is offset by the entity id, so
                // named animals drift out of step. For example, ticksExisted 60 with id 7 gives l
                // = 2 + 7 = 9.
                final int l = sheepEntity.ticksExisted / 25 + sheepEntity.getEntityId();
                final int i1 = DyeColor.values().length;
                final int j1 = l % i1;
                // Indices wrap modulo the number of dye colours, so the last colour blends back
                // into the first.
                final int k2 = (l + 1) % i1;
                // blend between two consecutive colours over 25 ticks
                final float f7 = (sheepEntity.ticksExisted % 25 + partialTicks) / 25.0f;
                float[] afloat1 = DyeableAnimal.getRgb(DyeColor.byIndex(j1));
                float[] afloat2 = DyeableAnimal.getRgb(DyeColor.byIndex(k2));
                if (GameDisplay.isAmbientOcclusion()) {
                    afloat1 = CustomColors.getFloatTable(DyeColor.byIndex(j1), afloat1);
                    afloat2 = CustomColors.getFloatTable(DyeColor.byIndex(k2), afloat2);
                }
                // Per-channel linear mix: f7 = 0 gives the first colour and f7 near 1 gives the
                // next. For example, ticksExisted 60 with partialTicks 0 gives f7 = 10/25 = 0.4.
                GlStateCache.setColor3f(afloat1[0] * (1.0f - f7) + afloat2[0] * f7, afloat1[1] * (1.0f - f7) + afloat2[1] * f7, afloat1[2] * (1.0f - f7) + afloat2[2] * f7);
            }
            else {
                float[] tightneckShirtColor = DyeableAnimal.getRgb(sheepEntity.getColor());
                if (GameDisplay.isAmbientOcclusion()) {
                    tightneckShirtColor = CustomColors.getFloatTable(sheepEntity.getColor(), tightneckShirtColor);
                }
                GlStateCache.setColor3f(tightneckShirtColor[0], tightneckShirtColor[1], tightneckShirtColor[2]);
            }
            // Attributes are copied before animations are applied, so the overlay starts from the
            // host's state.
            this.overlayModel.setModelAttributes(this.renderer.getMainModel());
            this.overlayModel.setLivingAnimations(sheepEntity, limbSwing, limbSwingAmount, partialTicks);
            this.overlayModel.render(sheepEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    static {
        host = new ResourceLocation(ShaderStringTable.strings[~0x3d38 & 0x17c5]);
    }
}
