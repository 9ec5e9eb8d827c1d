/*
 * Lists every VideoSettings setting as one column of rows 17 px apart inside the editor panel,
 * clips drawing to the panel, and saves GeneralConfig on close.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ScrollingDetailScreen extends BaseEditorScreen
{
    private int yCursor;
    private int scrollOffset3;

    public ScrollingDetailScreen(final Screen returnScreen) {
        super(returnScreen);
    }

    private int getSpan() {
        // Panel width to the right of the button strip. With width 960 and bound 640 this is 800
        // minus 176, which is 624.
        return this.width / 2 + this.getLeftBound() / 2 - (this.width / 2 - this.getLeftBound() / 2 + 16);
    }

    private int getOffsetX(final int offset) {
        // Inner panel width less twice offset, roughly getLeftBound() - 18 - 2 * offset.
        return this.width / 2 + this.getLeftBound() / 2 - offset - (this.width / 2 - this.getLeftBound() / 2 + 18 + offset);
    }

    private double scaleOffset(final double fraction, final int offset) {
        // Y of a 1-based row: row 1 sits 5 px below the panel top, and each further row is offset
        // lower.
        return this.height / 2 - this.getTopBound() / 2 + 5 + (fraction - 1.0) * offset;
    }

    @Override
    public void initGui() {
        this.yCursor = 1;
        this.scrollOffset3 = this.getOffsetX(this.getSpan() / 6) / 8;
        this.components.clear();
        this.containers.clear();
        VideoSettings.INSTANCE.settings.forEach(param4 -> {
            this.addComponent(param4, this.width / 2 - this.getLeftBound() / 2 + 35, (int)this.scaleOffset(this.yCursor, 17));
            this.yCursor += 1;
        });
        // Called after the rows are added, so the button strip is appended to the freshly cleared
        // lists.
        super.initGui();
        this.setScrollBar(new ListContentWidget(VideoSettings.INSTANCE.settings, this.width, this.height, this.height / 2 - this.getTopBound() / 2, this.height / 2 + this.getTopBound() / 2, 17, this.width / 2 + this.getLeftBound() / 2 - 4, 1));
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawBackground();
        final ScaledResolution renderer = this.minecraft.client.getGuiScale();
        // Scissor bounds are in framebuffer pixels, so GUI coordinates are multiplied by the scale
        // factor.
        final int left = (this.width / 2 - this.getLeftBound() / 2) * renderer.getScaleFactor();
        final int top = (this.height / 2 - this.getTopBound() / 2 + 1) * renderer.getScaleFactor();
        this.applyScissor(renderer, left, top, (this.width / 2 + this.getLeftBound() / 2) * renderer.getScaleFactor() - left,
                (this.height / 2 + this.getTopBound() / 2) * renderer.getScaleFactor() - top);
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        GeneralConfig.instance.save();
    }
}
