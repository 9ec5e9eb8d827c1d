/*
 * Edits a colour setting through a swatch that expands into a checkbox, a slider, a
 * saturation/brightness square, an alpha bar and a hue bar placed to its left. The constructor
 * seeds hue, saturation, brightness and alpha from the setting's stored colour. Each frame,
 * drawForeground rebuilds currentRgb from the panels; when expanded, it draws them and passes the
 * setting and the widget to the callback. Clicks go to every sub-widget, releases end their drags,
 * and a click on the swatch itself toggles expansion and notifies the toggle listener.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

public class ConfigWidget extends SettingWidget {

    /**
     * Told the new expanded state each time a click on the swatch toggles it.
     */
    private final ToggleListener toggleListener;

    /**
     * The current RGB value of the color.
     */
    public int currentRgb;

    /**
     * The alpha value taken over from the alpha panel.
     */
    public int selectedIndex;

    /**
     * Determines if the slider is expanded.
     */
    public boolean expanded = false;

    /**
     * The opacity bar
     */
    public final Slider opacityBar;

    /**
     * The brightness panel.
     */
    public final Checkbox brightnessBar;

    /**
     * The hue panel.
     */
    public final HuePanel huePanel;

    /**
     * The saturation panel.
     */
    public final SaturationPanel saturationPanel;

    /**
     * The alpha panel.
     */
    public final HeightGraphWidget alphaPanel;

    /**
     * Sub-widgets sit at fixed offsets left of the swatch: the hue bar at x minus 14, the alpha
     * bar at minus 28, the 100-wide square at minus 132, and the checkbox and slider further out.
     */
    public ConfigWidget(int x, int y, int width, int height, int lowerBound, int upperBound, Setting setting, ToggleListener toggleListener, BiConsumer<Setting, SettingWidget> callback, ScrollableGui container) {
        super(x, y, width, height, lowerBound, upperBound, setting, callback, container);
        rightAligned = true;

        /*
        Setup sliders
         */
        brightnessBar = new Checkbox(getX() - 132 - 50, getY(), 10, 10, WidgetStringTable.strings[551], setting.getColor().isActive(), null);
        opacityBar = new Slider(getX() - 132 - 70, getY() + 12, 50, 5, 1.0f, 80.0f, 1.0f, setting.getColor().getOffset(), WidgetStringTable.strings[552], null, container);
        saturationPanel = new SaturationPanel(getX() - 28 - 4 - 100, getY(), 100, 48);
        alphaPanel = new HeightGraphWidget(getX() - 28, getY(), 10, 48);
        huePanel = new HuePanel(getX() - 14, getY(), 10, 48);
        this.toggleListener = toggleListener;

        /*
        Setup color.
         */
        currentRgb = new Color(setting.getColorValue(), true).getRGB();
        int[] hsv = ColorUtil.rgbToHsv(currentRgb & 0xFFFFFF);
        // A hue of -1 from the conversion is stored as 0, keeping the hue bar inside its 0 to 360
        // range.
        huePanel.hue = hsv[0] == -1 ? 0 : hsv[0];
        saturationPanel.pointX = hsv[1];
        saturationPanel.pointY = hsv[2];
        // Alpha comes from the full ARGB value because the HSV conversion above was given only the
        // low 24 bits.
        alphaPanel.graphHeight = ColorUtil.extractAlpha(currentRgb);
    }

    @Override
    public void drawBackground(float partialTicks) {
        /*
        Draw background.
         */
        ShapeDraw.drawRoundedRect(getX(), getY(), getX() + width, getY() + height, 2, setting.getColorValue());
        ShapeDraw.drawRoundedRectOutline(getX(), getY(), getX() + width, getY() + height, 2, 2, new Color(255, 255, 255, 100).getRGB());
    }

    @Override
    public void drawForeground(float partialTicks) {
        // Y positions are copied from getY every frame so the panels follow the swatch when its
        // position changes.
        brightnessBar.y = getY();
        opacityBar.y = getY() + 12;
        saturationPanel.y = getY();
        alphaPanel.y = getY();
        huePanel.y = getY();

        // The colour is rebuilt before the text is drawn, so the printed red, green and blue
        // numbers track the current drag.
        currentRgb = ColorUtil.hsvToRgb(huePanel.hue, saturationPanel.pointX, saturationPanel.pointY);

        String format = WidgetStringTable.strings[553];

        Object[] formatParams = new Object[3];
        formatParams[0] = ColorUtil.toColor(currentRgb).getRed();
        formatParams[1] = ColorUtil.toColor(currentRgb).getGreen();
        formatParams[2] = ColorUtil.toColor(currentRgb).getBlue();

        FontDraw.drawString(String.format(format, formatParams), getX() + 13, getY() + 1.5f, 0xFFFFFF);

        /*
        Display sliders
         */
        selectedIndex = alphaPanel.graphHeight;

        if(expanded) {
            brightnessBar.render(mouseX, mouseY, partialTicks);
            opacityBar.render(mouseX, mouseY, partialTicks);
            saturationPanel.drawSelector(huePanel.hue, mouseX, mouseY);
            alphaPanel.drawSelector(currentRgb, mouseX, mouseY);
            huePanel.updateHover(mouseX, mouseY);
            // Runs once per frame while expanded, not only when a value changes.
            callback.accept(setting, this);
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Every sub-widget gets the click even when collapsed; a panel only starts following the
        // mouse if it is hovered.
        brightnessBar.mouseClicked(mouseX, mouseY, button);
        opacityBar.mouseClicked(mouseX, mouseY, button);
        saturationPanel.onClick(mouseX, mouseY, button);
        alphaPanel.onClick(mouseX, mouseY, button);
        huePanel.onClick(mouseX, mouseY, button);

        if(enabled && hovered) {
            expanded = !expanded;

            toggleListener.apply(this, expanded);
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        brightnessBar.mouseReleased(mouseX, mouseY, state);
        opacityBar.mouseReleased(mouseX, mouseY, state);
        // Clearing each panel's drag flag stops it following the mouse once the button is
        // released.
        saturationPanel.resetState();
        alphaPanel.resetState();
        huePanel.resetState();
    }
}
