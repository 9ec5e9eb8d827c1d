/*
 * Draws a loading screen into an offscreen framebuffer and then shows it. The screen has a white
 * background, a centred logo texture, a rounded progress bar made of a track and a fill, and an
 * optional message above the bar. Each setMessage call stores the text, advances progress by one
 * and redraws at once, so the bar fills in steps of 1/maxProgress. render runs setupProjection,
 * draws, and lets flushFrame copy the framebuffer to the screen before the display is updated.
 * Sizes are fixed when the object is constructed.
 */
package unnamed;

import java.awt.Font;

import org.lwjgl.opengl.GL11;

public class LoadingScreenRenderer {

    private final Minecraft minecraft;
    private final Framebuffer framebuffer;
    private final FontRenderer fontRenderer;
    /**
     * Captured once in the constructor, and every size used below comes from it.
     */
    private final ScaledResolution resolution;
    private final ResourceLocation texture;
    private String text;
    /**
     * Starts at 0, and only setMessage raises it.
     */
    private int progress;
    private final int maxProgress;
    /**
     * The three colours are packed ARGB, and drawProgressRing splits each into channels.
     */
    private final int trackColor;
    private final int progressColor;
    private final int textColor;


    public void setMessage(String message) {
        this.text = message;
        this.progress += 1;
        this.render();
    }


