/*
 * Shows a grid of eighteen option controls, with three buttons below it. Two of them (ids 210 and
 * 211) set all flags on or off through game.gameSettings. The third (id 200) saves the settings
 * and returns to the parent screen. Option clicks advance the option one step and relabel the
 * button. After every enabled click, the screen size is reset from a fresh ScaledResolution.
 */
package unnamed;

public class OptionsScreen extends Screen {

    /**
     * Eighteen entries fill nine rows; the last row is at height / 6 + 156, just above the bottom
     * buttons at height / 6 + 179.
     */
    private static final ModelPart2[] OPTIONS = new ModelPart2[] {
            ModelPart2.arS,
            ModelPart2.arT,
            ModelPart2.arU,
            ModelPart2.arV,
            ModelPart2.asa,
            ModelPart2.asb,
            ModelPart2.asc,
            ModelPart2.asd,
            ModelPart2.aso,
            ModelPart2.asp,
            ModelPart2.asq,
            ModelPart2.asr,
            ModelPart2.ass,
            ModelPart2.asv,
            ModelPart2.asy,
            ModelPart2.asI,
            ModelPart2.ast,
            ModelPart2.arq
    };
    private final Screen parent;
    protected String title;

    private final GameSettings gameSettings;

    public OptionsScreen(Screen parent, GameSettings gameSettings) {
        this.parent = parent;
        this.gameSettings = gameSettings;
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (!button.enabled) {
            return;
        }

        // The done button is an OptionButtonBase, but its id of 200 fails the id < 200 test, so it
        // never takes this branch.
        if (button.id < 200 && button instanceof OptionButtonBase) {
            gameSettings.applyIntOption(((OptionButtonBase)button).getOption(), 1);
            button.message = gameSettings.formatOptionLabel(ModelPart2.fromId(button.id));
        }

        if (button.id == 200) {
            game.gameSettings.saveOptions();
            game.displayGuiScreen(parent);
        }

        // Ids 210 and 211 act through game.gameSettings rather than the gameSettings field.
        if (button.id == 210) {
            game.gameSettings.setAllFlags(true);
        }

        if (button.id == 211) {
            game.gameSettings.setAllFlags(false);
        }

        // This runs for every enabled click, including the done button, after
        // displayGuiScreen(parent) has already been called.
        ScaledResolution res = new ScaledResolution(game);
        setWorldAndResolution(game, res.getScaledWidth(), res.getScaledHeight());
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, title,
                width / 2, 15, 0xffffff);
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public void initGui() {
        title = I18n2.translate(StringTableQ.strings[0x207d & 0xf9]);
        buttons.clear();

        for (int i = 0; i < OPTIONS.length; i++) {
            ModelPart2 option = OPTIONS[i];

            final int x = width / 2 - 155 + i % 2 * 160;
            final int y = height / 6 + 21 * (i / 2) - 12;

            if (!option.isSlider()) {
                this.buttons.add(new OptionButton(option.getName(), x, y, option,
                        gameSettings.formatOptionLabel(option)));
            } else {
                this.buttons.add(new OptionSlider(option.getName(), x, y, option));
            }
        }
        // The two 70-pixel flag buttons start at width / 2 - 155 and width / 2 - 75, leaving a
        // 10-pixel gap between them.
        this.buttons.add(new GuiButton(210, width / 2 - 155, height / 6 + 168 + 11, 70,
                20, Strings2.translate(StringTableQ.strings[0x1cfa & 0x37e])));
        this.buttons.add(new GuiButton(211, width / 2 - 155 + 80, height / 6 + 168 + 11,
                70, 20, Strings2.translate(StringTableQ.strings[0x487f & 0x107b])));
        // The done button starts at width / 2 + 5, on the right half beside the two flag buttons.
        this.buttons.add(new OptionButtonBase(200, width / 2 + 5,
                height / 6 + 168 + 11, I18n2.translate(StringTableQ.strings[0x147c & 0x207e])));
    }
}
