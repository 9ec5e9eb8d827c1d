package unnamed;

/**
 * Renames a saved world from the world list: a name field holding its name. Rename writes the
 * new name into the world's save and returns to the list, Cancel returns without a change.
 */
public class RenameWorldScreen extends Screen
{
    private final Screen parentScreen;
    private final String worldId;
    private final String worldName;
    private TextInputField nameField;

    public RenameWorldScreen(Screen parentScreen, String worldId, String worldName)
    {
        this.parentScreen = parentScreen;
        this.worldId = worldId;
        this.worldName = worldName;
    }

    @Override
    public void updateScreen()
    {
        this.nameField.tick();
    }

    @Override
    public void initGui()
    {
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + 12, I18n2.translate(StringTable2.strings[223])));
        this.buttonList.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n2.translate(StringTableQ.strings[0x24d9 & 0x597d])));
        this.nameField = new TextInputField(2, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.worldName);
    }

    /** Rename is enabled only while the field holds more than spaces; Enter presses it. */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        this.nameField.keyTyped(typedChar, keyCode);
        this.buttonList.get(0).enabled = !this.nameField.getText().trim().isEmpty();

        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.buttonList.get(0));
        }
        else if (keyCode == 1)
        {
            this.actionPerformed(this.buttonList.get(1));
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (button.enabled)
        {
            if (button.id == 0)
            {
                this.minecraft.getSaveLoader().renameWorld(this.worldId, this.nameField.getText().trim());
            }

            this.minecraft.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable2.strings[224]), this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, I18n2.translate(ShaderStringTable.strings[0x43fd & 0x13be]), this.width / 2 - 100, 47, 10526880);
        this.nameField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
