package unnamed;

/**
 * Lists one button per skin part in two columns. A click shows or hides the part and relabels the
 * button; Done (id 200) saves the options and returns to the parent screen.
 */
public class OptionsToggleScreen extends Screen {
    private final Screen parentScreen;
    private String title;

    public OptionsToggleScreen(Screen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initButtons() {
        // Same title as the options button that opens this screen.
        this.title = I18n2.translate(StringTableQ.strings[0x3d7 & 0x4156]);
        int i = 0;

        // A part's button id is its ordinal, so actionPerformed turns the id back into the part.
        for (PlayerModelPart part : PlayerModelPart.values()) {
            this.buttonList.add(new GuiButton(part.ordinal(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), 150, 20, this.getPartLabel(part)));
            ++i;
        }

        // An odd count leaves the last row half full; Done goes below it.
        if (i % 2 == 1) {
            ++i;
        }

        this.buttonList.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 24 * (i >> 1), I18n2.translate(StringTableQ.strings[~0x7c83 & 0x10fe])));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.enabled) {
            if (button.id == 200) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.parentScreen);
            } else if (button.id >= 0 && button.id < PlayerModelPart.values().length) {
                PlayerModelPart part = PlayerModelPart.values()[button.id];
                this.mc.gameSettings.setAllParts(part);
                button.message = this.getPartLabel(part);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** The part's name followed by the on or off word GameSettings shows for boolean options. */
    private String getPartLabel(PlayerModelPart part) {
        String state = this.mc.gameSettings.getEnabledParts().contains(part) ? I18n2.translate(ShaderStringTable.strings[0x3b2 & 0xbfa])
                : I18n2.translate(ShaderStringTable.strings[~0x684c & 0x3fb]);
        return part.getPartName() + StringTableQ.strings[0x159 & ~0x7aa4] + state;
    }
}
