package unnamed;

import java.util.Random;

/**
 * Layer that draws a burst of light rays from a dying DragonEntity's body: more and longer rays as
 * deathTicks runs to 200, fading out over the last quarter. The rays are seeded the same every
 * frame so they hold still.
 */
public class DragonDeathLayer implements RenderLayer2
{
    public void renderDeath(final DragonEntity dragon, final float partialTicks)
    {
        if (dragon.deathTicks <= 0)
        {
            return;
        }

        final BufferHolder holder = BufferHolder.getSharedInstance();
        final VertexBuilder2 buffer = holder.getBuffer();
        LightingSetup.disableLighting();
        final float progress = (dragon.deathTicks + partialTicks) / 200.0f;
        // Fully bright until 0.75, then fading to nothing at 1.
        final float fade = progress > 0.75f ? (progress - 0.75f) / 0.25f : 0.0f;
        final Random random = new Random(17L);
        GlStateCache.disableActiveTexture();
        GlStateCache.setShadeModel(7425);
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(770, 1);
        GlStateCache.disableAlphaTest();
        GlStateCache.enableCullFace();
        GlStateCache.setDepthMask(false);
        GlStateCache.pushMatrix();
        GlStateCache.translate3f(0.0f, -1.0f, -2.0f);
        final int rays = (int)(progress * 40.0f);

        for (int i = 0; i < rays; ++i)
        {
            // Each ray points its own random way and turns slowly with progress.
            GlStateCache.rotate(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f);
            GlStateCache.rotate(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f);
            GlStateCache.rotate(random.nextFloat() * 360.0f + progress * 90.0f, 0.0f, 0.0f, 1.0f);
            final float length = random.nextFloat() * 16.0f + 4.0f + fade * 8.0f;
            final float width = random.nextFloat() * 1.5f + 1.0f;
            final int alpha = (int)(255.0f * (1.0f - fade));
            // A fan from a bright centre to a transparent purple rim.
            buffer.begin(6, VertexFormats2.positionColorFormat);
            buffer.setVertexPosition(0.0D, 0.0D, 0.0D).setColor(255, 255, 255, alpha).beginVertex();
            buffer.setVertexPosition(-width, length, 0.0D).setColor(255, 0, 255, 0).beginVertex();
            buffer.setVertexPosition(0.0D, length, width).setColor(255, 0, 255, 0).beginVertex();
            buffer.setVertexPosition(width, length, 0.0D).setColor(255, 0, 255, 0).beginVertex();
            buffer.setVertexPosition(0.0D, length, -width).setColor(255, 0, 255, 0).beginVertex();
            buffer.setVertexPosition(-width, length, 0.0D).setColor(255, 0, 255, 0).beginVertex();
            holder.flushBuffer();
        }

        GlStateCache.popMatrix();
        GlStateCache.setDepthMask(true);
        GlStateCache.disableCullFace();
        GlStateCache.disableBlend();
        GlStateCache.setShadeModel(7424);
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateCache.enableActiveTexture();
        GlStateCache.enableAlphaTest();
        LightingSetup.enableLighting();
    }

    @Override
    public void render(final LivingEntity2 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.renderDeath((DragonEntity) entity, partialTicks);
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }
}
