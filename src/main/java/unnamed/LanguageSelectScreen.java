package unnamed;

/**
 * Language picker: a scrolling list of languages, an option button (id 100) and a done button (id
 * 6).
 */
public class LanguageSelectScreen extends Screen {
	protected Screen parentScreen;
	final GameSettings languageManager;
	final DependencyManager languageOptions;
	private LanguageList languageList;
	OptionButton cancelButton;
	OptionButton applyButton;
	
	/** Instantiates a new LanguageSelectScreen. */
	public LanguageSelectScreen(Screen parent, GameSettings settings, DependencyManager options) {
		this.parentScreen = parent;
		this.languageManager = settings;
		this.languageOptions = options;
	}
	
	/**
	 * Attempts to initialize the GUI; invoked when a GUI becomes the active GUI, and by 
	 * the return-action of a ScaledResolution instance.
	 */
	@Override
	public void initGui() {
		// Create the buttons for the GUI
		this.applyButton = new OptionButton(100, this.width / 2 - 155, this.height - 38, ModelPart2.LANGUAGE_OPTION, this.languageManager.formatOptionLabel(ModelPart2.LANGUAGE_OPTION));
		this.buttonList.add(this.applyButton);
		// Placed 160 to the right of the option button, which starts 155 left of centre.
		this.cancelButton = new OptionButton(6, this.width / 2 - 155 + 160, this.height - 38, I18n2.translate(StringTableQ.strings[0x447c & 0x1fc]));
		this.buttonList.add(this.cancelButton);
		// Create an instance of the LanguageList
		this.languageList = new LanguageList(this, this.game);
		// Ids other than 5, 6 and 100 fall through to the list's onButtonClick.
		this.languageList.setButtonIds(7, 8);
	}
	
	/** Handles mouse input for the screen and then for the list. */
	@Override
	public void handleMouseInput() {
		super.handleMouseInput();
		// The screen handles input before the list reads the scroll.
		this.languageList.handleScrollInput();
	}
	
	/**
	 * Invoked when a GuiButton is pressed with the primary mouse-button; the "id" field 
	 * of the pressed button is passed to the method so you can ID the button as well.
	 */
	@Override
	protected void actionPerformed(GuiButton button) {
		/* 
		 * If the button can be pressed, call the interpreter to check which button was 
		 * pressed and to execute the appropriate operation.
		 */
		if (button.enabled)
			switch (button.id) {
				// Id 5 is accepted and does nothing.
				case 5:
					break;
				// If the done button is pressed, return to the previous guiScreen
				case 6:
					this.game.displayGuiScreen(this.parentScreen);
					break;
				case 100:
					// Apply the option, and re-initialize the Screen at the current scaled resolution
					if (button instanceof OptionButton) {
						// The label is read back after applying so it shows the new value. The
						// current scaled size is then re-applied so the layout is rebuilt.
						this.languageManager.applyIntOption(((OptionButton)button).getOption(), 1);
						button.message = this.languageManager.formatOptionLabel(ModelPart2.LANGUAGE_OPTION);
						ScaledResolution scale = new ScaledResolution(this.game);
						int scaledWidth = scale.getScaledWidth();
						int scaledHeight = scale.getScaledHeight();
						this.setWorldAndResolution(this.game, scaledWidth, scaledHeight);
					}
					break;
				default:
					this.languageList.onButtonClick(button);
					break;
			}
		return;
	}
	
	/** Draws the screen and all the buttons in it. */
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// Draw the list to the GUI screen
		this.languageList.render(mouseX, mouseY);
		// Use the font renderer to draw the title and the note at the bottom
		this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTableQ.strings[~0x3eac & 0x257b]), this.width / 2, 16, 0xFFFFFF);
		// 8421504 is 0x808080, a mid grey.
		this.drawCenteredString(this.fontRenderer, StringTableE.strings[~0x6ed2 & 0x23fd] + I18n2.translate(StringTableY.strings[~0x7440 & 0x72bf]) + StringTableQ.strings[~0x7e94 & 0x3e5f], this.width / 2, this.height - 56, 8421504);
		super.drawScreen(mouseX, mouseY, partialTicks);
		return;
	}
}
