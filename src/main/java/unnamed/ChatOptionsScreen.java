/*
 * Shows a two-column grid of option controls built from OPTIONS, with a done button (id 200)
 * underneath. Clicking an option control advances that option by one step in gameSettings and
 * rewrites the button's label. The done button saves the settings and returns to the parent
 * screen. initGui sets the title and fills buttons, so it must run before render. The tooltip
 * renderer hovers over that same button list on every frame.
 */
package unnamed;

public class ChatOptionsScreen extends Screen {
    private final Screen parent;
    private final TooltipRenderer tooltipRenderer = new TooltipRenderer(this);
    protected String title;

    /**
     * Array order sets grid placement: entry i goes to column i % 2 and row i / 2, so these
     * fourteen entries fill seven rows.
     */
    private static final ModelPart2[] OPTIONS = new ModelPart2[] {
            ModelPart2.arO, ModelPart2.arP, ModelPart2.arQ, ModelPart2.arR,
            ModelPart2.asf, ModelPart2.asg, ModelPart2.ash, ModelPart2.asD,
            ModelPart2.asQ, ModelPart2.asK, ModelPart2.asL, ModelPart2.arJ,
            ModelPart2.asi, ModelPart2.asR
    };
    private final GameSettings gameSettings;

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.enabled) {
            // Ids below 200 are the option controls. The step is applied to the button's own
            // option, but the new label is looked up through fromId(button.id), and initGui uses
            // option.getName() as that id.
            if (button.id < 200 && button instanceof OptionButtonBase) {
                this.gameSettings.applyIntOption(((OptionButtonBase)button).getOption(), 1);
                button.message = this.gameSettings.formatOptionLabel(ModelPart2.fromId(button.id));
            }

            if (button.id == 200) {
                game.gameSettings.saveOptions();
                game.displayGuiScreen(parent);
            }
        }
    }

    public ChatOptionsScreen(Screen parent, GameSettings gameSettings) {
        this.parent = parent;
        this.gameSettings = gameSettings;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, title, width / 2,
                15, 0xffffff);
        // The title is drawn first and super.render draws the buttons over the background;
        // tooltips come last so they sit on top.
        super.render(mouseX, mouseY, partialTicks);
        tooltipRenderer.handleHover(mouseX, mouseY, buttons);
    }

    @Override
    public void initGui() {
        title = I18n2.translate(MessageKeys.strings[0x48f & 0x118f]);
        buttons.clear();

        for (int i = 0; i < OPTIONS.length; ++i) {
            ModelPart2 option = OPTIONS[i];
            // Worked example: with width 400, x is 45 for even i and 205 for odd i. With height
            // 240 and i = 5, y = 40 + 42 - 12 = 70.
            final int x = width / 2 - 155 + i % 2 * 160;
            final int y = height / 6 + 21 * (i / 2) - 12;

            if (option.isSlider()) {
                buttons.add(new OptionSlider(option.getName(), x, y, option));
            } else {
                buttons.add(new OptionButton(option.getName(), x, y, option, gameSettings.formatOptionLabel(option)));
            }
        }

        // The done button sits below the grid at height / 6 + 179, clear of the lowest option row
        // at height / 6 + 114.
        this.buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 168 + 11,
                I18n2.translate(StringTableQ.strings[0x17d & ~0x3d01])));
    }
}
