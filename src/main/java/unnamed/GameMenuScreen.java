package unnamed;

/**
 * Options screen that lays out one option toggle, a world difficulty button with an optional lock
 * checkbox, and a set of navigation buttons, then dispatches clicks by button id. Most navigation
 * buttons save the game settings before opening their sub-screen, passing this screen as parent.
 * Locking the difficulty goes through a ConfirmScreen that calls back into onResult with id 109;
 * only a confirmed answer locks the world's difficulty and disables the difficulty controls. The
 * done button, id 200, shows parentScreen again.
 */
public class GameMenuScreen extends Screen implements ConfirmCallback 
{		
	/**
	 * Created only when an integrated server is running and the world's difficulty is unlocked;
	 * onResult updates it when a lock is confirmed.
	 */
	private CheckboxButton toggleCheckbox;
	
	/**
	 * Options placed in the two-column grid at the top; the difficulty button takes the next grid
	 * cell after them.
	 */
	private static final ModelPart2[] difficulties = new ModelPart2[]{ ModelPart2.SCREEN_OPTION };
	/**
	 * Replaced by a translated string each time initButtons runs.
	 */
	protected String title = StringTableQ.strings[0x156e & 0x9de];
    private final Screen parentScreen;
    private final GameSettings gameSettings;
    private GuiButton worldButton;

	@Override
    public void onResult(boolean confirmed, int id)
    {
        // Shows this screen again whatever the answer, so cancelling also returns here.
        this.minecraft.displayGuiScreen(this);

        if (id == 109 && confirmed && this.minecraft.world != null)
        {
            this.minecraft.world.getWorldInfo().setDifficultyLocked(true);
            this.toggleCheckbox.setChecked(true);
            this.toggleCheckbox.enabled = false;
            this.worldButton.enabled = false;
        }
    }
    
