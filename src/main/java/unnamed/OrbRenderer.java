/*
 * Draws an ExperienceOrb as a single camera-facing textured quad and then calls the base render.
 * It takes a 16-unit cell from a 64-unit sheet by icon index and sets lightmap coordinates from
 * the orb's packed brightness. It computes a pulsing colour, turns the quad toward the camera,
 * scales it, and flushes it with blending on. All transforms sit inside a push/pop pair.
 */
package unnamed;

public class OrbRenderer extends EntityRenderer2 {

    private static final ResourceLocation TEXTURE = new ResourceLocation(ItemKeys.strings[8743 & ~27345]);

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderOrb((ExperienceOrb)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getOrbTexture((ExperienceOrb)entity);
    }

    public OrbRenderer(RenderManager renderManager) {
        super(renderManager);
        // These are set after the super constructor, so they replace whatever shadow values the
        // base set.
        this.shadowSize = 0.15F;
        this.shadowOpacity = 0.75F;
    }

    protected ResourceLocation getOrbTexture(ExperienceOrb orb) {
        return TEXTURE;
    }

    public void renderOrb(ExperienceOrb orb, double x, double y, double z, float yaw, float partialTicks) {
        // The matrix push is paired with the popMatrix near the end, so the translate, rotations
        // and scale do not leak into later rendering.
        GlStateCache.pushMatrix();
        GlStateCache.translate3f((float) x, (float) y, (float) z);
        bindEntityTexture(orb);
        int iconIndex = orb.getIconIndex();
        // The sheet is 4 cells wide. Icon 6 gives column 2 and row 1, so u runs from 0.5 to 0.75
        // and v from 0.25 to 0.5. Icons from 16 up give v past 1.0.
        float minU = ((float)(iconIndex % 4 * 16 + 0) / 64.0F);
        float maxU = ((float)(iconIndex % 4 * 16 + 16) / 64.0F);
        float minV = ((float)(iconIndex / 4 * 16 + 0) / 64.0F);
        float maxV = ((float)(iconIndex / 4 * 16 + 16) / 64.0F);
        float size = 1.0F;
        float halfSize = 0.5F;
        float yOffset = 0.25F;
        int packed = orb.getBrightnessForRender(partialTicks);
        // The low 16 bits become block light and the rest become sky light. For example, 15728880
        // splits into 240 and 240. Dividing by 1.0F leaves both unchanged.
        int blockLight = packed % 65536;
        int skyLight = packed / 65536;
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)blockLight /  1.0F, (float)skyLight / 1.0F);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        float maxColor = 255.0F;
        // time advances half a unit per tick. Red swings from 0 to 255, green stays at 255, and
        // blue uses a 4π/3 phase and a 0.1 factor, so it stays from 0 to 51. At time 0, red is 127
        // and blue is 3.
        float time = ((float)orb.ticksExisted + partialTicks) / 2.0F;
        int red = (int)((MathHelper.sin(time + 0.0F) + 1.0F) * 0.5F * maxColor);
        int one = 1;
        int blue = (int)((MathHelper.sin(time + 4.1887903F) + 1.0F) * ((float)one / (float)10) * maxColor);
        // Turning by 180 minus the camera yaw and then by the negative camera pitch makes the quad
        // face the camera.
        GlStateCache.rotate(180.0F - this.context.cameraYaw, 0.0F, 1.0F, 0.0F);
        GlStateCache.rotate(-this.context.cameraPitch, 1.0F, 0.0F, 0.0F);
        float orbScale = 0.3F;
        GlStateCache.scale3f(0.3F, 0.3F, 0.3F);
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 buffer = tessellator.getBuffer();
        // Mode 7 is GL_QUADS, so the next four vertices form one quad.
        buffer.begin(7, VertexFormats2.POSITION_TEX_COLOR_NORMAL);
        int colorR = red;
        int colorG = 255;
        int colorB = blue;
        // A non-negative light-map colour replaces the pulsing colour with its packed RGB, so
        // 0xFF8000 gives 255, 128, 0. A negative value keeps the pulse.
        if (GameDisplay.isAmbientOcclusion()) {
            int lightColor = ColorMap.getLightMapColor(time);
            if (lightColor >= 0) {
                colorR = lightColor >> 16 & 255;
                colorG = lightColor >> 8 & 255;
                colorB = lightColor & 255;
            }
        }
        // The corners run from x −0.5 to 0.5 and y −0.25 to 0.75, all at alpha 128. The bottom
        // edge takes maxV so the texture is upright.
        buffer.setVertexPosition(0.0F - halfSize, 0.0F - yOffset, 0.0)
                .setTexCoord(minU, maxV)
                .setColor(colorR, colorG, colorB, 128)
                .setNormal(0.0F, 1.0F, 0.0F)
                .beginVertex();
        buffer.setVertexPosition((size - halfSize), 0.0F - yOffset, 0.0)
                .setTexCoord(maxU, maxV)
                .setColor(colorR, colorG, colorB, 128)
                .setNormal(0.0F, 1.0F, 0.0F)
                .beginVertex();
        buffer.setVertexPosition((size - halfSize), (1.0F - yOffset), 0.0)
                .setTexCoord(maxU, minV)
                .setColor(colorR, colorG, colorB, 128)
                .setNormal(0.0F, 1.0F, 0.0F)
                .beginVertex();
        buffer.setVertexPosition(0.0F - halfSize, (1.0F - yOffset), 0.0)
                .setTexCoord(minU, minV)
                .setColor(colorR, colorG, colorB, 128)
                .setNormal(0.0F, 1.0F, 0.0F)
                .beginVertex();
        // Blending is on only for the flush that draws the quad.
        GlStateCache.enableBlend();
        tessellator.flushBuffer();
        GlStateCache.disableBlend();
        GlStateCache.disableRescaleNormal();
        GlStateCache.popMatrix();
        // This runs after popMatrix, so the base render sees none of the orb's transforms.
        super.renderEntity(orb, x, y, z, yaw, partialTicks);
    }
}
