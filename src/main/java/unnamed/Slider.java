/*
 * A horizontal slider that stores its position as a fraction of a track inset 4 px on each side.
 * The shown value comes from FastMath.lerpClamped over minValue..maxValue with step. A click jumps
 * the knob and starts a drag, and while dragging updateHover recomputes, snaps and reports the
 * fraction on every frame. Release ends the drag and reports once more. Listeners receive (slider,
 * fraction) rather than the value, so getValue is needed to convert it.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.function.BiConsumer;

public class Slider extends Component {

    private final float maxValue, minValue, step;
    public float fraction;
    private final String label;
    private boolean dragging;
    private final BiConsumer changeListener;

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (enabled && hovered) {
            // The fraction is measured from x+4 over width−8: x=100, width=108 and mouse 154 give
            // (154−104)/100 = 0.5. It is not clamped or snapped until the next updateHover.
            fraction = (float) (mouseX - (getX() + 4)) / (width - 8);
            // The assignment yields true, so the click is reported as handled.
            return dragging = true;
        }
        return false;
    }

    @Override
    public void drawBackground(float partialTicks) {
        super.drawBackground(partialTicks);
    }

    protected float roundValue(float value) {
        // Rounds through the float's decimal string to two places, half up, so 0.125f becomes 0.13
        // instead of being affected by binary representation.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    public Slider(int x, int y, int width, int height, float minValue, float maxValue, float step, float defaultVal, String label, BiConsumer listener, ScrollableGui screen) {
        super(x, y, width, height, true, null, screen);
        this.label = label;
        this.changeListener = listener;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        fraction = FastMath.normalize(defaultVal, minValue, maxValue, step);
    }

    @Override
    public void drawForeground(float partialTicks) {
        RenderUtil.drawRoundedRect(getX(), getY() + 2, getX() + width, getY() + height + 2, 2f, Client.getToolbarIconColor(50));
        RenderUtil.drawRoundedRect(getX(), getY() + 2, getX() + (fraction * (width - 8)) + 4f, getY() + height + 2, 2f, hovered ? Client.getToolbarIconColor(150) : Client.getToolbarIconColor(100));
        // The knob is 8 px wide and starts at fraction × (width − 8), so it spans the 4 px insets
        // at both ends; the fill above stops at its centre.
        RenderUtil.drawRoundedRect(getX() + fraction * (width - 8), getY() + 2, getX() + (fraction * (width - 8)) + 8f, getY() + height + 2, 2.2f, Client.getToolbarIconColor(255));
        float value = roundValue(FastMath.lerpClamped(fraction, minValue, maxValue, step));
        // The label is drawn to the left of the slider and the rounded value to the right of it.
        Client.fontRegular.drawString(label, getX() - width - 5, getY() - 1, 0xFFFFFF);
        Client.fontRegular.drawString(String.valueOf(value), getX() + width, getY() - 1, 0xFFFFFF);
    }

    @Override
    public void updateHover(int mouseX, int mouseY) {
        if (dragging) {
            fraction = (float) (mouseX - (getX() + 4)) / (width - 8);
            // Converting to a stepped, clamped value and back makes the fraction land on a step
            // inside 0..1, so the knob snaps.
            fraction = FastMath.normalize(FastMath.lerpClamped(fraction, minValue, maxValue, step), minValue, maxValue, step);
            if (changeListener != null) {
                changeListener.accept(this, fraction);
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        // The listener runs on every release reaching this widget, whether or not a drag was
        // active.
        dragging = false;
        if (changeListener != null) {
            changeListener.accept(this, fraction);
        }
    }

    public float getValue() {
        return FastMath.lerpClamped(fraction, minValue, maxValue, step);
    }
}
