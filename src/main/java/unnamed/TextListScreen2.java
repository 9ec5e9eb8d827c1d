package unnamed;

import java.util.List;

/**
 * Tells why the connection to a server ended: a title, the reason wrapped to the screen, and a
 * button back to the screen given. Escape does not close it.
 */
public class TextListScreen2 extends Screen
{
    private final Screen parentScreen;
    private final String title;
    private final TextComponent message;
    private List<String> lines;
    private int textHeight;

    public TextListScreen2(Screen parentScreen, String titleKey, TextComponent message)
    {
        this.parentScreen = parentScreen;
        this.title = I18n2.translate(titleKey);
        this.message = message;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    public void initGui()
    {
        this.buttonList.clear();
        this.lines = this.fontRenderer.splitLines(this.message.getUnformattedText(), this.width - 50);
        this.textHeight = this.lines.size() * this.fontRenderer.fontHeight;
        // The button stands under the text, but never lower than 30 px above the bottom.
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, Math.min(this.height / 2 + this.textHeight / 2 + this.fontRenderer.fontHeight, this.height - 30), I18n2.translate(StringTableQ.strings[0x107f & ~0x1383])));
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (button.id == 0)
        {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        int y = this.height / 2 - this.textHeight / 2;
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, y - this.fontRenderer.fontHeight * 2, 11184810);

        for (String line : this.lines)
        {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
            y += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
