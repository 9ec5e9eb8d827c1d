package unnamed;

/**
 * Volume slider of one sound category on the sound options screen. A press moves the knob to the
 * mouse and it follows while held; each move sets the category's volume, and the release saves
 * the options.
 */
public class SliderOption2 extends GuiButton {
    private final ConnectionTestScreen screen;
    private final SoundCategory category;
    public float volume;
    public boolean pressed;

    /** A wide slider spans both columns of the screen. */
    public SliderOption2(ConnectionTestScreen screen, int id, int x, int y, SoundCategory category, boolean wide) {
        super(id, x, y, wide ? 310 : 150, 20, null);
        this.screen = screen;
        this.category = category;
        this.volume = screen.settings.getPartVolume(category);
        this.updateMessage();
    }

    private void updateMessage() {
        this.message = I18n2.translate(this.category.getName()) + ' ' + this.screen.getOptionDisplayString(this.category);
    }

    /** The knob's track is inset 4 px on each side; the volume is kept within 0..1. */
    private void moveTo(int mouseX) {
        this.volume = MathHelper.clamp((float)(mouseX - (this.x + 4)) / (float)(this.width - 8), 0.0F, 1.0F);
        this.screen.settings.setPartVolume(this.category, this.volume);
        this.updateMessage();
    }

    /** The bar never changes its look with the mouse. */
    @Override
    protected int getHoverState(boolean mouseOver) {
        return 0;
    }

    @Override
    public boolean isMouseOver(Minecraft minecraft, int mouseX, int mouseY) {
        if (super.isMouseOver(minecraft, mouseX, mouseY)) {
            this.moveTo(mouseX);
            this.pressed = true;
            return true;
        }
        return false;
    }

    /** Follows the mouse while held and draws the knob. */
    @Override
    protected void drawOverlay(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.pressed) {
            this.moveTo(mouseX);
        }
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int knobX = this.x + (int)(this.volume * (float)(this.width - 8));
        this.drawTexturedModalRect(knobX, this.y, 0, 66, 4, 20);
        this.drawTexturedModalRect(knobX + 4, this.y, 196, 66, 4, 20);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        if (this.pressed) {
            this.screen.settings.saveOptions();
        }
        this.pressed = false;
    }
}