    @Override
    public void initButtons()
    {
        // Grid index: i % 2 picks the column, left at width/2 - 155 or 160 pixels further right,
        // and i >> 1 picks the row, 24 pixels apart from height/6 - 12. With the single option at
        // index 0, the difficulty button lands at index 1, in the right column of the first row.
        int i = 0;
        this.title = I18n2.translate(StringTableQ.strings[~0x7cb0 & 0x15cf]);

        for (ModelPart2 option : difficulties)
        {
            if (option.isSlider())
            {
                this.buttonList.add(new OptionSlider(option.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), option));
            }
            else
            {
                OptionButton optionButton = new OptionButton(option.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), option, this.gameSettings.formatOptionLabel(option));
                this.buttonList.add(optionButton);
            }
            ++i;
        }

        if (this.minecraft.world != null)
        {
            Difficulty difficulty = this.minecraft.world.getDifficulty();
            this.worldButton = new GuiButton(108, this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), 150, 20, this.buildWorldLabel(difficulty));
            this.buttonList.add(this.worldButton);

            if (this.minecraft.isIntegratedServerRunning() && !this.minecraft.world.getWorldInfo().isDifficultyLocked())
            {
                // Narrows the difficulty button by 20 pixels so the lock checkbox can sit at its
                // right edge.
                this.worldButton.setWidth(this.worldButton.getWidth() - 20);
                this.toggleCheckbox = new CheckboxButton(109, this.worldButton.x + this.worldButton.getWidth(), this.worldButton.y);
                this.buttonList.add(this.toggleCheckbox);
                // This branch runs only for an unlocked world, so the checkbox starts unchecked
                // and both controls start enabled, matching the lock flag.
                this.toggleCheckbox.setChecked(this.minecraft.world.getWorldInfo().isDifficultyLocked());
                this.toggleCheckbox.enabled = !this.toggleCheckbox.isChecked();
                this.worldButton.enabled = !this.toggleCheckbox.isChecked();
            }
            else
            {
                // Without a running integrated server, or once the difficulty is locked, it cannot
                // be changed from here.
                this.worldButton.enabled = false;
            }
        }
        
        // Fixed buttons sit in two 150-wide columns with rows 24 pixels apart from height/6 + 42;
        // the done button (200) is centred lower, at height/6 + 168.
        this.buttonList.add(new GuiButton(106, this.width / 2 - 155, this.height / 6 + 48 - 6, 150, 20, I18n2.translate(StringTableQ.strings[0x25de & 0x950])));
        this.buttonList.add(new GuiButton(101, this.width / 2 - 155, this.height / 6 + 72 - 6, 150, 20, I18n2.translate(StringTableQ.strings[0x2151 & 0x155])));
        this.buttonList.add(new GuiButton(100, this.width / 2 + 5, this.height / 6 + 72 - 6, 150, 20, I18n2.translate(StringTableQ.strings[0x952 & 0x41f6])));
        this.buttonList.add(new GuiButton(102, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, I18n2.translate(StringTableQ.strings[0x353 & ~0x3a88])));
        this.buttonList.add(new GuiButton(103, this.width / 2 + 5, this.height / 6 + 96 - 6, 150, 20, I18n2.translate(StringTableQ.strings[0x2174 & 0x5354])));
        this.buttonList.add(new GuiButton(105, this.width / 2 - 155, this.height / 6 + 120 - 6, 150, 20, I18n2.translate(StringTableQ.strings[0x1177 & 0x2555])));
        this.buttonList.add(new GuiButton(110, this.width / 2 + 5, this.height / 6 + 120 - 6, 150, 20, I18n2.translate(StringTableQ.strings[0x3d7 & 0x4156])));
        this.buttonList.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, I18n2.translate(StringTableQ.strings[~0x7c83 & 0x10fe])));
        // The list button label is ActionTarget.LABEL_PREFIX followed by the translated text.
        GuiButton listButton = new GuiButton(201, this.width / 2 + 5, this.height / 6 + 48 - 6, 150, 20, ActionTarget.LABEL_PREFIX + I18n2.translate(StringTableQ.strings[0x2177 & 0x475f]));
        this.buttonList.add(listButton);

        // Only usable while a world is loaded
        if (this.minecraft.world == null)
        {
            listButton.enabled = false;
        }
    }
    
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // The title is centred 15 pixels from the top in white (0xFFFFFF) and drawn before the
        // buttons that super.drawScreen renders.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    @Override
    protected void actionPerformed(GuiButton button)
    {
        // Disabled buttons do nothing; each id is then checked by its own if.
        if (button.enabled)
        {
            if (button.id < 100 && button instanceof OptionButton)
            {
                ModelPart2 option = ((OptionButton)button).getOption();
                // Ids below 100 belong to option buttons: the option advances by one step and its
                // label is rebuilt from the option with the button's id.
                this.gameSettings.applyIntOption(option, 1);
                button.message = this.gameSettings.formatOptionLabel(ModelPart2.fromId(button.id));
            }

            if (button.id == 108)
            {
                // Raises the difficulty by one id through Difficulty.byId, then relabels the
                // button from the world's current difficulty.
                this.minecraft.world.getWorldInfo().setDifficulty(Difficulty.byId(this.minecraft.world.getDifficulty().getId() + 1));
                this.worldButton.message = this.buildWorldLabel(this.minecraft.world.getDifficulty());
            }

            if (button.id == 109)
            {
                // Asks for confirmation with this screen as callback and id 109; the lock itself
                // is applied in onResult.
                this.minecraft.displayGuiScreen(new ConfirmScreen(this, (new ChatMessage(StringTableQ.strings[0x55a & 0x35f])).getFormattedText(), (new ChatMessage(StringTableQ.strings[0x1bff & 0x15b], new ChatMessage(this.minecraft.world.getWorldInfo().getDifficulty().getTranslationKey()))).getFormattedText(), 109));
            }

            if (button.id == 110)
            {
                // Settings are saved before each sub-screen opens; buttons 107 and 201 open their
                // screens without saving.
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(new OptionsToggleScreen(this));
            }
            if (button.id == 101)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(new OptionsMenuScreen(this, this.gameSettings));
            }

            if (button.id == 100)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(new ControlsScreen(this, this.gameSettings));
            }

            if (button.id == 102)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(new LanguageSelectScreen(this, this.gameSettings, this.minecraft.getTutorial()));
            }

            if (button.id == 103)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(new SettingsButtonScreen(this, this.gameSettings));
            }
            
            if (button.id == 200)
            {
                this.minecraft.gameSettings.saveOptions();
                // Done returns to the screen this one was opened from.
                this.minecraft.displayGuiScreen(this.parentScreen);
            }
            
            if (button.id == 105)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(new FolderBrowserScreen(this));
            }
            
            if (button.id == 106)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(new ConnectionTestScreen(this, this.gameSettings));
            }

            if (button.id == 107)
            {
                this.minecraft.displayGuiScreen(new BackScreen(this));
            }

            if (button.id == 201)
            {
                this.minecraft.displayGuiScreen(new ScrollingListScreen(null));
            }
        }
    }

	/**
	 * Both arguments are kept for the screen's lifetime: parentScreen for the done button, and
	 * gameSettings for option labels and sub-screens.
	 */
	public GameMenuScreen(Screen parentScreen, GameSettings gameSettings)
    {
        this.parentScreen = parentScreen;
        this.gameSettings = gameSettings;
    }
	
    public String buildWorldLabel(Difficulty difficulty)
    {
        // The label is built from a root component, a translated part, plain text and then the
        // difficulty's translated name, and is flattened to formatted text.
        TextComponent label = new ItemMinecartNamed(StringTableQ.strings[~0x37a2 & 0x235]);
        label.appendSibling(new ChatMessage(StringTableQ.strings[~0x76a7 & 0x435c]));
        label.appendText(StringTableQ.strings[0x5159 & 0x2d7f]);
        label.appendSibling(new ChatMessage(difficulty.getTranslationKey()));
        return label.getFormattedText();
    }

}
