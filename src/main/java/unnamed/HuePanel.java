/*
 * A vertical hue bar running from 0 at the top to 360 at the bottom. updateHover draws the
 * gradient, a line at the selected hue and an outline. Dragging follows the base widget: onClick
 * while hovered starts it, updateHover calls onDrag each frame, and resetState stops it.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class HuePanel extends Widget3 {

    /**
     * The current selected hue.
     */
    public int hue;

    @Override
    public void updateHover(int mouseX, int mouseY) {
        super.updateHover(mouseX, mouseY);

        /*
        Draw hue gradient.
         */
        for(int i = 0; i < 64; i += 8) {
            int color = ColorUtil.hsvToRgb(i * 360 / 64, 100, 100) | 0xFF000000;
            int nextColor = ColorUtil.hsvToRgb(((i + 8) * 360 / 64), 100, 100) | 0xFF000000;
            ShapeDraw.drawRoundedRect(getX(), getY() + (i / 8 * 6), getX() + width, getY() + (i / 8 * 6 + 6), color, color, nextColor, nextColor, 0);
        }

        GlStateCache.disableActiveTexture();
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glLineWidth(1.0f);

        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 buffer = tessellator.getBuffer();

        /*
        Draw selector
         */
        buffer.begin(GL11.GL_LINES, VertexFormats2.POSITION);
        buffer.setVertexPosition(x, y + ((float) hue * height / upperBound), 0.0).beginVertex();
        buffer.setVertexPosition(x + width, y + ((float) hue * height / upperBound), 0.0).beginVertex();
        tessellator.flushBuffer();

        ShapeDraw.drawRoundedRectOutline(getX() - 0.5f, getY() - 0.2f, getX() + width + 0.4f, getY() + height + 0.4f, 2, 1.5f, new Color(200, 200, 200, 255).getRGB());
    }

    public HuePanel(int x, int y, int width, int height) {
        super(x, y, width, height, 0, 360);
    }

    @Override
    public void onDrag(int mouseX, int mouseY) {
        // Mouse height maps linearly to hue; 12 pixels below the top of a 48-pixel bar gives 90.
        hue = MathHelper.clamp((mouseY - y) * upperBound / height, lowerBound, upperBound);
    }
}
