package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Adds or edits a server of the multiplayer list: a name field and an address field. Done writes
 * both into the server and reports a confirmed result to the parent, Cancel an unconfirmed one;
 * the parent stores the server. For a direct connection only the address field shows, and Connect
 * takes the place of Done; the parent connects.
 */
public class ServerEditScreen extends Screen
{
    private final ConfirmCallback parentScreen;
    private final ServerEntry4 server;
    private final int id;
    private final boolean direct;
    private GuiButton doneButton;
    private GuiButton cancelButton;
    private TextInputField nameField;
    private TextInputField addressField;

    public ServerEditScreen(ConfirmCallback parent, ServerEntry4 server, int id, boolean direct)
    {
        this.parentScreen = parent;
        this.server = server;
        this.id = id;
        this.direct = direct;
    }

    @Override
    public void updateScreen()
    {
        this.nameField.tick();
        this.addressField.tick();
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.buttonList.add(this.doneButton = new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + 18, I18n2.translate(this.direct ? StringTable4.strings[117] : StringTable4.strings[122])));
        this.buttonList.add(this.cancelButton = new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + 18, I18n2.translate(StringTable4.strings[123])));
        this.nameField = new TextInputField(2, this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
        this.nameField.setFocused(!this.direct);
        this.nameField.setVisible(!this.direct);
        this.nameField.setText(this.server.name);
        this.addressField = new TextInputField(3, this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
        this.addressField.setFocused(this.direct);
        this.addressField.setText(this.server.ip);
        this.updateDoneButton();
    }

    /** Done is enabled only while the fields shown hold more than spaces. */
    private void updateDoneButton()
    {
        this.doneButton.enabled = (this.direct || !this.nameField.getText().trim().isEmpty()) && !this.addressField.getText().trim().isEmpty();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        this.nameField.keyTyped(typedChar, keyCode);
        this.addressField.keyTyped(typedChar, keyCode);

        // Tab moves the focus to the other field.
        if (keyCode == 15 && !this.direct)
        {
            this.nameField.setFocused(!this.nameField.isFocused());
            this.addressField.setFocused(!this.nameField.isFocused());
        }

        this.updateDoneButton();

        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.doneButton);
        }
        else if (keyCode == 1)
        {
            this.actionPerformed(this.cancelButton);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        if (!this.direct)
        {
            this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
        }

        this.addressField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 0)
        {
            this.server.name = this.nameField.getText().trim();
            this.server.ip = this.addressField.getText().trim();
            this.parentScreen.onResult(true, this.id);
        }
        else if (button.id == 1)
        {
            this.parentScreen.onResult(false, this.id);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, I18n2.translate(this.direct ? StringTable4.strings[116] : StringTable4.strings[118]), this.width / 2, 17, 16777215);

        if (!this.direct)
        {
            this.drawString(this.fontRenderer, I18n2.translate(StringTable4.strings[120]), this.width / 2 - 100, 53, 10526880);
        }

        this.drawString(this.fontRenderer, I18n2.translate(StringTable4.strings[121]), this.width / 2 - 100, 94, 10526880);
        this.nameField.drawTextBox();
        this.addressField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
