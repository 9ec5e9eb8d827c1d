package unnamed;

/**
 * Layer that draws a player's cape while the cape option is on, laid out by the cosmetics
 * renderer (renderPlayerRig), which also skips players without a cape.
 */
public class CapeLayer implements RenderLayer2<LivingEntity2>
{
    private final HumanoidRenderer renderer;

    public CapeLayer(final HumanoidRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public void render(final LivingEntity2 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        final Minecraft minecraft = Minecraft.getMinecraft();
        // The cast assumes this layer is only attached to the player renderer.
        if (minecraft.gameSettings.showCape)
        {
            minecraft.client.cosmetics.renderPlayerRig((AbstractPlayerEntity) entity, this.renderer, partialTicks);
        }
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }
}
