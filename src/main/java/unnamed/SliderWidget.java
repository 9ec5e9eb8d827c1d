/*
 * Renders a half-height cell with the same press-driven box animation as the key cell, plus a
 * short rounded bar centered horizontally whose colors are sampled at its two ends.
 */
package unnamed;

public class SliderWidget extends KeyBindElement {

    @Override
    public float getHeight() {
        return super.getHeight() / 2.0F;
    }

    @Override
    public float getWidth() {
        return super.getWidth() * (0.051282052F * 58.5F) + 2.7714286F * 1.4432989F;
    }

    @Override
    public void render() {
        boolean hover = this.updatePressState();
        float scaledHeight = Math.min(1.0F, (float) (System.currentTimeMillis() - this.pressStartTime) / (float) context.itemPadding.getIntValue());
        drawBox(hover, (hover ? scaledHeight : 1.0F - scaledHeight) * (0.33454546F * 2.3913043F));
        // Ends of the bar, placed at fixed offsets to the left and right of the cell's center.
        float x1 = this.getWidth() / 2.0F - 7.3469386F * 1.3611112F, x2 = this.getWidth() / 2.0F + 31.923077F * 0.31325302F;
        // Corners are passed left, right, left, right, so the bar's color varies only across its
        // width, with each end sampled from the text color at its own x.
        ColorUtil.drawRoundedRect((int) x1, ~0x7ffc & 0x3e23, (int) x2, 0x4815 & 0x1124, getColorAt(context.textColor.getColor(), x1, hover), getColorAt(context.textColor.getColor(), x2, hover), getColorAt(context.textColor.getColor(), x1, hover), getColorAt(context.textColor.getColor(), x2, hover), ~0x2ff2 & 0x6b2);
    }

    public SliderWidget(RegistryEntry registryEntry, ToolbarPanel toolbarPanel) {
        super(registryEntry, toolbarPanel);
    }
}
