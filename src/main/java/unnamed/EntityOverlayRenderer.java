/*
 * Layer that draws a ModelHorse overlay with a fixed texture over a Pig, only when the pig is
 * saddled. render casts to Pig and hands off to renderOverlay. The overlay copies the host's
 * main-model attributes so its pose follows the host.
 */
package unnamed;

public class EntityOverlayRenderer implements RenderLayer2
{
    private static final ResourceLocation TEXTURE;
    private final ModelHorse overlayModel;
    private final TropicalFishRenderer host;

    @Override
    public boolean isTranslucent()
    {
        return false;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // Throws ClassCastException for any entity that is not a Pig.
        this.renderOverlay((Pig)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public EntityOverlayRenderer(final TropicalFishRenderer host) {
        this.overlayModel = new ModelHorse(0.5f);
        this.host = host;
    }

    public void renderOverlay(final Pig pigEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (pigEntity.getIsSaddled()) {
            this.host.bindTexture(EntityOverlayRenderer.TEXTURE);
            // Attributes are copied on every draw, before render, so the overlay never lags behind
            // the host pose.
            this.overlayModel.setModelAttributes(this.host.getMainModel());
            this.overlayModel.render(pigEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    static {
        TEXTURE = new ResourceLocation(EndermiteStrings.strings[0xfe7 & ~0x7c90]);
    }
}
