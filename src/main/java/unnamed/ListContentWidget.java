/*
 * Scroll bar for a list laid out in rows of itemsPerRow items. It draws no entries itself: it only
 * counts rows and draws a rounded track and thumb at a fixed x. Height added through
 * addContentHeight lets a screen lengthen the scroll range when its widgets expand.
 */
package unnamed;

import java.awt.Color;
import java.util.Set;

public class ListContentWidget extends ScrollBar
{
    private final Set items;
    private final int itemsPerRow;
    private final int slotHeight;
    private int extraContentHeight;

    public ListContentWidget(final Set items, final int width, final int height, final int top, final int bottom, final int slotHeight, final int left, final int itemsPerRow) {
        super(Minecraft.getMinecraft(), width, height, top, bottom, slotHeight);
        this.items = items;
        // The slotHeight field takes the left argument, and getScrollbarX returns it; the
        // slotHeight argument only reaches the superclass.
        this.slotHeight = left;
        this.itemsPerRow = itemsPerRow;
    }

    @Override
    protected void drawBackground() {
    }

    @Override
    protected void drawEntry(final int slotIndex, final int x, final int y, final int heightIn, final int mouseXIn, final int mouseYIn) {
    }

    @Override
    protected void elementClicked(final int slotIndex, final boolean isDoubleClick, final int mouseXIn, final int mouseYIn) {
    }

    @Override
    protected boolean isSelected(final int slotIndex) {
        return false;
    }

    @Override
    protected int getRowCount() {
        // Ceiling division: 7 items at 3 per row give 3 rows, and 6 items give 2. An itemsPerRow
        // of zero throws ArithmeticException.
        return (this.items.size() % this.itemsPerRow != 0) ? ((int)Math.ceil((double)this.items.size() / this.itemsPerRow)) : (this.items.size() / this.itemsPerRow);
    }

    @Override
    public void drawScreen(final int x, final int y, final float partialTicks) {
        super.drawScreen(x, y, partialTicks);
        // Kept for the drawForeground call at the end of onScroll.
        this.mouseX = x;
        this.mouseY = y;
    }

    @Override
    public int getScrollbarX() {
        return this.slotHeight;
    }

    @Override
    public void onScroll(final int amount, final int width) {
        if (this.getMaxScroll() > 0) {
            // Thumb length is the track height squared over the content height, clamped to at
            // least 32 and at most track minus 8. A 200 px track over 800 px of content gives 50.
            final int l = MathHelper.clamp((this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight(), 32, this.bottom - this.top - 8);
            // Scrolling past either end shortens the thumb by the overshoot, capped at a fixed
            // fraction of its length.
            final int min = l - (int)Math.min((this.scrollAmount < 0.0) ? ((int)(-this.scrollAmount)) : ((this.scrollAmount > this.getMaxScroll()) ? ((int)this.scrollAmount - this.getMaxScroll()) : 0), l * (0.42613636363636365 * 1.76));
            // The thumb top follows scroll progress: halfway through the 50 px example it sits at
            // top plus 75, clamped inside the track.
            final int min2 = Math.min(Math.max(this.getScrollAmount() * (this.bottom - this.top - min) / this.getMaxScroll() + this.top, this.top), this.bottom - min);
            ColorUtil.drawRoundedRect(width - 5, this.top, width - 5 + 3, this.bottom - 1, 3.09375f * 0.4848485f, new Color(0, 0, 0, 100).getRGB());
            ColorUtil.drawRoundedRect(width - 5, min2, width - 5 + 3, min2 + min - 1, 0.36363637f * 4.125f, Client.getToolbarIconColor(150));
            ColorUtil.drawRoundedRect(width - 5, min2, width - 5 + 0.08108108f * 33.916668f, min2 + min - 5.5f * 0.22727273f, 0.21428572f * 7.0f, Client.getToolbarIconColor(255));
        }
        this.drawForeground(this.mouseX, this.mouseY);
    }

    @Override
    protected int getContentHeight() {
        // Extra height added through addContentHeight, which applies no bounds.
        return super.getContentHeight() + this.extraContentHeight;
    }

    public void addContentHeight(final int x) {
        this.extraContentHeight += x;
    }
}