    private void setupProjection() {
        this.framebuffer.bindFramebuffer(false);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        double width = this.resolution.getScaledWidth();
        double height = this.resolution.getScaledHeight();
        // Y runs downward from 0 at the top. The near plane is 1000 and the far plane 3000 (4000 ×
        // 0.75), and the −2000 translate below places z = 0 drawing inside that range.
        GL11.glOrtho(0.0D, width, height, 0.0D, 1000.0D, 4000.0D * 0.75D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        // With depth testing off, later draws simply paint over earlier ones, so the order of
        // steps in render sets what ends up on top.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }


    public void render() {
        setupProjection();
        int width = this.resolution.getScaledWidth();
        int height = this.resolution.getScaledHeight();
        GuiComponent.drawRect(0, 0, width, height, 0xFFFFFFFF);
        drawLogo(width, height);
        float x1 = 160.0F;
        float y1 = 10.0F;
        // The bar is 160 units wide and 10 tall, centred, with its top 40 units above the bottom
        // edge. On a 320-wide screen it runs from x = 80 to x = 240.
        float x2 = width / 2.0F - x1 / 2.0F;
        float y2 = height - 40.0F;
        float x3 = x2 + x1;
        float y3 = y2 + y1;
        drawProgressRing(x2, y2, x3, y3, 8.0D, this.trackColor);
        // With progress 3 of 12, the fill ends 160 × 0.25 = 40 units right of x2. With maxProgress
        // 0, the float division yields infinity or NaN rather than throwing.
        float progressX3 = x2 + x1 * ((float)this.progress / this.maxProgress);

        if (this.text != null) {
            // The message baseline sits 11 units above the bar's top edge.
            drawCenteredText(this.fontRenderer, this.text, width / 2.0F, y2 - 11.0F, this.textColor);
        }

        // The fill is drawn last with the same corner radius, over the full-width track.
        drawProgressRing(x2, y2, progressX3, y3, 8.0D, this.progressColor);
        flushFrame();
        this.minecraft.updateDisplay();
    }


    private void flushFrame() {
        // The framebuffer is drawn at its pixel size, the scaled size times the scale factor,
        // which matches the size the constructor allocated.
        int scaleFactor = this.resolution.getScaleFactor();
        this.framebuffer.unbind();
        this.framebuffer.drawFullscreen(this.resolution.getScaledWidth() * scaleFactor, this.resolution.getScaledHeight() * scaleFactor);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glFlush();
    }


    public LoadingScreenRenderer(Minecraft minecraft, int maxProgress) {
        this.minecraft = minecraft;
        this.texture = new ResourceLocation(StringTable.values[~0x4ea0 & ~0x4ae1 & (0x721e & 0x419e)]);
        this.fontRenderer = new FontRenderer(new Font(null, Font.PLAIN, 18));
        this.resolution = new ScaledResolution(minecraft);
        int scaleFactor = this.resolution.getScaleFactor();
        // The framebuffer is allocated in real pixels, not scaled units.
        this.framebuffer = new Framebuffer(this.resolution.getScaledWidth() * scaleFactor, this.resolution.getScaledHeight() * scaleFactor, (0xC7B & ~0x6ED) != 0);
        this.trackColor = 0xFFF5F5F5;
        this.progressColor = 0xFFDA4253;
        this.textColor = 0xFFD0D0D0;
        this.maxProgress = maxProgress;
    }


    private void drawLogo(double x, double y) {
        float x1 = 27.0F;
        // On a 320×240 screen the 54-unit logo square gets its top-left corner at (133, 93), which
        // centres it. Here x and y are the screen width and height.
        float y1 = (float) (x / 2.0D - x1);
        float y2 = (float) (y / 2.0D - x1);
        drawTexturedQuad(this.texture, x1, y1, y2);
    }


    public void drawTexturedQuad(ResourceLocation texture, float size, float x, float y) {
        float width = 2.0F * size;
        float height = 2.0F * size;
        float u = 0.0F;
        float v = 0.0F;
        GL11.glEnable(GL11.GL_BLEND);
        this.minecraft.getTextureManager().bindTexture(texture);
        GL11.glBegin(GL11.GL_QUADS);
        // Because u and v are 0, the texture coordinates run from 0 to 1 and the whole texture
        // covers the 2 × size square. For example, (0 + 27) / 27 = 1.
        GL11.glTexCoord2d(u / size, v / size);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2d(u / size, (v + size) / size);
        GL11.glVertex2d(x, y + height);
        GL11.glTexCoord2d((u + size) / size, (v + size) / size);
        GL11.glVertex2d(x + width, y + height);
        GL11.glTexCoord2d((u + size) / size, v / size);
        GL11.glVertex2d(x + width, y);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_BLEND);
    }


    public void drawCenteredText(FontRenderer fontRenderer, String text, float x, float y, int color) {
        float width = fontRenderer.getStringWidth(text);
        // The string is shifted left by half its measured width, so x marks its centre.
        fontRenderer.drawStringNoShadow(text, x - width / 2.0F, y, color);
    }


    public void drawProgressRing(double x, double y, double x2, double y2, double radius, int color) {
        // For example, 0xFFDA4253 gives alpha 1.0 and red 218/255 ≈ 0.855.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        GL11.glPushAttrib(0);
        // Halving the scale and doubling the coordinates cancel out for the corners. The radius is
        // not doubled, so a radius of 8 draws as 4 screen units.
        GL11.glScaled(0.5D, 0.5D, 0.5D);
        x *= 2.0D;
        y *= 2.0D;
        x2 *= 2.0D;
        y2 *= 2.0D;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(red, green, blue, alpha);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        double x3;
        double y3;
        // Rounded rectangle: four quarter arcs joined into one polygon
        GL11.glBegin(GL11.GL_POLYGON);
        int i = 0;

        // The top-left corner runs from the top edge at (x + r, y) to the left edge at (x, y + r).
        // Each arc adds 31 vertices at 3° steps.
        for (; i <= 90; i += 3) {
            double z = i * Math.PI / 180.0D;
            x3 = x + radius + Math.sin(z) * (radius * -1.0D);
            y3 = y + radius + Math.cos(z) * (radius * -1.0D);
            GL11.glVertex2d(x3, y3);
        }

        i = 90;

        // The bottom-left corner runs from (x, y2 − r) to (x + r, y2).
        for (; i <= 180; i += 3) {
            double z = i * Math.PI / 180.0D;
            x3 = x + radius + Math.sin(z) * (radius * -1.0D);
            y3 = y2 - radius + Math.cos(z) * (radius * -1.0D);
            GL11.glVertex2d(x3, y3);
        }

        i = 0;

        // The bottom-right corner runs from (x2 − r, y2) to (x2, y2 − r).
        for (; i <= 90; i += 3) {
            double z = i * Math.PI / 180.0D;
            x3 = x2 - radius + Math.sin(z) * radius;
            y3 = y2 - radius + Math.cos(z) * radius;
            GL11.glVertex2d(x3, y3);
        }

        i = 90;

        // The top-right corner runs from (x2, y + r) back to (x2 − r, y), which closes the
        // polygon.
        for (; i <= 180; i += 3) {
            double z = i * Math.PI / 180.0D;
            x3 = x2 - radius + Math.sin(z) * radius;
            y3 = y + radius + Math.cos(z) * radius;
            GL11.glVertex2d(x3, y3);
        }

        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Undoes the 0.5 scale from above, so later drawing is back at normal size.
        GL11.glScaled(2.0D, 2.0D, 2.0D);
        GL11.glPopAttrib();
    }
}
