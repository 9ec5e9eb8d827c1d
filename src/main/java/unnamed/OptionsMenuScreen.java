/*
 * Lays out and handles a settings menu: twelve option controls from buttonTypes in a two-column
 * grid, six buttons that open further settings screens, and a done button. actionPerformed
 * advances an option one step and relabels its button, or saves the settings and switches screen
 * by button id; when the option change alters skinIndex, resize re-runs the layout. drawScreen
 * paints the title and two footer strings, lets the superclass draw the buttons, then passes the
 * mouse position and buttons to a TooltipRenderer for hover handling.
 */
package unnamed;

public class OptionsMenuScreen extends Screen {
    /**
     * Order sets grid position: even indices go in the left column, odd in the right, two per row.
     */
    private static final ModelPart2[] buttonTypes;
    private final Screen parentScreen;
    protected String title;
    private final TooltipRenderer optionsList;
    private final GameSettings settings;

    public static int getButtonWidth(final GuiButton guiButton) {
        return guiButton.width;
    }

    @Override
    protected void actionPerformed(final GuiButton guiButton) {
        if (guiButton.enabled) {
            // skinIndex is captured before the option changes so a change can be detected below.
            final int i = this.settings.skinIndex;
            // Ids under 200 are option controls; the navigation buttons are OptionButtonBase too
            // but use ids 200 and above, so they never reach applyIntOption.
            if (guiButton.id < 200 && guiButton instanceof OptionButtonBase) {
                this.settings.applyIntOption(((OptionButtonBase)guiButton).getOption(), 1);
                // The label is rebuilt from the id after the change so it shows the new value.
                guiButton.message = this.settings.formatOptionLabel(ModelPart2.byId(guiButton.id));
            }
            if (guiButton.id == 200) {
                this.mc.gameSettings.saveOptions();
                // The later id checks cannot match 200, so after returning to the parent nothing
                // else runs.
                this.mc.displayGuiScreen(this.parentScreen);
            }
            // Re-initialises at the current scaled size; initGui clears buttonList first, so
            // controls are rebuilt rather than doubled.
            if (this.settings.skinIndex != i) {
                final ScaledResolution resolution = new ScaledResolution(this.mc);
                final int j = resolution.getScaledWidth();
                final int k = resolution.getScaledHeight();
                this.resize(this.mc, j, k);
            }
            if (guiButton.id == 201) {
                this.mc.gameSettings.saveOptions();
                // Each sub-screen gets this screen as parent and the same GameSettings, after the
                // settings are saved.
                final ChatOptionsScreen screen = new ChatOptionsScreen(this, this.settings);
                this.mc.displayGuiScreen(screen);
            }
            if (guiButton.id == 202) {
                this.mc.gameSettings.saveOptions();
                final VideoOptionsScreen screen = new VideoOptionsScreen(this, this.settings);
                this.mc.displayGuiScreen(screen);
            }
            if (guiButton.id == 211) {
                this.mc.gameSettings.saveOptions();
                final OptionsScreen screen = new OptionsScreen(this, this.settings);
                this.mc.displayGuiScreen(screen);
            }
            if (guiButton.id == 212) {
                this.mc.gameSettings.saveOptions();
                final MiscOptionsScreen screen = new MiscOptionsScreen(this, this.settings);
                this.mc.displayGuiScreen(screen);
            }
            if (guiButton.id == 222) {
                this.mc.gameSettings.saveOptions();
                final DetailOptionsScreen screen = new DetailOptionsScreen(this, this.settings);
                this.mc.displayGuiScreen(screen);
            }
            if (guiButton.id == 231) {
                // Each of the three GameDisplay checks posts a translated title and message and
                // returns before saving, so the screen for id 231 opens only when all three are
                // false.
                if (GameDisplay.hasSamples() || GameDisplay.hasSampleBuffers()) {
                    GameDisplay.postMessage(Strings2.translate(e.q[0x4be4 & 0x2396]), Strings2.translate(e.q[0x43c7 & 0x785]));
                    return;
                }
                if (GameDisplay.isMultiSampled()) {
                    GameDisplay.postMessage(Strings2.translate(e.q[0x13de & 0xfa6]), Strings2.translate(e.q[~0x5c58 & 0x387]));
                    return;
                }
                if (GameDisplay.isGammaEnabled()) {
                    GameDisplay.postMessage(Strings2.translate(e.q[~0x6c47 & 0x238a]), Strings2.translate(e.q[0x389 & 0x2bad]));
                    return;
                }
                this.mc.gameSettings.saveOptions();
                final OptionsScreen2 screen = new OptionsScreen2(this);
                this.mc.displayGuiScreen(screen);
            }
        }
    }

