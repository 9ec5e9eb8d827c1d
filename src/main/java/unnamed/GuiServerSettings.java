/*
 * Edits a PersistentSender's key and notify flag and sends the result to the server as a plugin
 * message. initGui builds the Done, Cancel and toggle buttons and two text fields and remembers
 * the notify flag it started with. The toggle changes the flag on the settings object at once and
 * refreshes the labels, so Cancel writes the remembered flag back, while Done writes the id, the
 * encoded settings, the edited name and the flag into one packet and closes the screen. Keyboard
 * repeat is switched on in initGui and off again in onGuiClosed.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class GuiServerSettings extends Screen
{
    private static final Logger LOGGER = LogManager.getLogger();
    private final PersistentSender settings;
    private GuiButton doneButton;
    private GuiButton cancelButton;
    private GuiButton toggleButton;
    private TextInputField nameField;
    private TextInputField secondField;
    /**
     * Notify flag as it was when the screen opened, which Cancel writes back because the toggle
     * changes the live settings.
     */
    private boolean originalToggleState;

    public GuiServerSettings(PersistentSender pack)
    {
        this.settings = pack;
    }

    @Override
    public void updateScreen()
    {
        // Only the name field is ticked each update; the second field is not.
        this.nameField.tick();
    }

    /**
     * Called when the screen is closed. Disables keyboard repeat events.
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Adds the buttons and text fields to the screen.
     */
    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        // Done and Cancel are each 150 wide and sit 4 pixels on either side of the centre, so
        // together with the 8-pixel gap they span 308 pixels.
        this.buttonList.add(this.doneButton = new GuiButton(0, this.width / 2 - 4 - 150, this.height / 4 + 120 + 12, 150, 20, I18n2.translate(StringTableQ.strings[~0x6f82 & 0x7e])));
        this.buttonList.add(this.cancelButton = new GuiButton(1, this.width / 2 + 4, this.height / 4 + 120 + 12, 150, 20, I18n2.translate(StringTableQ.strings[0x247b & 0x959])));
        // The 20x20 toggle sits at x + 130 from the centre, 4 pixels right of the second field,
        // which ends at x + 126.
        this.buttonList.add(this.toggleButton = new GuiButton(4, this.width / 2 + 150 - 20, 150, 20, 20, StringTable5.strings[~0x5e0f & 0x5176]));
        this.nameField = new TextInputField(2, this.fontRenderer, this.width / 2 - 150, 50, 300, 20);
        this.nameField.setMaxLength(32767);
        this.nameField.setFocused(true);
        this.nameField.setText(this.settings.getKey());
        this.secondField = new TextInputField(3, this.fontRenderer, this.width / 2 - 150, 150, 276, 20);
        this.secondField.setMaxLength(32767);
        // The second field is set not editable; its text comes only from updateButtonLabels.
        this.secondField.setCanEdit(false);
        this.secondField.setText(MessageKeys.strings[0x2dc & ~0x1800]);
        this.originalToggleState = this.settings.isNotify();
        // Must run after both fields and the toggle button exist, since it writes to the toggle
        // and the second field.
        this.updateButtonLabels();
        // Done stays disabled while the name is empty or only whitespace; keyTyped repeats this
        // check after every key.
        this.doneButton.enabled = this.nameField.getText().trim().length() > 0;
    }

    private void updateButtonLabels()
    {
        // With notify on, the second field shows the stored message when there is one and
        // otherwise keeps its text; with notify off it is reset to a fixed string.
        if (this.settings.isNotify())
        {
            this.toggleButton.message = StringTable5.strings[~0x7c8f & 0x7171];

            if (this.settings.getMessage() != null)
            {
                this.secondField.setText(this.settings.getMessage().getUnformattedText());
            }
        }
        else
        {
            this.toggleButton.message = StringTableQ.strings[0x10ad & 0x66cd];
            this.secondField.setText(MessageKeys.strings[~0x7d22 & 0x12fe]);
        }
    }

    /**
     * Handles a typed key. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        this.nameField.keyTyped(typedChar, keyCode);
        this.secondField.keyTyped(typedChar, keyCode);

        this.doneButton.enabled = this.nameField.getText().trim().length() > 0;

        // LWJGL codes 28 and 156 are Enter and keypad Enter; they go through actionPerformed,
        // which ignores Done while it is disabled.
        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.doneButton);
        }

        // Code 1 is Escape and acts as Cancel.
        if (keyCode == 1)
        {
            this.actionPerformed(this.cancelButton);
        }
    }

    /**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
        this.secondField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Handles a click on one of the screen's buttons.
     */
    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (button.enabled)
        {
            if (button.id == 1)
            {
                // Puts back the flag the toggle may have changed, so cancelling leaves the
                // settings as they were on opening.
                this.settings.setNotify(this.originalToggleState);
                this.mc.displayGuiScreen((Screen)null);
            }
            else if (button.id == 0)
            {
                // Packet order is one byte of settings id, then the settings' own encoding, then
                // the name string, then the notify boolean; the receiver must read them in that
                // order.
                PacketBuffer packetbuffer = new PacketBuffer(Unpooled.buffer());
                packetbuffer.writeByte(this.settings.getId());
                this.settings.encode(packetbuffer);
                packetbuffer.writeString(this.nameField.getText());
                packetbuffer.writeBoolean(this.settings.isNotify());
                this.mc.getNetHandler().sendPacket(new PluginMessagePacket(StringTable5.strings[0x5579 & 0x971], packetbuffer));

                // Clears the stored message locally once notify has been sent as off.
                if (!this.settings.isNotify())
                {
                    this.settings.setMessage(null);
                }

                this.mc.displayGuiScreen((Screen)null);
            }
            else if (button.id == 4)
            {
                // Changes the live settings at once; the value is only sent on Done and is put
                // back on Cancel.
                this.settings.setNotify(!this.settings.isNotify());
                this.updateButtonLabels();
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable5.strings[0x5972 & 0x257b]), this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, I18n2.translate(StringTable5.strings[0x177 & 0xb73]), this.width / 2 - 150, 37, 10526880);
        this.nameField.drawTextBox();
        // Label rows start at y 75, one font height apart; with a font height of 9 they fall at
        // 75, 84, 93, 102 and 111.
        int i = 75;
        int line = 0;
        this.drawString(this.fontRenderer, I18n2.translate(StringTable5.strings[0x13f6 & ~0x1e82]), this.width / 2 - 150, i + line++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, I18n2.translate(StringTable5.strings[0x17d & 0x1575]), this.width / 2 - 150, i + line++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, I18n2.translate(StringTable5.strings[0x176 & 0x6fff]), this.width / 2 - 150, i + line++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, I18n2.translate(StringTable5.strings[0x49f7 & ~0x7e88]), this.width / 2 - 150, i + line++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, StringTableQ.strings[~0x7ee2 & 0x42b7], this.width / 2 - 150, i + line++ * this.fontRenderer.fontHeight, 10526880);

        if (this.secondField.getText().length() > 0)
        {
            // line is 5 after the five labels, so with a font height of 9 this label sits at 75 +
            // 45 + 16 = 136, above the field at 150.
            int j = i + line * this.fontRenderer.fontHeight + 16;
            this.drawString(this.fontRenderer, I18n2.translate(StringTable5.strings[0xb78 & 0x217e]), this.width / 2 - 150, j, 10526880);
            this.secondField.drawTextBox();
        }

        // Called last so the buttons are drawn over the background and labels.
        super.render(mouseX, mouseY, partialTicks);
    }
}
