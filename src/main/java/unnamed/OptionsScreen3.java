/*
 * Shows a title and eight lines from the string table above two buttons: id 0 opens a new main
 * menu, and id 1 asks the client to shut down.
 */
package unnamed;

public class OptionsScreen3 extends Screen {

    @Override
    public void initGui() {

        this.buttonList.clear();
        this.buttonList.add(new OptionButton(0, this.width / 2 - 155, this.height / 4 + 48 + 72 + 12, I18n2.translate(StringTableQ.strings[349])));
        // Both buttons sit at height/4 + 132, and the second starts 160 to the right of the first,
        // at width/2 + 5.
        this.buttonList.add(new OptionButton(1, this.width / 2 - 155 + 180 - 20, this.height / 4 + 48 + 72 + 12, I18n2.translate(StringTableQ.strings[350])));

    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.id == 0) {
            this.minecraft.displayGuiScreen(new MainMenuScreen3());
        } else if (button.id == 1) {
            this.minecraft.requestShutdown();
        }
    }

    /**
     * Empty, so key presses are ignored here.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {

        this.drawDefaultBackground();
        // The title sits at height/4 - 40. The text lines start at height/4 and step down by 9,
        // with a double gap after the first line and after the fourth.
        this.drawCenteredString(this.fontRenderer, StringTableQ.strings[351], this.width / 2, this.height / 4 - 60 + 20, 16777215);
        this.drawString(this.fontRenderer, StringTableQ.strings[352], this.width / 2 - 140, this.height / 4 - 60 + 60, 10526880);
        this.drawString(this.fontRenderer, StringTableQ.strings[353], this.width / 2 - 140, this.height / 4 - 60 + 60 + 18, 10526880);
        this.drawString(this.fontRenderer, StringTableQ.strings[354], this.width / 2 - 140, this.height / 4 - 60 + 60 + 27, 10526880);
        this.drawString(this.fontRenderer, StringTableQ.strings[355], this.width / 2 - 140, this.height / 4 - 60 + 60 + 36, 10526880);
        this.drawString(this.fontRenderer, StringTableQ.strings[356], this.width / 2 - 140, this.height / 4 - 60 + 60 + 54, 10526880);
        this.drawString(this.fontRenderer, StringTableQ.strings[357], this.width / 2 - 140, this.height / 4 - 60 + 60 + 63, 10526880);
        this.drawString(this.fontRenderer, StringTableQ.strings[358], this.width / 2 - 140, this.height / 4 - 60 + 60 + 72, 10526880);
        this.drawString(this.fontRenderer, StringTableQ.strings[359], this.width / 2 - 140, this.height / 4 - 60 + 60 + 81, 10526880);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