    /**
     * Static wrapper letting code that holds any Screen call its drawGradientRect.
     */
    public static void drawRectangle(final Screen guiScreen, final int i, final int j, final int k, final int l, final int i2, final int j2) {
        guiScreen.drawGradientRect(i, j, k, l, i2, j2);
    }

    @Override
    public void initGui() {
        this.title = I18n2.translate(e.q[~0x4c82 & 0xf7f]);
        this.buttonList.clear();
        // Grid: x = width / 2 - 155 + (i % 2) * 160 and y = height / 6 + 21 * (i / 2) - 12; e.g. i
        // = 3 lands in the right column of row 1, at height / 6 + 9.
        for (int i = 0; i < OptionsMenuScreen.buttonTypes.length; ++i) {
            final ModelPart2 option = OptionsMenuScreen.buttonTypes[i];
            final int j = this.width / 2 - 155 + i % 2 * 160;
            final int k = this.height / 6 + 21 * (i / 2) - 12;
            // Slider options get a slider; all others a button labelled with the option's current
            // value.
            if (option.isSlider()) {
                this.buttonList.add(new OptionSlider(option.getId(), j, k, option));
            }
            else {
                this.buttonList.add(new OptionButton(option.getId(), j, k, option, this.settings.formatOptionLabel(option)));
            }
        }
        // First row below the grid: 12 options fill 6 rows, so l = height / 6 + 114; the six
        // navigation buttons follow in three rows of two, 21 pixels apart.
        final int l = this.height / 6 + 21 * (OptionsMenuScreen.buttonTypes.length / 2) - 12;
        int i2 = this.width / 2 - 155;
        int j2 = l;
        this.buttonList.add(new OptionButtonBase(231, i2, j2, Strings2.translate(e.q[0x7fe & ~0x5480])));
        i2 = this.width / 2 - 155 + 160;
        this.buttonList.add(new OptionButtonBase(202, i2, j2, Strings2.translate(e.q[0x17ff & 0x4b7f])));
        j2 += 21;
        i2 = this.width / 2 - 155;
        this.buttonList.add(new OptionButtonBase(201, i2, j2, Strings2.translate(e.q[0xbee & ~0x6c7f])));
        i2 = this.width / 2 - 155 + 160;
        this.buttonList.add(new OptionButtonBase(212, i2, j2, Strings2.translate(e.q[0x389 & 0x43a5])));
        j2 += 21;
        i2 = this.width / 2 - 155;
        this.buttonList.add(new OptionButtonBase(211, i2, j2, Strings2.translate(e.q[0x23b7 & ~0x6c7d])));
        i2 = this.width / 2 - 155 + 160;
        this.buttonList.add(new OptionButtonBase(222, i2, j2, Strings2.translate(e.q[0x7c3 & 0x5383])));
        // Done button, 100 pixels left of centre at height / 6 + 179, below the navigation rows.
        this.buttonList.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n2.translate(StringTableQ.strings[0x107f & ~0x1383])));
    }

    public OptionsMenuScreen(final Screen parentScreenIn, final GameSettings gameSettingsIn) {
        // Overwritten by initGui with a translated title.
        this.title = e.q[0x3fe & 0x437c];
        this.optionsList = new TooltipRenderer(this);
        this.parentScreen = parentScreenIn;
        this.settings = gameSettingsIn;
    }

    public static int getButtonHeight(final GuiButton guiButton) {
        return guiButton.height;
    }

    @Override
    public void drawScreen(final int a, final int y, final float v) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        final String s = e.q[0x79a & 0x738a];
        // Footer strings in grey 8421504 (0x808080), 10 pixels above the bottom; the second is
        // right-aligned by measuring its width, leaving a 2-pixel margin.
        this.drawString(this.fontRenderer, s, 2, this.height - 10, 8421504);
        final String s2 = e.q[0xfdb & 0x338f];
        final int i = this.fontRenderer.getStringWidth(s2);
        this.drawString(this.fontRenderer, s2, this.width - i - 2, this.height - 10, 8421504);
        super.drawScreen(a, y, v);
        // Runs after super.drawScreen so hover output is drawn over the buttons.
        this.optionsList.handleHover(a, y, this.buttonList);
    }

    static {
        buttonTypes = new ModelPart2[] { ModelPart2.FIRST_ROW_LEFT, ModelPart2.FIRST_ROW_RIGHT, ModelPart2.SECOND_ROW_LEFT, ModelPart2.SECOND_ROW_RIGHT, ModelPart2.THIRD_ROW_LEFT, ModelPart2.THIRD_ROW_RIGHT, ModelPart2.FOURTH_ROW_LEFT, ModelPart2.FOURTH_ROW_RIGHT, ModelPart2.FIFTH_ROW_LEFT, ModelPart2.FIFTH_ROW_RIGHT, ModelPart2.SIXTH_ROW_LEFT, ModelPart2.SIXTH_ROW_RIGHT };
    }
}
