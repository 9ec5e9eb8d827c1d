/*
 * Shows a two-column grid of option controls from OPTIONS, with a done button (id 200). Clicking
 * an enabled option control advances that option one step in gameSettings and recomputes the
 * button's label. Done saves the settings and returns to the parent screen. initGui builds the
 * title and buttons that render and the tooltip renderer then use.
 */
package unnamed;

public class MiscOptionsScreen extends Screen {
    private final Screen parent;
    private final GameSettings gameSettings;
    protected String title;
    private final TooltipRenderer tooltipRenderer = new TooltipRenderer(this);

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.enabled) {
            // Only the option controls have ids below 200; their label is rebuilt from
            // fromId(button.id), and initGui assigns option.getName() as that id.
            if (button.id < 200 && button instanceof OptionButtonBase) {
                gameSettings.applyIntOption(((OptionButtonBase)button).getOption(), 1);
                button.message = gameSettings.formatOptionLabel(ModelPart2.fromId(button.id));
            }

            if (button.id == 200) {
                game.gameSettings.saveOptions();
                game.displayGuiScreen(parent);
            }
        }
    }

    /**
     * Seven entries fill three full rows plus one left-column cell on the fourth row.
     */
    private static final ModelPart2[] OPTIONS = new ModelPart2[] {
            ModelPart2.arN,
            ModelPart2.asn,
            ModelPart2.asP,
            ModelPart2.asO,
            ModelPart2.asj,
            ModelPart2.ask,
            ModelPart2.asM
    };

    @Override
    public void initGui() {
        // The title is re-translated on every initGui.
        this.title = I18n2.translate(ItemKeys.strings[0x4db8 & ~0x7e72]);
        buttons.clear();

        for (int i = 0; i < OPTIONS.length; i++) {
            ModelPart2 who = OPTIONS[i];

            // Worked example: for i = 6, the column is 0 (x = width / 2 - 155) and the row is 3 (y
            // = height / 6 + 63 - 12).
            final int x = width / 2 - 155 + i % 2 * 160;
            final int y = height / 6 + 21 * (i / 2) - 12;

            if (!who.isSlider()) {
                OptionButton button = new OptionButton(who.getName(), x, y, who,
                        gameSettings.formatOptionLabel(who));

                buttons.add(button);

                // The arN control keeps its grid cell but is disabled, so actionPerformed skips
                // it.
                if (who == ModelPart2.arN) {
                    button.enabled = false;
                }
            } else {
                OptionSlider slider = new OptionSlider(who.getName(), x, y, who);
                this.buttons.add(slider);
            }
        }

        // The done button sits at height / 6 + 179, below the fourth row at height / 6 + 51.
        this.buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 168 + 11,
                I18n2.translate(StringTableQ.strings[~0x7e82 & 0x22fc])));
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, this.title,
                width / 2, 15, 0xffffff);
        super.render(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after the buttons so they appear on top.
        tooltipRenderer.handleHover(mouseX, mouseY, buttons);
    }

    public MiscOptionsScreen(Screen parent, GameSettings gameSettings) {
        this.parent = parent;
        this.gameSettings = gameSettings;
    }
}
