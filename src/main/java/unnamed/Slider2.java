/*
 * A GuiButton holding a float option: a knob position in 0..1 maps linearly onto
 * minValue..maxValue, and every change is sent to the OptionsCallback under the button id. The
 * position changes when a press lands on the button, while dragging as drawOverlay follows the
 * mouse, or through setPosition and setValue, and each change rebuilds the label from the
 * LabelFormatter or from the translated name and raw value when there is none. drawButton draws
 * render style 1 itself, calling drawOverlay directly, and sends other styles to
 * GuiButton.drawButton.
 */
package unnamed;

/**
 * A button with a slider for a float value
 */
public class Slider2 extends GuiButton
{
    /**
     * Set when a press lands on the slider and cleared in mouseReleased; while true, drawOverlay
     * moves the knob with the mouse every frame.
     */
    public boolean dragging;

    private final LabelFormatter formatter; //The formatter for the label
    private final OptionsCallback option; //Receives the value whenever it changes

    /**
     * The name of this slider
     */
    private final String name;

    /**
     * The minimum and maximum value for the slider
     */
    private final float minValue, maxValue;

    /**
     * The current position
     */
    private float position;

    /**
     * Moves the slider to the mouse and starts dragging if pressed
     */
    @Override
    public boolean isMouseOver(Minecraft mc, int mouseX, int mouseY)
    {
        if (super.isMouseOver(mc, mouseX, mouseY))
        {
            // The track leaves 4 px at each side, so with width 150 the usable span is 142; a
            // mouse 75 px right of x maps to 71/142 = 0.5.
            this.position = (float) (mouseX - (x + 4)) / (float) (width - 8);

            if (this.position < 0.0F)
            {
                this.position = 0.0F;
            }

            if (this.position > 1.0F)
            {
                this.position = 1.0F;
            }

            this.message = formatLabel();
            // The callback is notified on every press, even when the value has not changed.
            this.option.setFloat(this.id, getValue());
            this.dragging = true;
            return true;
        }

        return false;
    }

    /**
     * @return The current value between the minimum and maximum value
     */
    public float getValue()
    {
        // Linear interpolation: min 0, max 10 and position 0.5 give 5.
        return minValue + (maxValue - minValue) * position;
    }

    @Override
    protected int getHoverState(boolean mouseOver)
    {
        return 0;
    }

    /**
     * @return The scaled position
     */
    public float getPosition()
    {
        return position;
    }

    public Slider2(OptionsCallback option, int id, int xPos, int yPos, String name, float min, float max, float start, LabelFormatter formatter)
    {
        // Fixed 150 by 20 size; the initial text is replaced by formatLabel at the end of the
        // constructor.
        super(id, xPos, yPos, 150, 20, StringTable.values[0xb7 & 0x105d]);
        this.name = name;
        this.minValue = min;
        this.maxValue = max;
        // start is not clamped, so a start outside min..max gives a position outside 0..1; the
        // callback is not notified here.
        this.position = (start - min) / (max - min);
        this.formatter = formatter;

        this.option = option;
        // Must follow the formatter assignment because formatLabel reads it.
        this.message = formatLabel();
    }

    /**
     * Sets the position of the slider
     *
     * @param pos A float where 0 is minValue and 1 is maxValue
     */
    public void setPosition(float pos)
    {
        // pos is stored without clamping, and the callback is always notified.
        this.position = pos;
        this.message = formatLabel();
        this.option.setFloat(this.id, getValue());
    }

    @Override
    public void mouseReleased(int x, int y)
    {
        this.dragging = false;
    }

    /**
     * @return The formatted label
     */
    private String formatLabel()
    {
        // Both forms get the translated name; the default joins it, a fixed separator and the
        // unrounded float value.
        return this.formatter == null ? I18n2.translate(this.name) + StringTable.values[0x15b & ~0x6c02] + getValue() : this.formatter.format(this.id, I18n2.translate(this.name), getValue());
    }

