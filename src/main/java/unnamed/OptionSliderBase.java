package unnamed;

/**
 * A 150x20 slider for a float option. The knob stands at the option's normalized value (0..1);
 * pressing or dragging moves it, and every move stores the denormalized value in GameSettings and
 * relabels the slider.
 */
public class OptionSliderBase extends GuiButton {
    /** The knob position, 0 at the option's minimum and 1 at its maximum. */
    private float sliderValue;

    /** Set by a press on the slider, cleared on release; while set the knob follows the mouse. */
    private boolean dragging;

    private final ModelPart2 option;

    public OptionSliderBase(int id, int x, int y, ModelPart2 option) {
        super(id, x, y, 150, 20, "");
        this.option = option;
        GameSettings settings = Minecraft.getMinecraft().gameSettings;
        this.sliderValue = option.normalizeValue(settings.getOptionValue(option));
        this.message = settings.formatOptionLabel(option);
    }

    /**
     * Moves the knob to the mouse and stores the value. The track is inset 4 px on each side, the
     * half width of the knob. The stored value is snapped to the option's step, and the knob is
     * put back at the snapped value.
     */
    private void moveTo(Minecraft minecraft, int mouseX) {
        this.sliderValue = (float) (mouseX - (this.x + 4)) / (float) (this.width - 8);
        this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0F, 1.0F);
        float value = this.option.denormalizeValue(this.sliderValue);
        minecraft.gameSettings.applyFloatOption(this.option, value);
        this.sliderValue = this.option.normalizeValue(value);
        this.message = minecraft.gameSettings.formatOptionLabel(this.option);
    }

    /** A press on the slider moves the knob there and starts dragging. */
    @Override
    public boolean isMouseOver(Minecraft minecraft, int mouseX, int mouseY) {
        if (super.isMouseOver(minecraft, mouseX, mouseY)) {
            this.moveTo(minecraft, mouseX);
            this.dragging = true;
            return true;
        }

        return false;
    }

    /** The background always uses the disabled row; the knob is drawn over it. */
    @Override
    protected int getHoverState(boolean mouseOver) {
        return 0;
    }

    /** Follows the mouse while dragging, then draws the 8 px knob. */
    @Override
    protected void drawOverlay(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                this.moveTo(minecraft, mouseX);
            }

            int knobX = this.x + (int) (this.sliderValue * (float) (this.width - 8));

            if (GameContext.options.display.getRenderStyle() == 0) {
                minecraft.getTextureManager().bindTexture(BUTTON_TEXTURES_HOVER);
                GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                this.drawTexturedModalRect(knobX, this.y, 0, 66, 4, 20);
                this.drawTexturedModalRect(knobX + 4, this.y, 196, 66, 4, 20);
            } else {
                ShapeDraw.drawRoundedRectOutline(knobX, this.y, knobX + 8, this.y + this.height, 2.0F, 2.0F, Client.getToolbarIconColor(255));
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
    }
}
