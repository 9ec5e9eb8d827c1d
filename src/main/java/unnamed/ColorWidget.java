/*
 * Shows one entry of a setting's value list, centred between a left and a right arrow button that
 * step the index. Both arrows are added to the container's component list so the container draws
 * them and routes clicks to them. After each step, updateArrows decides which arrows may still be
 * used.
 */
package unnamed;

import java.util.function.BiConsumer;

public class ColorWidget extends SettingWidget {

    public int index;

    private final ArrowButton prevButton;
    private final ArrowButton nextButton;

    @Override
    public void tick() {

    }

    @Override
    public void drawForeground(float partialTicks) {
        // The value at index plus 1 is shown, so list entry 0 is never displayed; the text is
        // centred across the width and a 10-pixel line is centred in the height.
        Client.fontRegular.drawString((String) setting.getValues().get(index + 1), getX() + ((int) (width - Client.fontRegular.getStringWidth((String) setting.getValues().get(index + 1))) / 2), getY() + ((height - 10) / 2), 0xFFFFFF);
    }

    @Override
    public void drawBackground(float partialTicks) {

    }

    public ColorWidget(int x, int y, int xOffset, int width, int height, int index, Setting setting, BiConsumer callback, ScrollableGui container) {
        super(x, y, width, height, setting, callback, container);
        this.index = index;
        setXOffset(xOffset);
        rightAligned = true;

        container.components.add(prevButton = new ArrowButton(getX(), getY(), 10, height, false, setting, (widget, value) -> {
            this.index -= 1;
            updateArrows();
        }));

        container.components.add(nextButton = new ArrowButton(getX() + width - 10, getY(), 10, height, true, setting, (widget, value) -> {
            this.index += 1;
            updateArrows();
        }));

        updateArrows();
    }

    private void updateArrows() {
        prevButton.enabled = index == 0 ? false : true;
        // Next is disabled at size minus 2 so index plus 1 stays in range; with 4 values, index
        // runs 0 to 2 and shows values 1 to 3.
        nextButton.enabled = index == setting.getValues().size() - 2 ? false : true;
    }
}
