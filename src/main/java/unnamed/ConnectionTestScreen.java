/*
 * Shows one volume slider per SoundCategory, with MASTER alone on the first row, plus a test
 * button and a done button. Done (id 200) saves game options and returns to the parent. The test
 * button (id 199) starts a named background thread that shows a running message and calls
 * startTest on the render helper's connectionTest. It waits 1500 ms, calls stopTest, waits again,
 * then shows a TextListScreen with the success flag. An exception, or a missing helper or test
 * object, shows an error list instead. getOptionDisplayString formats a category's volume.
 */
package unnamed;

public class ConnectionTestScreen extends Screen
{
    private final Screen parent;
    final GameSettings settings;
    protected String title = StringTableQ.strings[0x34e & 0x154f];
    private String offText;

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (button.enabled)
        {
            if (button.id == 199)
            {
                // The test runs on its own thread because it sleeps twice for 1500 ms; the screen
                // changes are issued from that thread.
                new Thread(() ->
                {
                    // Both the render helper and its connectionTest are checked for null before
                    // use.
                    if (this.minecraft.getRenderHelper() != null && this.minecraft.getRenderHelper().connectionTest != null)
                    {
                        this.minecraft.displayGuiScreen(new TextListScreen(this, false, true, new String[]{I18n2.translate(StringTable4.strings[0x28ff & 0x2f5])}));

                        try
                        {
                            this.minecraft.getRenderHelper().connectionTest.startTest();
                            Thread.sleep(1500L);
                            this.minecraft.getRenderHelper().connectionTest.stopTest();
                            Thread.sleep(1500L);
                            this.minecraft.displayGuiScreen(new TextListScreen(this, true, false, new String[]{StringTable4.strings[~0x7b09 & 0x40f6],
                            StringTable4.strings[0x54f7 & ~0x7f08] + (this.minecraft.getRenderHelper().connectionTest.success ? StringTable4.strings[0x18fc & 0x46f8] : StringTable4.strings[0x40f9 & 0x22fb])}));
                        }
                        catch (Exception e)
                        {
                            this.minecraft.displayGuiScreen(new TextListScreen(this, true, false, new String[]{StringTable4.strings[0x71f4 & 0xfe]}));
                        }
                    }
                    else {
                        this.minecraft.displayGuiScreen(new TextListScreen(this, true, false, new String[]{StringTable4.strings[0x4f4 & 0x69f4]}));
                    }
                }, StringTable4.strings[0x18f3 & 0x21f7]).start();
            }
            else if (button.id == 200)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(this.parent);
            }
        }
    }

    public ConnectionTestScreen(Screen screen, GameSettings settings) {
        this.parent = screen;
        this.settings = settings;
    }

    protected String getOptionDisplayString(SoundCategory category)
    {
        float f = this.settings.getPartVolume(category);
        // Exactly zero shows offText; otherwise the volume is scaled to a whole number, for
        // example 0.55 gives (int) 55.0 = 55, followed by a suffix.
        return f == 0.0F ? this.offText : (int)(f * 100.0F) + StringTable.strings[0x2695 & ~0x7f92];
    }

    @Override
    public void initGui()
    {
        // Slot i = 0 puts MASTER in the left column of row 0. Each slot's column is j % 2 (left at
        // -155, right at +5) and its row is j >> 1, 24 pixels apart.
        int i = 0;
        this.title = I18n2.translate(StringTable4.strings[~0x7e02 & 0xf1]);
        this.offText = I18n2.translate(StringTable5.strings[~0x7c48 & 0x6fb3]);
        this.buttons.add(new SliderOption2(this, SoundCategory.MASTER.getDisplayName(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), SoundCategory.MASTER, true));
        // Starting the other categories at slot 2 leaves the right half of MASTER's row empty;
        // slot 3 lands in the right column of row 1.
        int j = i + 2;

        for (SoundCategory soundcategory : SoundCategory.values())
        {
            if (soundcategory != SoundCategory.MASTER)
            {
                this.buttons.add(new SliderOption2(this, soundcategory.getDisplayName(), this.width / 2 - 155 + j % 2 * 160, this.height / 6 - 12 + 24 * (j >> 1), soundcategory, false));
                ++j;
            }
        }

        // The test and done buttons sit at fixed offsets below the slider rows.
        this.buttons.add(new GuiButton(199, this.width / 2 - 100, this.height / 6 + 120, StringTable4.strings[0x40f2 & ~0x790d]));
        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, I18n2.translate(StringTableQ.strings[0x447d & ~0x5e81])));
    }
}
