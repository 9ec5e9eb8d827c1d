package unnamed;

/**
 * Drag panel base. A click while hovered starts a drag, every updateHover continues it and
 * resetState ends it.
 */
public abstract class Widget3 {
    protected final int lowerBound;
    protected final int upperBound;
    public boolean hovered;

    /**
     * While true, each updateHover calls onDrag even if the pointer has left the widget.
     */
    protected boolean needsUpdate;

    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * The X offset of the widget.
     */
    private int offsetX;

    /**
     * The Y offset of the widget.
     */
    private int offsetY;

    /**
     * Sets the offset of this widget on the Y axis.
     *
     * @param offsetY The offset.
     * @return The panel.
     */
    public Widget3 setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * @return The effective Y coordinate of the panel.
     */
    protected int getY() {
        return y + offsetY;
    }

    /**
     * Uses hovered from the last updateHover, so a widget that was never updated cannot start a
     * drag.
     */
    public boolean onClick(int mouseX, int mouseY, int button) {
        if (hovered) {
            needsUpdate = true;
        }
        return hovered;
    }

    public void onDrag(int mouseX, int mouseY) {
    }

    public void updateHover(int mouseX, int mouseY) {
        // Edges are inclusive, so a 10-wide widget accepts 11 pixel columns.
        hovered = mouseX >= getX() && mouseX <= getX() + width &&
                mouseY >= getY() && mouseY <= getY() + height;

        if (needsUpdate) {
            onDrag(mouseX, mouseY);
        }
    }

    /**
     * @return The effective X coordinate of the widget.
     */
    protected int getX() {
        return x + offsetX;
    }

    /**
     * Sets the offset of this widget on the X axis.
     *
     * @param offsetX The offset.
     * @return The panel.
     */
    public Widget3 setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public void resetState() {
        needsUpdate = false;
    }

    public Widget3(int x, int y, int width, int height, int lowerBound, int upperBound) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}
