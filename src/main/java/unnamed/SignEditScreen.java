/*
 * Edits the four text lines of a sign-like tile in place and sends them when the screen closes.
 * initGui disables the tile and adds a done button. keyTyped rewrites the current line in the
 * tile's slots array, and drawScreen renders the tile with a blinking marker on that line.
 * onGuiClosed sends the position and all slots in an EquipmentPacket, then re-enables the tile.
 * The tile is shared mutable state: text changes land in it at once, not on confirm.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class SignEditScreen extends Screen {
    /**
     * Index of the line that is being edited.
     */
    private int editLine;
    /**
     * Counts update ticks; drawScreen uses it only for the blink.
     */
    private int tickCounter;
    /**
     * The sign entity being edited.
     */
    private final MultiSlotDevice tileSign;
    /**
     * Scale animation state, reset to size zero each time initGui runs and read only when the
     * overlay setting is enabled.
     */
    private SmoothPosition2 signScale;
    private GuiButton doneButton;

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen() {
        ++this.tickCounter;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question. Args : None
     */
    @Override
    public void initGui() {
        this.buttons.clear();
        Keyboard.enableRepeatEvents(true);
        this.buttons.add(this.doneButton = new GuiButton(0, this.width / 2 - 100, this.height / 4 + 120, I18n2.translate(StringTableQ.strings[~0x6703 & 0x57E | 0])));
        // The tile stays disabled while the screen is open; onGuiClosed turns it back on.
        this.tileSign.setEnabled(false);
        this.signScale = new SmoothPosition2(0F, 0F);
    }

    public SignEditScreen(MultiSlotDevice tileSign) {
        this.tileSign = tileSign;
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
        ClientPacketListener clientpackethandler = this.minecraft.getNetHandler();

        if (clientpackethandler != null) {
            // The packet is sent only when a network handler exists; the tile is re-enabled either
            // way.
            clientpackethandler.sendPacket(new EquipmentPacket(this.tileSign.getPosition(), this.tileSign.slots));
        }

        this.tileSign.setEnabled(true);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();

        if (OverlayModule.instance.afterSetting.isEnabled()) {
            this.signScale.update(this.width, this.height, 8.0D);
            // Centres a box of the smoothed size and scales by smoothed over full size. At half
            // the screen width the content is drawn at 0.5 scale, offset by a quarter of the
            // width.
            GlStateCache.translate3d(this.width / 2 - this.signScale.getSmoothX() / 2.0F, this.height / 2 - this.signScale.getSmoothY() / 2.0F, 0.0D);
            GlStateCache.scale3f(this.signScale.getSmoothX() / this.width, this.signScale.getSmoothY() / this.height, 1F);
        }

        this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable3.strings[~0x3E16 & 0x3F5 | 0]), this.width / 2, 40, 16777215);
        GlStateCache.setColor4f(1F, 1F, 1F, 1F);
        GlStateCache.pushMatrix();
        GlStateCache.translate3f(this.width / 2, 0F, 50F);
        float f = 93.75F;
        GlStateCache.scale3f(-f, -f, -f);
        GlStateCache.rotate(180F, 0F, 1F, 0F);
        Block block = this.tileSign.getCachedState();

        if (block == Blocks.standingSign) {
            // Standing signs treat the cached id as one of 16 steps: id 4 gives 4×360/16 = 90
            // degrees.
            GlStateCache.rotate((float) (this.tileSign.getCachedId() * 360) / 16.0F, 0F, 1F, 0F);
            GlStateCache.translate3f(0F, -1.0625F, 0F);
        } else {
            // Other blocks map id 2 to 180, 4 to 90 and 5 to −90; any other id leaves the rotation
            // at 0.
            int k = this.tileSign.getCachedId();
            float f2 = 0F;

            if (k == 2) {
                f2 = 180F;
            }

            if (k == 4) {
                f2 = 90F;
            }

            if (k == 5) {
                f2 = -90F;
            }

            GlStateCache.rotate(f2, 0F, 1F, 0F);
            GlStateCache.translate3f(0F, -1.0625F, 0F);
        }

        // The marker shows for ticks 0–5 and hides for 6–11, repeating as a 12-tick blink.
        if (this.tickCounter / 6 % 2 == 0) {
            this.tileSign.selectedSlot = this.editLine;
        }

        RenderManager2.instance.renderTileEntityAt(this.tileSign, -0.5D, -0.75D, -0.5D, 0F, -1);
        // Reset right after drawing, so the selection does not outlast this draw.
        this.tileSign.selectedSlot = -1;
        GlStateCache.popMatrix();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 200) {
            this.editLine = this.editLine - 1 & 3;
        }

        if (keyCode == 208 || keyCode == 28 || keyCode == 156) {
            this.editLine = this.editLine + 1 & 3;
        }

        // The line is read after the line change, so a character arriving with a navigation key
        // goes to the new line.
        String s = this.tileSign.slots[this.editLine].getUnformattedText();

        if (keyCode == 14 && s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }

        // An allowed character is added only if the line stays within 90 pixels wide.
        if (AllowedCharacters.isAllowedCharacter(typedChar) && this.fontRenderer.getStringWidth(s + typedChar) <= 90) {
            s = s + typedChar;
        }

        // The line is rewritten on every key, even when nothing changed.
        this.tileSign.slots[this.editLine] = new ItemMinecartNamed(s);

        if (keyCode == 1) {
            // Code 1 confirms through the done button, the same path as a click.
            this.actionPerformed(this.doneButton);
        }
    }

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void actionPerformed(GuiButton button) {
        // Disabled buttons are ignored. Button 0 marks the tile changed and clears the current
        // screen.
        if (button.enabled) {
            if (button.id == 0) {
                this.tileSign.markDirty();
                this.minecraft.displayGuiScreen(null);
            }
        }
    }
}
