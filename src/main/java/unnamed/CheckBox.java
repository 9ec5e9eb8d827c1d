/*
 * Draws a boolean setting as a rounded box whose fill brightens while hovered and which shows a
 * tick mark while the setting is true. tick() steps the fill alpha, drawBackground paints the box
 * with it, and drawForeground reads the setting on every frame, so the tick follows the setting
 * with no extra state.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class CheckBox extends SettingWidget {

    /**
     * Fill alpha of the box. It starts at 50, and tick() moves it in steps of 10.
     */
    private int alpha = 50;

    /**
     * Draws a V as two line segments. The first runs from the left edge at half height down to a
     * point at one third of the width and two thirds of the height, and the second runs from there
     * up to the top right. Texturing is switched off around the lines so they draw as plain
     * colour, and offset shifts the whole stroke.
     */
    private void drawTick(float offset, int color) {
        RenderUtil.drawTint(color);
        GlStateCache.disableActiveTexture();
        GL11.glLineWidth(5f);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2f(getX() + 2 + offset, getY() + height / 2 + offset);
        GL11.glVertex2f(getX() + width / 3 + 1 + offset, getY() + height / 3 * 2 + 1 + offset);
        GL11.glVertex2f(getX() + width / 3 + 1 + offset, getY() + height / 3 * 2 + 1 + offset);
        GL11.glVertex2f(getX() + width - 2 + offset, getY() + 3 + offset);
        GL11.glEnd();
        GlStateCache.enableActiveTexture();
    }

    public CheckBox(int x, int y, int width, int height, Setting setting, BiConsumer callback, ScrollableGui screen) {
        super(x, y, width, height, setting, callback, screen);
    }

    @Override
    public void drawBackground(float partialTicks) {
        RenderUtil.drawRoundedRect(getX(), getY(), getX() + width, getY() + height, 2, Client.getToolbarIconColor(alpha));
        RenderUtil.drawRoundedRectOutline(getX(), getY(), getX() + width, getY() + height, 2, 2, Client.getToolbarIconColor(255));
    }

    @Override
    public void drawForeground(float partialTicks) {
        if (setting.getBoolean()) {
            // A faint black copy shifted half a pixel is drawn first, so the white tick drawn over
            // it appears to have a shadow.
            drawTick(0.5f, new Color(0, 0, 0, 50).getRGB());
            drawTick(0, new Color(255, 255, 255, 255).getRGB());
        }
    }

    @Override
    public void tick() {
        // Both bounds are strict. Hovering climbs 50, 60 … 140 and stops, because 150 is not below
        // 150. Leaving hover falls back only to 60, because 50 is not above 50.
        if (hovered && alpha + 10 < 150) {
            alpha += 10;
        } else if (!hovered && alpha - 10 > 50) {
            alpha -= 10;
        }
    }
}
