package unnamed;

/**
 * Lists ten options in a two-column grid, with a done button that saves the settings.
 */
public class SettingsButtonScreen extends Screen {
	/** An array of all ModelPart2 that this gui can display. */
	private static final ModelPart2[] buttonTypes = new ModelPart2[] {ModelPart2.OPTION_1, ModelPart2.OPTION_2, ModelPart2.OPTION_3, ModelPart2.OPTION_4, ModelPart2.OPTION_5, ModelPart2.OPTION_6
			, ModelPart2.OPTION_7, ModelPart2.OPTION_8, ModelPart2.OPTION_9, ModelPart2.OPTION_10};

	/** Reference to the parent Screen */
	private final Screen parentScreen;

	/** The settings changed by this screen's buttons */
	private final GameSettings optionsHandler;
	private String titleText;

	public SettingsButtonScreen(Screen parentScreen, GameSettings optionsHandler) {
		this.parentScreen = parentScreen;
		this.optionsHandler = optionsHandler;
	}

	/** Draws the screen and all the components in it. */
	@Override
	public void render(int mouseX, int mouseY, float partialTicks) {
		this.drawDefaultBackground();
		this.drawCenteredString(this.fontRenderer, this.titleText, this.width / 2, 20, 16777215);
		super.render(mouseX, mouseY, partialTicks);
	}

	/** Called by the controls from the buttonList when activated */
	@Override
	protected void actionPerformed(GuiButton button) {
		if (button.enabled) {
			// Ids below 100 are options. 200 is the done button.
			if (button.id < 100 && button instanceof OptionButton) {
				// Steps the option by one, then refreshes its label.
				this.optionsHandler.applyIntOption(((OptionButton) button).getOption(), 1);
				button.message = this.optionsHandler.formatOptionLabel(ModelPart2.getById(button.id));
			}

			if (button.id == 200) {
				this.mc.gameSettings.saveOptions();
				this.mc.displayGuiScreen(this.parentScreen);
			}
		}
	}

	/** Adds a slider or a button for each option, plus the done button. */
	@Override
	public void initGui() {
		int index = 0;
		this.titleText = I18n2.translate(StringTableQ.strings[0x154 & 0xb76]);

		for (ModelPart2 option : buttonTypes) {
			if (option.isSlider()) {
				// index % 2 picks the column, 160 pixels apart, and index >> 1 the row, 24 apart.
				// E.g. index 5 goes in the right column, row 2.
				this.buttonList.add(new OptionSlider(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option));
			} else {
				OptionButton optionButton = new OptionButton(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option, this.optionsHandler.formatOptionLabel(option));
				this.buttonList.add(optionButton);
			}

			++index;
		}

		// Ten options fill rows up to height / 6 + 96, so this button sits below them.
		this.buttonList.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 120, I18n2.translate(StringTableQ.strings[0x7c & 0x27d])));
	}
}
