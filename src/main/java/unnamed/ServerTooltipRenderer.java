/*
 * Draws a 160x32 popup at the top right for a Tech, sliding it down from above the screen and back
 * up. show starts a timed popup with a translated title that ends after progress passes 1.
 * showDelayed starts one whose startTime lies 2500 ahead; it then stays fully shown until clear
 * resets server and startTime. render builds its own projection in setupOverlay before drawing.
 */
package unnamed;

public class ServerTooltipRenderer extends GuiComponent {

    private static final ResourceLocation tooltipTexture = new ResourceLocation(NamePool.strings[~0x3a00 & 0x3d7]);

    private final Minecraft minecraft;
    private final MobRenderer renderer;
    private Tech server;
    private long startTime;
    private String title;
    private String description;
    private boolean instant;
    private int scaledWidth;
    private int scaledHeight;

    public ServerTooltipRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.renderer = minecraft.getItemRenderer();
    }

    public void clear() {
        this.server = null;
        this.startTime = 0L;
    }

    public void show(Tech tech) {
        this.title = I18n2.translate(TextPool.strings[0x2af & 0x322f]);
        this.description = tech.toTemplate().getText();
        this.startTime = Minecraft.getSystemTime();
        this.server = tech;
        this.instant = false;
    }

    public void render() {
        if (this.server != null && this.startTime != 0L && Minecraft.getMinecraft().player != null) {
            // progress is elapsed time over 3000, so a timed popup stops once it passes 1. In
            // instant mode it is capped at 0.5 and never expires, and its negative values before
            // startTime keep it off screen.
            double progress = (Minecraft.getSystemTime() - this.startTime) / 3000.0D;
            if (!this.instant) {
                if (progress < 0.0D || progress > 1.0D) {
                    this.startTime = 0L;
                    return;
                }
            } else if (progress > 0.5D) {
                progress = 0.5D;
            }

            this.setupOverlay();
            GlStateCache.disableDepthTest();
            GlStateCache.setDepthMask(false);
            // Slide in during the first part and out during the last part
            double math = progress * 2.0D;
            if (math > 1.0D) {
                math = 2.0D - math;
            }

            // The offset is 36 * (1 - 4 * fold(2 * progress))^4, clamped at zero. For example,
            // progress 0.05 gives 1 - 0.4 = 0.6 and 0.6^4 = 0.1296, so yOffset = -4; from 0.125 to
            // 0.875 the offset is 0. A delayed popup at progress -0.5 gives 5^4 = 625 and yOffset
            // -22500.
            math *= 4.0D;
            math = 1.0D - math;
            if (math < 0.0D) {
                math = 0.0D;
            }

            math *= math;
            math *= math;
            int x = this.scaledWidth - 160;
            int yOffset = 0 - (int)(math * 36.0D);
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.enableActiveTexture();
            this.minecraft.getTextureManager().bindTexture(tooltipTexture);
            GlStateCache.disableLighting();
            this.drawTexturedModalRect(x, yOffset, 96, 202, 160, 32);
            // Instant mode wraps the description to 120 pixels with no title line; timed mode
            // shows the title and the description on two single rows.
            if (this.instant) {
                this.minecraft.fontRenderer.drawSplitString(this.description, x + 30, yOffset + 7, 120, -1);
            } else {
                this.minecraft.fontRenderer.drawString(this.title, x + 30, yOffset + 7, -256);
                this.minecraft.fontRenderer.drawString(this.description, x + 30, yOffset + 18, -1);
            }

            // Lighting is switched on only around the item draw of server.cost at the popup's
            // left, and afterwards the depth mask and depth test are restored.
            LightingSetup.setupLightingTransform();
            GlStateCache.disableLighting();
            GlStateCache.enableRescaleNormal();
            GlStateCache.enableColorMaterial();
            GlStateCache.enableLighting();
            this.renderer.renderGuarded(this.server.cost, x + 8, yOffset + 8);
            GlStateCache.disableLighting();
            GlStateCache.setDepthMask(true);
            GlStateCache.enableDepthTest();
        }
    }

    /**
     * Resets both matrices and takes the scaled GUI size, from client.getGuiScale() when
     * categoryIcons is enabled and from a new ScaledResolution otherwise. It then sets an
     * orthographic view with y growing downward over depth 1000 to 3000, and the -2000 translation
     * places drawing inside that range.
     */
    private void setupOverlay() {
        GlStateCache.setViewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        GlStateCache.setMatrixMode(5889);
        GlStateCache.loadIdentity();
        GlStateCache.setMatrixMode(5888);
        GlStateCache.loadIdentity();
        this.scaledWidth = this.minecraft.displayWidth;
        this.scaledHeight = this.minecraft.displayHeight;

        ScaledResolution scale = VideoSettings.INSTANCE.categoryIcons.isEnabled() ? this.minecraft.client.getGuiScale() : new ScaledResolution(this.minecraft);

        this.scaledWidth = scale.getScaledWidth();
        this.scaledHeight = scale.getScaledHeight();
        GlStateCache.clear(256);
        GlStateCache.setMatrixMode(5889);
        GlStateCache.loadIdentity();
        GlStateCache.setOrtho(0.0D, this.scaledWidth, this.scaledHeight, 0.0D, 1000.0D, 3000.0D);
        GlStateCache.setMatrixMode(5888);
        GlStateCache.loadIdentity();
        GlStateCache.translate3f(0.0F, 0.0F, -2000.0F);
    }

    public void showDelayed(Tech tech) {
        this.title = tech.toTemplate().getText();
        this.description = tech.getDescription();
        // Putting startTime in the future makes progress negative for the first 2500 units, so the
        // popup waits off screen before it slides in.
        this.startTime = Minecraft.getSystemTime() + 2500L;
        this.server = tech;
        this.instant = true;
    }
}
