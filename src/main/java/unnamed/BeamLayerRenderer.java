/*
 * Render layer that draws an extra HeadAccessoriesModel over a visible SlimeBase with standard
 * alpha blending. Before each draw the extra model copies the host's main-model attributes, so its
 * pose matches the host.
 */
package unnamed;

public class BeamLayerRenderer implements RenderLayer2
{
    private final ModelBase beamModel;
    private final BeamHost host;

    public BeamLayerRenderer(final BeamHost host) {
        this.beamModel = new HeadAccessoriesModel(0);
        this.host = host;
    }

    public void renderBeam(final SlimeBase beamEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (!beamEntity.isInvisible()) {
            // Colour is reset to opaque white so a tint left by an earlier layer does not carry
            // over onto this model.
            GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateCache.enableNormalize();
            GlStateCache.enableBlend();
            // GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA blending. Blend and normalize are switched
            // off again after the draw, so later draws are unaffected.
            GlStateCache.setBlendFunc(770, 771);
            this.beamModel.setModelAttributes(this.host.getMainModel());
            this.beamModel.render(beamEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlStateCache.disableBlend();
            GlStateCache.disableNormalize();
        }
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.renderBeam((SlimeBase)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isTranslucent()
    {
        return true;
    }
}
