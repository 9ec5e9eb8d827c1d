/*
 * Shows a list of lines centred from y 110, optionally followed by a footer line that cycles
 * through table entries, and returns to the parent screen when its button is pressed.
 * showBackground decides whether the button exists and whether keys reach the base Screen. With it
 * off the screen has no button and ignores keys, though the default background is still drawn.
 */
package unnamed;

public class TextListScreen extends Screen
{
    private final boolean showFooter;
    private final String[] lines;
    private final Screen parentScreen;
    private final String buttonLabel;
    private final boolean showBackground;

    public TextListScreen(Screen parent, boolean showBackground, boolean showFooter, String... lines)
    {
        this.parentScreen = parent;
        this.showBackground = showBackground;
        this.showFooter = showFooter;
        this.lines = lines;
        this.buttonLabel = I18n.translate(StringTableQ.strings[124], new Object[0]);
    }

    protected void keyTyped(char typedChar, int keyCode)
    {
        // Keys reach the base Screen only when showBackground is set.
        if(this.showBackground)
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    protected void actionPerformed(GuiButton button)
    {
        this.minecraft.displayGuiScreen(this.parentScreen);
    }

    public void drawScreen(int mouseX, int process2, float partialTicks)
    {
        this.drawDefaultBackground();
        int lineY = 110;
        String[] lines = this.lines;
        // ms holds the line count, which bounds the loop.
        int ms = lines.length;
        int index = 0;
        while(index < ms)
        {
            String line = lines[index];
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, lineY, 0xFFFFFF);
            lineY += 10;
            index++;
        }
        // The footer sits directly under the last line, at 110 + 10 × line count.
        if(this.showFooter)
        {
            String line;
            // The footer text changes every 300 ms in a cycle of four steps
            switch((int)(Minecraft.getSystemTime() / 300L % 4L))
            {
                // At 1,050 ms, 1050 / 300 = 3 and 3 % 4 = 3, giving entry 149. Steps 1 and 3 share
                // an entry, so the sequence runs 148, 149, 150, 149.
                case 1:
                case 3:
                    line = StringTableQ.strings[149];
                    break;
                case 2:
                    line = StringTableQ.strings[150];
                    break;
                default:
                    line = StringTableQ.strings[148];
            }
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, lineY, 0xFFFFFF);
        }
        super.drawScreen(mouseX, process2, partialTicks);
    }

    /**
     * Shorthand constructor with the button and key handling on and no footer.
     */
    public TextListScreen(Screen parent, String... lines)
    {
        this.parentScreen = parent;
        this.showBackground = true;
        this.showFooter = false;
        this.lines = lines;
        this.buttonLabel = I18n.translate(StringTableQ.strings[124], new Object[0]);
    }

    public void initGui()
    {
        // Without showBackground no button is added, so actionPerformed is never reached from this
        // screen's own buttons.
        if(this.showBackground)
        {
            this.buttons.clear();
            this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 6 + 168, this.buttonLabel));
        }
    }
}