    /**
     * Renders the slider knob
     */
    @Override
    protected void drawOverlay(Minecraft mc, int mouseX, int mouseY)
    {
        if (this.visible)
        {
            if (this.dragging)
            {
                // Same mapping and clamping as a press, repeated each frame so the knob tracks the
                // mouse.
                this.position = (float) (mouseX - (x + 4)) / (float) (width - 8);

                if (this.position < 0.0F)
                {
                    this.position = 0.0F;
                }

                if (this.position > 1.0F)
                {
                    this.position = 1.0F;
                }

                this.message = formatLabel();
                this.option.setFloat(this.id, getValue());
            }

            int mode = GameContext.options.display.getRenderStyle();
            if (mode == 0)
            {
                mc.getTextureManager().bindTexture(BUTTON_TEXTURES);
                GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                // Style 0 draws an 8 px knob from two 4 px halves of the button texture, left at x
                // + position * (width - 8).
                drawTexturedModalRect(x + (int) (this.position * (float) (width - 8)), y, 0, 66, 4, 20);
                drawTexturedModalRect(x + (int) (this.position * (float) (width - 8)) + 4, y, 196, 66, 4, 20);
            }
            else if (mode == 2)
            {
                // Style 2 fills a rounded bar from the left edge to the knob's right end and
                // outlines both that bar and the 8 px knob.
                ColorUtil.drawRoundedRect(x, y, x + (int) (this.position * (width - 8)) + 8, y + 20, 2.0F, Client.getToolbarIconColor(40));
                ColorUtil.drawRoundedRectOutline(x, y, x + (int) (this.position * (width - 8)) + 8, y + 20, 2.0F, 2.0F, Client.getToolbarIconColor(255));
                ColorUtil.drawRoundedRectOutline(x + (int) (this.position * (width - 8)), y, x + (int) (this.position * (width - 8)) + 8, y + 20, 2.0F, 2.0F, Client.getToolbarIconColor(255));
            }
        }
    }

    public void setValue(float value, boolean execute)
    {
        // Inverse of getValue; with execute false only the position and label change, for showing
        // a value without notifying the callback.
        this.position = (value - minValue) / (maxValue - minValue);
        this.message = formatLabel();

        if (execute)
        {
            this.option.setFloat(this.id, getValue());
        }
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY)
    {
        if (GameContext.options.display.getRenderStyle() == 1)
        {
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover uses half-open bounds, so the right and bottom edges are outside.
            hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            hoverAnimation.startAnimation(hovered ? 1 : 0, 0.2, Easing2.linear, true);
            hoverAnimation.update();
            int j = this.enabled ? 0xE0E0E0 : 0xA0A0A0;
            drawOverlay(mc, mouseX, mouseY);
            drawCenteredString(mc.fontRenderer, this.message, this.x + this.width / 2, this.y + 5, j);

            if (this.enabled && hoverAnimation.getValue() > 0)
            {
                // As the hover animation grows, grey lines spread from the centre along the top
                // and bottom edges, and an 8 px light segment on each marks the knob within the
                // animated span.
                RenderHelper.drawLine(this.x + this.width / 2 - hoverAnimation.getValue() * this.width / 2.0, this.y, this.x + this.width / 2 + hoverAnimation.getValue() * this.width / 2.0, this.y, 1.0F, 0xFF808080);
                RenderHelper.drawLine(this.x + this.width / 2 - hoverAnimation.getValue() * this.width / 2.0, this.y + this.height, this.x + this.width / 2 + hoverAnimation.getValue() * this.width / 2.0, this.y + this.height, 1.0F, 0xFF808080);
                RenderHelper.drawLine(this.x + this.width / 2 - hoverAnimation.getValue() * this.width / 2.0 + (int) (this.position * (hoverAnimation.getValue() * this.width - 8.0)), this.y, this.x + this.width / 2 - hoverAnimation.getValue() * this.width / 2.0 + (int) (this.position * (hoverAnimation.getValue() * this.width - 8.0)) + 8.0, this.y, 1.0F, 0xE0E0E0);
                RenderHelper.drawLine(this.x + this.width / 2 - hoverAnimation.getValue() * this.width / 2.0 + (int) (this.position * (hoverAnimation.getValue() * this.width - 8.0)), this.y + this.height, this.x + this.width / 2 - hoverAnimation.getValue() * this.width / 2.0 + (int) (this.position * (hoverAnimation.getValue() * this.width - 8.0)) + 8.0, this.y + this.height, 1.0F, 0xE0E0E0);
            }

            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            super.drawButton(mc, mouseX, mouseY);
        }
    }
}
