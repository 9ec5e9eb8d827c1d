/*
 * Builds a two-page form for creating a new world and, when confirmed, launches an integrated
 * server with the chosen settings. initGui creates every button and both text fields, then calls
 * setMoreOptions, which decides which controls are visible for the current page and generator
 * type. actionPerformed changes the state fields and refreshes button text through updateLabels.
 * After each keystroke, updateFolderName and makeUniqueName turn the typed world name into a save
 * folder name. gameMode, hardcore and gameTypeIndex are shared by the caption code, the page logic
 * and the launch branch, so every change to them is followed by updateLabels to keep the displayed
 * text current.
 */
package unnamed;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class CreateWorldScreen extends Screen
{
    /**
     * Switches between the name page and the options page; setMoreOptions sets its caption at the
     * end of every call.
     */
    private GuiButton toggleModeButton;
    private GuiButton gameModeButton;
    private GuiButton gameTypeButton;
    /**
     * Names that makeUniqueName will not use as they are: a case-insensitive match is wrapped in a
     * fixed prefix and suffix.
     */
    private static final String[] reservedNames = new String[] {ShaderStringTable.strings[0x2bbf & 0x43bf], ShaderStringTable.strings[0x43c6 & 0x13e9], ShaderStringTable.strings[~0x6c34 & 0xbf1], ShaderStringTable.strings[~0x5c19 & 0x3c2], ShaderStringTable.strings[0x3c3 & 0x4fc3], ShaderStringTable.strings[0x47c4 & 0x3ec], ShaderStringTable.strings[~0x740a & 0x13cf], ShaderStringTable.strings[0x7c6 & ~0x6c39], ShaderStringTable.strings[0x3c7 & 0x2bcf], ShaderStringTable.strings[0x23c8 & 0x3c9], ShaderStringTable.strings[0x27c9 & 0x3ed], ShaderStringTable.strings[0xbca & 0x3da], ShaderStringTable.strings[0x4bdb & 0x13cf], ShaderStringTable.strings[~0x5833 & 0x3cd], ShaderStringTable.strings[0x43df & ~0x5832], ShaderStringTable.strings[0xbce & 0x47ce], ShaderStringTable.strings[0x13cf & 0x7cf], ShaderStringTable.strings[0xfd0 & ~0x4c2f], ShaderStringTable.strings[0x63f7 & 0x7d1], ShaderStringTable.strings[0x63d2 & ~0x6829], ShaderStringTable.strings[0x27db & ~0x6c2c], ShaderStringTable.strings[0x23de & ~0x202b], ShaderStringTable.strings[0x7d5 & ~0x742a], ShaderStringTable.strings[0x1bde & 0x47d6]};

    /** The parent GUI. */
    private final Screen parentScreen;

    /** Textfield containing the name of the new world being generated */
    private TextInputField nameField;

    /** Whether cheats should be enabled; true by default. */
    private boolean generateStructures;

    /** True if bonus world content should be generated, false otherwise. */
    private boolean bonusChest;
    /**
     * Passed to the new world only when hardcore is false; its default follows the game mode until
     * commandsTouched is set.
     */
    private boolean allowCommands;

    /** GameType for the world */
    private String gameMode = ShaderStringTable.strings[0xbbc & ~0x2c59];
    /**
     * Two description lines for the current game mode; updateLabels rebuilds them and they are
     * drawn only on the name page.
     */
    private String gameModeDescription1;
    private String gameModeDescription2;

    /**
     * seed for the new world, as typed by the user. Parsed as a long, or turned into one by its hashcode
     */
    private String seedText;

    /** Display name for the world being generated */
    private String worldName;
    /**
     * Index into GeneratorType.registry; actionPerformed advances it with wrap-around and skips
     * entries that fail isValidGameType.
     */
    private int gameTypeIndex;
    /**
     * Save folder derived from the name field; updateFolderName recomputes it on every keystroke
     * and the create branch passes it to launchIntegratedServer.
     */
    private String folderName;
    /**
     * Set once the user toggles commands. After that, game mode changes no longer reset
     * allowCommands.
     */
    private boolean commandsTouched;
    /**
     * True while the options page (seed, generator type and toggles) is shown instead of the name
     * page.
     */
    private boolean moreOptions;
    private GuiButton allowCommandsButton;
    private GuiButton bonusChestButton;
    private GuiButton generateStructuresButton;

    /** the presets for world generation. */
    public String generatorOptions;
    /**
     * Sits at the same position as nameField; only the field for the current page is drawn and
     * receives keys and clicks.
     */
    private TextInputField seedField;
    private GuiButton customizeButton;

    /**
     * If hardcore mode is enabled in the world.
     */
    private boolean hardcore;
    /**
     * Set when creation starts, so a second trigger, such as Enter pressed again, cannot launch a
     * second server.
     */
    private boolean created;
    /**
     * Holds the user's game mode while the debugAll type forces one, and is null otherwise;
     * setMoreOptions uses null to tell whether there is a mode to restore.
     */
    private String savedGameMode;

    public CreateWorldScreen(Screen parent)
    {
        // Only generateStructures starts true; bonusChest, allowCommands and hardcore keep the
        // default false, and initGui copies worldName and seedText into the text fields it
        // creates.
        this.generateStructures = true;
        this.generatorOptions = StringTableQ.strings[~0x3de8 & 0x109d];
        this.parentScreen = parent;
        this.seedText = StringTableQ.strings[~0x5be8 & 0xa15];
        this.worldName = I18n2.translate(ShaderStringTable.strings[0x13a7 & 0xbb5]);
    }

    /**
     * Ticks the text fields.
     */
    @Override
    public void tickScreen()
    {
        // Both fields are created in initGui, so this needs initGui to have run first.
        this.nameField.tick();
        this.seedField.tick();
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        // Key repeat is switched on so held keys repeat in the text fields; onGuiClosed switches
        // it off again.
        Keyboard.enableRepeatEvents(true);
        // Clearing first keeps a repeated initGui from stacking duplicate buttons; buttonList
        // index 0 must stay the id 0 create button, because keyTyped fires index 0 on Enter.
        this.buttonList.clear();
        this.buttonList.add(new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n2.translate(ShaderStringTable.strings[~0x6c59 & 0x27a7])));
        this.buttonList.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n2.translate(StringTableQ.strings[0x24d9 & 0x597d])));
        this.buttonList.add(this.gameModeButton = new GuiButton(2, this.width / 2 - 75, 115, 150, 20, I18n2.translate(ShaderStringTable.strings[0x2ba7 & 0x3ef])));
        this.buttonList.add(this.toggleModeButton = new GuiButton(3, this.width / 2 - 75, 187, 150, 20, I18n2.translate(ShaderStringTable.strings[~0x7c45 & 0x47e8])));
        this.buttonList.add(this.generateStructuresButton = new GuiButton(4, this.width / 2 - 155, 100, 150, 20, I18n2.translate(ShaderStringTable.strings[0x23a9 & 0xfb9])));
        // Options-page buttons start hidden; the setMoreOptions call below decides whether they
        // are actually visible.
        this.generateStructuresButton.visible = false;
        this.buttonList.add(this.bonusChestButton = new GuiButton(7, this.width / 2 + 5, 151, 150, 20, I18n2.translate(ShaderStringTable.strings[0x43ea & 0x23ae])));
        this.bonusChestButton.visible = false;
        this.buttonList.add(this.gameTypeButton = new GuiButton(5, this.width / 2 + 5, 100, 150, 20, I18n2.translate(ShaderStringTable.strings[0x3eb & 0x63ab])));
        this.gameTypeButton.visible = false;
        this.buttonList.add(this.allowCommandsButton = new GuiButton(6, this.width / 2 - 155, 151, 150, 20, I18n2.translate(ShaderStringTable.strings[~0x7453 & 0x17bd])));
        this.allowCommandsButton.visible = false;
        this.buttonList.add(this.customizeButton = new GuiButton(8, this.width / 2 + 5, 120, 150, 20, I18n2.translate(ShaderStringTable.strings[0x3ad & ~0x7050])));
        this.customizeButton.visible = false;
        // Both text fields share one position; the moreOptions flag decides which one is drawn and
        // fed input.
        this.nameField = new TextInputField(9, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.worldName);
        this.seedField = new TextInputField(10, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.seedField.setText(this.seedText);
        // Applies page and generator-type visibility to the newly built buttons, including the
        // debugAll handling, and sets the toggle caption.
        this.setMoreOptions(this.moreOptions);
        this.updateFolderName();
        this.updateLabels();
    }

    private void updateFolderName()
    {
        // Trims the name, replaces each character found in ILLEGAL_FILE_CHARACTERS with an
        // underscore, falls back to a fixed default when nothing is left, and then makes the
        // result unique among existing saves; for example, a name of only spaces trims to empty
        // and takes the default.
        this.folderName = this.nameField.getText().trim();

        for (char c0 : AllowedCharacters.ILLEGAL_FILE_CHARACTERS)
        {
            this.folderName = this.folderName.replace(c0, '_');
        }

        if (StringUtils.isEmpty(this.folderName))
        {
            this.folderName = ShaderStringTable.strings[0x43ae & ~0x4440];
        }

        this.folderName = makeUniqueName(this.minecraft.getSaveLoader(), this.folderName);
    }

    private void updateLabels()
    {
        // Rebuilds every caption from the state fields; the game mode caption and the two
        // description keys are built by joining table strings with the current gameMode, so each
        // mode value selects its own translation entries.
        this.gameModeButton.message = I18n2.translate(ShaderStringTable.strings[0x57b7 & ~0x7c50]) + StringTableQ.strings[~0x7ca6 & 0x15dd] + I18n2.translate(ShaderStringTable.strings[~0x7000 & 0x3af] + this.gameMode);
        this.gameModeDescription1 = I18n2.translate(ShaderStringTable.strings[0xfaf & ~0x1c40] + this.gameMode + ShaderStringTable.strings[0x1bf8 & 0x3b0]);
        this.gameModeDescription2 = I18n2.translate(ShaderStringTable.strings[~0x5c50 & 0x43af] + this.gameMode + ShaderStringTable.strings[0x2fb1 & 0x13b5]);
        this.generateStructuresButton.message = I18n2.translate(ShaderStringTable.strings[0x47e9 & 0x2bab]) + StringTableQ.strings[0x34cd & 0x24f];

        if (this.generateStructures)
        {
            this.generateStructuresButton.message = this.generateStructuresButton.message + I18n2.translate(ShaderStringTable.strings[0x13b3 & ~0x7441]);
        }
        else
        {
            this.generateStructuresButton.message = this.generateStructuresButton.message + I18n2.translate(ShaderStringTable.strings[0x3b3 & ~0x1c4c]);
        }

        this.bonusChestButton.message = I18n2.translate(ShaderStringTable.strings[0x43aa & 0x1bfe]) + StringTableQ.strings[0xa5f & 0x216d];

        // Hardcore overrides the flag: the caption shows the off value even when bonusChest is
        // true, which matches the launch branch, where bonusChest is also ignored under hardcore.
        if (this.bonusChest && !this.hardcore)
        {
            this.bonusChestButton.message = this.bonusChestButton.message + I18n2.translate(ShaderStringTable.strings[0x63b3 & 0xfb2]);
        }
        else
        {
            this.bonusChestButton.message = this.bonusChestButton.message + I18n2.translate(ShaderStringTable.strings[0x23b3 & 0x3f7]);
        }

        // Reads the registry at gameTypeIndex directly, so the index must point at a non-null
        // entry.
        this.gameTypeButton.message = I18n2.translate(ShaderStringTable.strings[0x2fff & 0x3ab]) + StringTableQ.strings[0x4d & 0x3ccd] + I18n2.translate(GeneratorType.registry[this.gameTypeIndex].getPrefixedName());
        this.allowCommandsButton.message = I18n2.translate(ShaderStringTable.strings[~0x7843 & 0x3ad]) + StringTableQ.strings[0x294d & ~0x7fa2];

        // As with the bonus chest, hardcore forces the off caption regardless of allowCommands.
        if (this.allowCommands && !this.hardcore)
        {
            this.allowCommandsButton.message = this.allowCommandsButton.message + I18n2.translate(ShaderStringTable.strings[~0x3c0d & 0x1fb2]);
        }
        else
        {
            this.allowCommandsButton.message = this.allowCommandsButton.message + I18n2.translate(ShaderStringTable.strings[0x3bb & 0x17f7]);
        }
    }

    /**
     * Makes a the name for a world save folder based on your world name, replacing specific characters,
     * wrapping reserved names and extending the name while it already exists
     */
    public static String makeUniqueName(LauncherApi saveConverter, String name)
    {
        // Applies a regular-expression replacement from the string table to the whole name before
        // the reserved-name check.
        name = name.replaceAll(ShaderStringTable.strings[0x3bc & 0x3f4], StringTable.strings[0xc6e & 0x3bf]);

        // Each reserved name is checked in turn; after a wrap, the remaining comparisons see the
        // wrapped name.
        for (String s : reservedNames)
        {
            if (name.equalsIgnoreCase(s))
            {
                name = StringTable.strings[0x143e & 0x16e] + name + StringTable.strings[0x2e & ~0x5510];
            }
        }

        // Keeps appending the suffix until the save loader reports no profile under that name, so
        // each collision makes the name one suffix longer.
        while (saveConverter.getProfile(name) != null)
        {
            name = name + StringPool.strings[~0x5d23 & 0x12fe];
        }

        return name;
    }

    private void setMoreOptions(boolean posibleModeSwitch)
    {
        this.moreOptions = posibleModeSwitch;

        // The debugAll type forces a fixed game mode and hides every toggle; only the generator
        // type button stays reachable, on the options page.
        if (GeneratorType.registry[this.gameTypeIndex] == GeneratorType.debugAll)
        {
            this.gameModeButton.visible = !this.moreOptions;
            this.gameModeButton.enabled = false;

            // Saved only once, so repeated calls while debugAll stays selected do not overwrite
            // the user's mode with the forced one.
            if (this.savedGameMode == null)
            {
                this.savedGameMode = this.gameMode;
            }

            this.gameMode = ShaderStringTable.strings[0x5fb7 & 0x3b7];
            this.generateStructuresButton.visible = false;
            this.bonusChestButton.visible = false;
            this.gameTypeButton.visible = this.moreOptions;
            this.allowCommandsButton.visible = false;
            this.customizeButton.visible = false;
        }
        else
        {
            this.gameModeButton.visible = !this.moreOptions;
            this.gameModeButton.enabled = true;

            // Leaving debugAll restores the mode saved above and clears it, so the next switch to
            // debugAll saves the mode again.
            if (this.savedGameMode != null)
            {
                this.gameMode = this.savedGameMode;
                this.savedGameMode = null;
            }

            // Customize appears only for
            // defaultLegacy and amplified.
            this.generateStructuresButton.visible = this.moreOptions;
            this.bonusChestButton.visible = this.moreOptions;
            this.gameTypeButton.visible = this.moreOptions;
            this.allowCommandsButton.visible = this.moreOptions;
            this.customizeButton.visible = this.moreOptions && (GeneratorType.registry[this.gameTypeIndex] == GeneratorType.defaultLegacy || GeneratorType.registry[this.gameTypeIndex] == GeneratorType.amplified);
        }

        // Runs after the mode may have been forced or restored, so the captions and descriptions
        // match it.
        this.updateLabels();

        if (this.moreOptions)
        {
            this.toggleModeButton.message = I18n2.translate(StringTableQ.strings[0x447c & 0xfc]);
        }
        else
        {
            this.toggleModeButton.message = I18n2.translate(ShaderStringTable.strings[0x27ee & 0x53a8]);
        }
    }

    /**
     * Toggles between area-type-specific features and core settings.
     */
    private void toggleMoreOptions()
    {
        this.setMoreOptions(!this.moreOptions);
    }

    /**
     * Loads a given world into this GUI, setting all fields to match the world.
     */
    public void loadWorldInfo(PlayerData worldInfo)
    {
        // The stored world name is passed as an argument to a translated format string rather than
        // used directly; the seed becomes its decimal text.
        this.worldName = I18n2.translate(ShaderStringTable.strings[0xbbe & 0x3be], worldInfo.getName());
        this.seedText = worldInfo.getSeed() + StringTableQ.strings[0x2515 & 0x4095];
        this.gameTypeIndex = worldInfo.getCategory().getTypeId();
        this.generatorOptions = worldInfo.getLabel();
        this.generateStructures = worldInfo.hasMapFeatures();
        this.allowCommands = worldInfo.areCommandsAllowed();

        // The checks run in order, hardcore first; if none matches, gameMode keeps its previous
        // value, and the hardcore field itself is not set here.
        if (worldInfo.isHardcore())
        {
            this.gameMode = ShaderStringTable.strings[~0x2c48 & 0x23b5];
        }
        else if (worldInfo.getGameMode().isSurvivalOrAdventure())
        {
            this.gameMode = ShaderStringTable.strings[~0x540a & 0x3a6];
        }
        else if (worldInfo.getGameMode().isCreative())
        {
            this.gameMode = ShaderStringTable.strings[~0x1801 & 0x3b6];
        }
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void actionPerformed(GuiButton button)
    {
        // Disabled buttons are ignored; this also covers Enter from keyTyped while the create
        // button is disabled.
        if (button.enabled)
        {
            if (button.id == 1)
            {
                this.minecraft.displayGuiScreen(this.parentScreen);
            }
            else if (button.id == 0)
            {
                this.minecraft.displayGuiScreen((Screen)null);

                // Returns if creation has already started, so the server is launched at most once.
                if (this.created)
                {
                    return;
                }

                this.created = true;
                // Starts from a random long. A non-empty field that parses as a nonzero long
                // replaces it ("42" gives 42), "0" keeps the random seed, and text that is not a
                // number uses String.hashCode ("abc" gives 96354).
                long i = (new Random()).nextLong();
                String s = this.seedField.getText();

                if (!StringUtils.isEmpty(s))
                {
                    try
                    {
                        long j = Long.parseLong(s);

                        if (j != 0L)
                        {
                            i = j;
                        }
                    }
                    catch (NumberFormatException ex)
                    {
                        i = (long)s.hashCode();
                    }
                }

                // The mode is looked up by the same string that updateLabels uses to build its
                // captions.
                GameMode mode = GameMode.byName(this.gameMode);
                GeneratorSettings worldsettings = new GeneratorSettings(i, mode, this.generateStructures, this.hardcore, GeneratorType.registry[this.gameTypeIndex]);
                worldsettings.setPresetName(this.generatorOptions);

                // Bonus chest and commands are dropped under hardcore, whatever their flags say.
                if (this.bonusChest && !this.hardcore)
                {
                    worldsettings.enableBonusChest();
                }

                if (this.allowCommands && !this.hardcore)
                {
                    worldsettings.enableCommands();
                }

                // The folder comes from updateFolderName; the display name is the trimmed field
                // text.
                this.minecraft.launchIntegratedServer(this.folderName, this.nameField.getText().trim(), worldsettings);
            }
            else if (button.id == 3)
            {
                this.toggleMoreOptions();
            }
            else if (button.id == 2)
            {
                // Cycles the game mode through three values. allowCommands follows the mode
                // only until the user has toggled it.
                if (this.gameMode.equals(ShaderStringTable.strings[0x13a4 & ~0x584b]))
                {
                    // commandsTouched keeps allowCommands as the user set it; until then, each
                    // mode sets its own default.
                    if (!this.commandsTouched)
                    {
                        this.allowCommands = false;
                    }

                    // In this branch hardcore ends up true, and the commands and bonus chest
                    // buttons are disabled, so they cannot be toggled while this mode is active.
                    this.hardcore = false;
                    this.gameMode = ShaderStringTable.strings[0x5fb5 & ~0x7c4a];
                    this.hardcore = true;
                    this.allowCommandsButton.enabled = false;
                    this.bonusChestButton.enabled = false;
                    this.updateLabels();
                }
                else if (this.gameMode.equals(ShaderStringTable.strings[0x13b5 & ~0x5c4a]))
                {
                    // This branch leaves hardcore false, re-enables both buttons and defaults
                    // commands to on.
                    if (!this.commandsTouched)
                    {
                        this.allowCommands = true;
                    }

                    this.hardcore = false;
                    this.gameMode = ShaderStringTable.strings[~0x7441 & 0x27f7];
                    this.updateLabels();
                    this.hardcore = false;
                    this.allowCommandsButton.enabled = true;
                    this.bonusChestButton.enabled = true;
                }
                else
                {
                    // Any other gameMode value lands here: a third mode with commands defaulting
                    // to off and hardcore cleared.
                    if (!this.commandsTouched)
                    {
                        this.allowCommands = false;
                    }

                    this.gameMode = ShaderStringTable.strings[0x47e4 & ~0x7448];
                    this.updateLabels();
                    this.allowCommandsButton.enabled = true;
                    this.bonusChestButton.enabled = true;
                    this.hardcore = false;
                }

                // Final refresh once hardcore has its final value, since the caption code reads
                // it.
                this.updateLabels();
            }
            else if (button.id == 4)
            {
                this.generateStructures = !this.generateStructures;
                this.updateLabels();
            }
            else if (button.id == 7)
            {
                this.bonusChest = !this.bonusChest;
                this.updateLabels();
            }
            else if (button.id == 5)
            {
                // Advances with wrap-around, then keeps stepping until isValidGameType accepts the
                // entry; with a registry of length 4 and index 3, it wraps to 0 and, if entry 0 is
                // null or hidden, moves on to 1.
                ++this.gameTypeIndex;

                if (this.gameTypeIndex >= GeneratorType.registry.length)
                {
                    this.gameTypeIndex = 0;
                }

                while (!this.isValidGameType())
                {
                    ++this.gameTypeIndex;

                    if (this.gameTypeIndex >= GeneratorType.registry.length)
                    {
                        this.gameTypeIndex = 0;
                    }
                }

                // Switching type replaces any customised generator options with a fixed value.
                this.generatorOptions = StringTableQ.strings[~0x7eea & 0xd5];
                this.updateLabels();
                // Re-evaluates visibility for the new type, for example showing the customize
                // button or applying the debugAll handling.
                this.setMoreOptions(this.moreOptions);
            }
            else if (button.id == 6)
            {
                // From now on, game mode changes leave allowCommands alone.
                this.commandsTouched = true;
                this.allowCommands = !this.allowCommands;
                this.updateLabels();
            }
            else if (button.id == 8)
            {
                // Both screens receive this screen and the current options; EntryListScreen writes
                // its result back into generatorOptions when confirmed. Customize is made visible
                // only for defaultLegacy and amplified, so the other branch serves amplified.
                if (GeneratorType.registry[this.gameTypeIndex] == GeneratorType.defaultLegacy)
                {
                    this.minecraft.displayGuiScreen(new EntryListScreen(this, this.generatorOptions));
                }
                else
                {
                    this.minecraft.displayGuiScreen(new ConfigScreen(this, this.generatorOptions));
                }
            }
        }
    }

    private boolean isValidGameType()
    {
        // Rejects null registry slots and hidden types; debugAll is accepted only while Shift is
        // held.
        GeneratorType worldtype = GeneratorType.registry[this.gameTypeIndex];
        return worldtype != null && worldtype.isVisible() && (worldtype != GeneratorType.debugAll || isShiftKeyDown());
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        // Undoes the enableRepeatEvents(true) call made in initGui.
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Handles a mouse button and passes it to the text field currently shown. Args : mouseX, mouseY, mouseButton
     */
    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        // Clicks are passed to a text field on release, and only the field on the current page
        // receives them.
        super.mouseReleased(mouseX, mouseY, state);

        if (this.moreOptions)
        {
            this.seedField.mouseClicked(mouseX, mouseY, state);
        }
        else
        {
            this.nameField.mouseClicked(mouseX, mouseY, state);
        }
    }

    /**
     * Fired when a key is typed. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Typing goes only to the focused field of the current page; its text is copied back into
        // worldName or seedText so that it survives initGui rebuilding the fields.
        if (this.nameField.isFocused() && !this.moreOptions)
        {
            this.nameField.keyTyped(typedChar, keyCode);
            this.worldName = this.nameField.getText();
        }
        else if (this.seedField.isFocused() && this.moreOptions)
        {
            this.seedField.keyTyped(typedChar, keyCode);
            this.seedText = this.seedField.getText();
        }

        // 28 and 156 are LWJGL's Return and numpad Enter key codes; they fire buttonList index 0,
        // the create button.
        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.buttonList.get(0));
        }

        // Create is enabled only while the untrimmed name is non-empty; this runs after the Enter
        // check, so Enter is judged against the state left by the previous keystroke.
        this.buttonList.get(0).enabled = this.nameField.getText().length() > 0;
        this.updateFolderName();
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, I18n2.translate(ShaderStringTable.strings[0x43e7 & 0xba6]), this.width / 2, 20, -1);

        // Each page draws its own labels and text field; option labels appear only when their
        // button is visible, so they are hidden under debugAll.
        if (this.moreOptions)
        {
            this.drawString(this.fontRenderer, I18n2.translate(ShaderStringTable.strings[0x33f8 & 0x4fbd]), this.width / 2 - 100, 47, -6250336);
            this.drawString(this.fontRenderer, I18n2.translate(ShaderStringTable.strings[0x3bd & ~0xc44]), this.width / 2 - 100, 85, -6250336);

            if (this.generateStructuresButton.visible)
            {
                this.drawString(this.fontRenderer, I18n2.translate(ShaderStringTable.strings[0x2fbe & ~0x2c44]), this.width / 2 - 150, 122, -6250336);
            }

            if (this.allowCommandsButton.visible)
            {
                this.drawString(this.fontRenderer, I18n2.translate(ShaderStringTable.strings[0x3bb & 0x7bb]), this.width / 2 - 150, 172, -6250336);
            }

            this.seedField.drawTextBox();

            // For customizable types, the type's description is wrapped to the generator type
            // button's width and drawn just below that button.
            if (GeneratorType.registry[this.gameTypeIndex].isCustomizable())
            {
                this.fontRenderer.drawSplitString(I18n2.translate(GeneratorType.registry[this.gameTypeIndex].getFullDescription()), this.gameTypeButton.x + 2, this.gameTypeButton.y + 22, this.gameTypeButton.getWidth(), 10526880);
            }
        }
        else
        {
            this.drawString(this.fontRenderer, I18n2.translate(ShaderStringTable.strings[0x43fd & 0x13be]), this.width / 2 - 100, 47, -6250336);
            // The name page shows the computed folder name, so the user sees the result of
            // makeUniqueName.
            this.drawString(this.fontRenderer, I18n2.translate(ShaderStringTable.strings[0x57bd & 0x3bd]) + StringTableQ.strings[~0x6fa2 & 0x616d] + this.folderName, this.width / 2 - 100, 85, -6250336);
            this.nameField.drawTextBox();
            this.drawString(this.fontRenderer, this.gameModeDescription1, this.width / 2 - 100, 137, -6250336);
            this.drawString(this.fontRenderer, this.gameModeDescription2, this.width / 2 - 100, 149, -6250336);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
