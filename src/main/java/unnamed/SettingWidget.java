/*
 * Base for widgets bound to a Setting. It keeps the setting and a callback that receives (setting,
 * widget), runs the callback on a click while enabled and hovered, and fixes the order of a
 * render: hover test, background, foreground, label, then hover update. Subclasses override the
 * draw and tick methods.
 */
package unnamed;

import java.util.function.BiConsumer;

public class SettingWidget extends Component {

    protected final Setting setting;
    protected final BiConsumer callback;
    public int yOffset;
    protected boolean rightAligned;


    public SettingWidget(int x, int y, int width, int height, Setting setting, BiConsumer callback, ScrollableGui screen) {
        // The superclass receives null as its callback; clicks go through the BiConsumer stored
        // here instead.
        super(x, y, width, height, true, null, screen);
        this.setting = setting;
        this.callback = callback;
    }

    public SettingWidget(int x, int y, int width, int height, int xOffset, int yOffset, Setting setting, BiConsumer callback, ScrollableGui screen) {
        super(x, y, width, height, true, null, screen);
        this.setting = setting;
        this.callback = callback;
        setXOffset(xOffset);
        setYOffset(yOffset);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (enabled && hovered && callback != null) {
            callback.accept(setting, this);
        }
        // Reports the click as handled whenever the widget is enabled and hovered, even when there
        // is no callback.
        return enabled && hovered;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        // Hover is computed before drawing so both draw methods see this frame's state;
        // updateHover runs afterwards and only while enabled.
        isHovered(mouseX, mouseY);
        drawBackground(partialTicks);
        drawForeground(partialTicks);
        if (setting.getName() != null) {
            drawLabel();
        }
        if (enabled) {
            updateHover(mouseX, mouseY);
        }
    }

    protected void drawLabel() {
        // The label goes 7 px right of the box unless rightAligned is set, and is centred for a 10
        // px text height plus yOffset; height 12 gives +1.
        Client.fontRegular.drawCenteredString(setting.getName(), x + (rightAligned ? 0 : width + 7), getY() + (height - 10) / 2.0F + yOffset, 0xFFFFFF);
    }
}
