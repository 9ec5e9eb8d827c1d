/*
 * A square for picking saturation across and brightness up for a given hue. drawSelector redraws
 * it and its marker, and through updateHover it applies an active drag. pointX is a pixel offset
 * clamped to 0 through 100, matching the 100-wide panel, while pointY is a percentage of the
 * height.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class SaturationPanel extends Widget3 {

    /**
     * Saturation
     */
    public int pointX;

    /**
     * Brightness
     */
    public int pointY;

    public SaturationPanel(int x, int y, int width, int height) {
        super(x, y, width, height, -1, -1);
    }

    /**
     * Draws the color selector.
     *
     * @param hue     The hue.
     * @param mouseX  The X coordinate of the mouse.
     * @param mouseY  The Y coordinate of the mouse.
     */
    public void drawSelector(int hue, int mouseX, int mouseY) {
        updateHover(mouseX, mouseY);

        GlStateCache.disableActiveTexture();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateCache.setShadeModel(GL11.GL_SMOOTH);

        // The bottom corners are black, the top right is the pure hue at full saturation and
        // brightness, and the top left is white; smooth shading blends the colours between them.
        GL11.glBegin(GL11.GL_POLYGON);
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
        GL11.glVertex2f(getX(), getY() + height);

        GL11.glVertex2f(getX() + width, getY() + height);

        ColorUtil.drawColor(ColorUtil.hsvToRgb(hue, 100, 100), 1.0f);
        GL11.glVertex2f(getX() + width, getY());

        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glVertex2f(getX(), getY());

        GL11.glEnd();

        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 buffer = tessellator.getBuffer();

        GL11.glPointSize(2.0f);
        buffer.begin(GL11.GL_POINTS, VertexFormats2.POSITION);
        // Brightness is measured up from the bottom, so a pointY of 50 on a 48-pixel square puts
        // the marker 24 pixels from the top.
        buffer.setVertexPosition(getX() + pointX,
                getY() + height - ((float)pointY * height / 100), 0.0).beginVertex();
        tessellator.flushBuffer();

        // Restores the default point size so later point drawing is not enlarged.
        GL11.glPointSize(1.0f);

        ShapeDraw.drawRoundedRectOutline(getX() - 0.5f, getY() - 0.2f, getX() + width + 0.4f, getY() + height + 0.4f, 2, 1.5f, new Color(200, 200, 200, 255).getRGB());
    }

    @Override
    public void onDrag(int mouseX, int mouseY) {
        pointX = MathHelper.clamp(mouseX - getX(), 0, 100);
        // Clicking 12 pixels below the top of a 48-pixel square gives (48 - 12) * 100 / 48 = 75.
        pointY = MathHelper.clamp((height - (mouseY - getY())) * 100 / height, 0, 100);
    }
}
