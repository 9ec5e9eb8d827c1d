/*
 * A horizontal slider for a numeric setting. sliderPosition holds a fraction of the track, and
 * FastMath converts between that fraction and the stepped value. While dragging, updateHover snaps
 * the pointer to a step and reports through the callback. mouseReleased ends the drag and reports
 * again. drawForeground draws the track, the fill, the knob and the current value.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.function.BiConsumer;

public class SliderWidget2 extends SettingWidget
{
    private final float stepSize;
    private boolean dragging;
    private final float maxValue;
    private final float minValue;
    public float sliderPosition;

    public SliderWidget2(int x, int y, int width, int height, float minVal, float maxVal, float stepVal, float initialValue, Setting entry, BiConsumer callback, ScrollableGui parentScreen)
    {
        super(x, y, width, height, entry, callback, parentScreen);
        this.minValue = minVal;
        this.maxValue = maxVal;
        this.stepSize = stepVal;
        // The initial value is turned into a track fraction by FastMath.normalize using the same
        // bounds and step.
        this.sliderPosition = FastMath.normalize(initialValue, minVal, maxVal, stepVal);
        this.rightAligned = true;
    }

    protected float roundValue(float value)
    {
        // Going through the String form avoids binary float digits. 0.125f becomes "0.125", which
        // rounds half up to 0.13.
        BigDecimal bigVal = new BigDecimal(String.valueOf(value));
        bigVal = bigVal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigVal.floatValue();
    }

    @Override
    public void updateHover(int mouseX, int mouseY)
    {
        if(this.dragging)
        {
            // The track is inset 4 pixels on each side. With getX() 0 and width 108, a mouse at 54
            // gives 50 / 100 = 0.5. Positions past the ends fall outside 0..1 until lerpClamped
            // bounds them.
            float position = (float)(mouseX - (this.getX() + 4)) / (float)(this.width - 8);
            // Converting to a value and back snaps the knob to the nearest step.
            this.sliderPosition = FastMath.normalize(FastMath.lerpClamped(position, this.minValue, this.maxValue, this.stepSize), this.minValue, this.maxValue, this.stepSize);
            this.callback.accept(this.setting, this);
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button)
    {
        if(this.enabled && this.hovered)
        {
            // A click sets the raw fraction, not snapped or clamped, and starts a drag. The next
            // updateHover snaps it.
            this.sliderPosition = (float)(mouseX - (this.getX() + 4)) / (float)(this.width - 8);
            return this.dragging = true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button)
    {
        this.dragging = false;
        // Fires on every release, including when no drag was active.
        this.callback.accept(this.setting, this);
    }

    @Override
    public void drawForeground(float partialTicks)
    {
        // track, filled part up to the knob, then the knob itself
        ShapeDraw.drawRoundedRect(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 2.0F, Client.getToolbarIconColor(50));
        // The fill runs to the knob's centre, 4 pixels past its left edge.
        ShapeDraw.drawRoundedRect(this.getX(), this.getY(), this.getX() + this.sliderPosition * (float)(this.width - 8) + 4.0F, this.getY() + this.height, 2.0F, this.hovered ? Client.getToolbarIconColor(150) : Client.getToolbarIconColor(100));
        // The 8-pixel knob's left edge travels over width-8, so 0 and 1 put it flush with each
        // end.
        ShapeDraw.drawRoundedRect(this.getX() + this.sliderPosition * (float)(this.width - 8), this.getY(), this.getX() + this.sliderPosition * (float)(this.width - 8) + 8.0F, this.getY() + this.height, 2.2F, Client.getToolbarIconColor(255));
        float value = this.roundValue(FastMath.lerpClamped(this.sliderPosition, this.minValue, this.maxValue, this.stepSize));
        // The rounded value is drawn starting at the slider's right edge, 1 pixel above its top.
        Client.fontRegular.drawString(String.valueOf(value), this.getX() + this.width, this.getY() - 1, 0xFFFFFF);
    }

    @Override
    public void drawBackground(float partialTicks)
    {
        super.drawBackground(partialTicks);
    }
}
