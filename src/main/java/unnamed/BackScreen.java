package unnamed;

/**
 * Tells that the feature behind an options button is unavailable, with a Back button to the
 * screen that opened it.
 */
public class BackScreen extends Screen
{
    private final Screen parentScreen;

    public BackScreen(Screen parent)
    {
        this.parentScreen = parent;
    }

    @Override
    public void initGui()
    {
        this.buttonList.clear();
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 6 + 168, I18n2.translate(StringTableQ.strings[350])));
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (button.id == 0)
        {
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // 16777215 is 0xFFFFFF, white.
        this.drawCenteredString(this.fontRenderer, I18n2.translate(MessageKeys.strings[0x21d]), this.width / 2, this.height / 6 + 60, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
