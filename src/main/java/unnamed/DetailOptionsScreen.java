/*
 * Lays out a grid of option controls from OPTIONS and adds a reset button (id 210) and a done
 * button (id 200) beneath it. Option clicks step the option and relabel the button. Reset first
 * saves, then opens a ConfirmScreen that reports back to this screen through onResult. onResult
 * resets the options only on a true answer, and on either answer shows this screen again. Done
 * saves and returns to the parent.
 */
package unnamed;

public class DetailOptionsScreen extends Screen implements ConfirmCallback {

    /**
     * Eight entries give four rows of two.
     */
    private static final ModelPart2[] OPTIONS = new ModelPart2[]{
            ModelPart2.asu,
            ModelPart2.ase,
            ModelPart2.asl,
            ModelPart2.arx,
            ModelPart2.asx,
            ModelPart2.arX,
            ModelPart2.arY,
            ModelPart2.arj
    };
    private final Screen parent;
    protected String title;
    private final GameSettings gameSettings;
    private final TooltipRenderer tooltipRenderer = new TooltipRenderer(this);

    @Override
    public void onResult(boolean result, int id) {
        if (result) {
            game.gameSettings.resetOptions();
        }
        game.displayGuiScreen(this);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, title, width / 2, 15, 0xffffff);
        super.render(mouseX, mouseY, partialTicks);
        tooltipRenderer.handleHover(mouseX, mouseY, buttons);
    }

    @Override
    public void initGui() {
        title = I18n2.translate(StringTable3.strings[0x75f & 0x635b]);
        buttons.clear();

        for (int i = 0; i < OPTIONS.length; i++) {
            ModelPart2 who = OPTIONS[i];

            final int x = width / 2 - 155 + i % 2 * 160;
            final int y = height / 6 + 21 * (i / 2) - 12;

            // Option types that are not sliders get a cycling button whose label comes from the
            // current setting; slider options get an OptionSlider.
            if (!who.isSlider()) {
                OptionButton button = new OptionButton(who.getName(), x, y, who,
                        gameSettings.formatOptionLabel(who));

                buttons.add(button);

                // The arj control is still added, so it keeps its grid cell, but disabled;
                // actionPerformed returns early for it.
                if (who == ModelPart2.arj) {
                    button.enabled = false;
                }
            } else {
                this.buttons.add(new OptionSlider(who.getName(), x, y, who));
            }
        }

        // The reset button sits 44 pixels above the done button, at height / 6 + 135.
        buttons.add(new GuiButton(210, width / 2 - 100, height / 6 + 168 + 11
                - 44, I18n2.translate(StringTable3.strings[0x53fc & 0xb5f])));

        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6
                + 168 + 11, I18n2.translate(StringTableQ.strings[~0x7f03 & 0x7c])));
    }

    public DetailOptionsScreen(Screen parent, GameSettings gameSettings) {
        this.parent = parent;
        this.gameSettings = gameSettings;
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        // Disabled buttons, including the arj one, are ignored entirely.
        if (!button.enabled) {
            return;
        }

        if (button.id < 200 && button instanceof OptionButtonBase) {
            gameSettings.applyIntOption(((OptionButtonBase)button).getOption(), 1);
            button.message = gameSettings.formatOptionLabel(ModelPart2.fromId(button.id));
        }

        if (button.id == 200) {
            game.gameSettings.saveOptions();
            game.displayGuiScreen(parent);
        }

        if (button.id == 210) {
            // Settings are saved before the dialog opens, so current edits are written even if the
            // reset is declined.
            game.gameSettings.saveOptions();
            // 9999 is passed as the dialog id; onResult ignores it.
            ConfirmScreen confirmRestore = new ConfirmScreen(this, I18n2.translate(StringTable3.strings[0xbdd & 0x177d]), StringTableQ.strings[0x17 & 0xb15], 9999);
            this.game.displayGuiScreen(confirmRestore);
        }
    }
}
