/*
 * Draws a small two-stroke chevron for a setting widget, with no label and no background, and the
 * flipped flag picks which way it points. All drawing happens in the foreground, shaded by the
 * inherited enabled and hovered state.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class ArrowButton extends SettingWidget {

    private final boolean flipped;

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    protected void drawLabel() {
        return;
    }

    @Override
    public void drawForeground(float partialTicks) {
        // Passes 255 when enabled and hovered, 150 when only enabled and 80 when disabled to the
        // toolbar icon colour.
        ColorUtil.drawTint(enabled ? (hovered ? Client.getToolbarIconColor(255) : Client.getToolbarIconColor(150)) : Client.getToolbarIconColor(80));
        // Texturing is turned off so the lines take the tint colour, then turned back on
        // afterwards.
        GlStateCache.disableActiveTexture();
        GL11.glLineWidth(2);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glBegin(GL11.GL_LINES);
        // Unflipped, the tip sits 2 pixels in from the left edge and the open ends 4 in from the
        // right, so it points left; flipped mirrors this to point right.
        GL11.glVertex2i(getX() + (flipped ? 4 : width - 4), getY() + 1);
        GL11.glVertex2i(getX() + (flipped ? width - 2 : 2), getY() + height / 2);
        GL11.glVertex2i(getX() + (flipped ? width - 2 : 2), getY() + height / 2);
        GL11.glVertex2i(getX() + (flipped ? 4 : width - 4), getY() + height - 1);
        GL11.glEnd();
        GlStateCache.enableActiveTexture();
    }

    @Override
    public void drawBackground(float partialTicks) {

    }

    public ArrowButton(int x, int y, int width, int height, boolean flipped, Setting setting, BiConsumer callback) {
        super(x, y, width, height, setting, callback, null);
        this.flipped = flipped;
    }
}
