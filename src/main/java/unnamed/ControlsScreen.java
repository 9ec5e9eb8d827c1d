package unnamed;

/**
 * Key binding options screen. While pendingBinding is set, the next key press or mouse button
 * becomes that binding instead of reaching the normal handlers.
 */
public class ControlsScreen extends Screen
{
    /** A reference to the screen object that created this. Used for navigating between screens. */
    private final Screen parentScreen;
    protected String title = StringTable.strings[0x21b3 & ~0x7b4c];

    /** Reference to the GameSettings object. */
    private final GameSettings settings;

    /** Time of the last key binding change. */
    public long lastInputTime;
    private ResourcePackList keyBindingList;

    /** Button that resets all key bindings to their defaults. */
    private GuiButton resetButton;

    /** Options shown as buttons at the top of the screen. */
    private static final ModelPart2[] categories = new ModelPart2[]{ModelPart2.INVERTED_LOOK, ModelPart2.SENSITIVITY, ModelPart2.TOUCHSCREEN};

    /**
     * @param parent The screen that spawned this one
     * @param settings The instance of the GameSettings object.
     */
    public ControlsScreen(Screen parent, GameSettings settings)
    {
        this.parentScreen = parent;
        this.settings = settings;
    }

    /**
     * Defines what to do when a key is pressed or released.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // While a binding waits, every key goes to it, including keyCode 1, so the superclass
        // never sees that key here.
        if (this.pendingBinding != null)
        {
            // keyCode 1 clears the binding to 0. Any other non-zero key code is stored as is. A
            // key that arrives only as a character (keyCode 0) is stored as the character plus
            // 256, so char 65 becomes 321.
            if (keyCode == 1)
            {
                this.settings.setKeyBinding(this.pendingBinding, 0);
            }
            else if (keyCode != 0)
            {
                this.settings.setKeyBinding(this.pendingBinding, keyCode);
            }
            else if (typedChar > 0)
            {
                this.settings.setKeyBinding(this.pendingBinding, typedChar + 256);
            }

            // Cleared even when nothing was stored (keyCode 0 and char 0), so one key press always
            // ends the capture.
            this.pendingBinding = null;
            this.lastInputTime = Minecraft.getSystemTime();
            // Every binding change here, in mouseClicked and on reset is followed by
            // rebuildRegistry.
            RegistryEntry.rebuildRegistry();
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    /**
     * Called when a mouse button is pressed; if a binding is waiting for input, the button is
     * assigned to it.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (this.pendingBinding != null)
        {
            // Mouse buttons are stored as button minus 100, so button 0 becomes -100 and button 1
            // becomes -99.
            this.settings.setKeyBinding(this.pendingBinding, mouseButton + -100);
            this.pendingBinding = null;
            RegistryEntry.rebuildRegistry();
        }
        // A left click the list handles is consumed. Other buttons and unhandled clicks fall
        // through to the superclass.
        else if (mouseButton == 0 && this.keyBindingList.mouseClicked(mouseX, mouseY, mouseButton))
        {
        }
        else
        {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Handles button clicks: back to the parent screen, resetting all key
     * bindings to their defaults, and cycling the option buttons.
     */
    @Override
    protected void actionPerformed(GuiButton button)
    {
        // Ids 200 and 201 are the bottom buttons. Option buttons are only handled for ids below
        // 100.
        if (button.id == 200)
        {
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
        else if (button.id == 201)
        {
            for (RegistryEntry kb : this.minecraft.gameSettings.keyBindings)
            {
                kb.setId(kb.getOriginalId());
            }

            RegistryEntry.rebuildRegistry();
        }
        else if (button.id < 100 && button instanceof OptionButton)
        {
            // Steps the option by one, then rebuilds the label from ModelPart2.fromId(button.id). This
            // relies on the button id given by getButtonId in initGui mapping back to the same
            // option.
            this.settings.applyIntOption(((OptionButton)button).getOption(), 1);
            button.message = this.settings.formatOptionLabel(ModelPart2.fromId(button.id));
        }
    }

    /**
     * Called when a mouse button is released.
     */
    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        if (state != 0 || !this.keyBindingList.mouseReleased(mouseX, mouseY, state))
        {
            super.mouseReleased(mouseX, mouseY, state);
        }
    }

    @Override
    public void initGui()
    {
        this.keyBindingList = new ResourcePackList(this, this.minecraft);
        this.buttonList.add(new GuiButton(200, this.width / 2 - 155, this.height - 29, 150, 20, I18n2.translate(StringTableQ.strings[0x107c & 0x67c])));
        this.buttonList.add(this.resetButton = new GuiButton(201, this.width / 2 - 155 + 160, this.height - 29, 150, 20, I18n2.translate(StringTable.strings[0x5b5 & ~0x174b])));
        this.title = I18n2.translate(StringTable.strings[~0x3b02 & 0x8b5]);
        int i = 0;

        for (ModelPart2 option : categories)
        {
            if (option.isSlider())
            {
                // Two columns 160 px apart, rows 24 px apart from y 18. Index 0 is left at y 18, 1
                // is right at y 18, 2 is left at y 42.
                this.buttonList.add(new OptionSlider(option.getButtonId(), this.width / 2 - 155 + i % 2 * 160, 18 + 24 * (i >> 1), option));
            }
            else
            {
                this.buttonList.add(new OptionButton(option.getButtonId(), this.width / 2 - 155 + i % 2 * 160, 18 + 24 * (i >> 1), option, this.settings.formatOptionLabel(option)));
            }

            ++i;
        }
    }

    /**
     * a reference to an element within keyBindings that specifies which binding is awaiting a new key.  If no binding is
     * awaiting a new key, this is null
     */
    public RegistryEntry pendingBinding = null;

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.keyBindingList.drawList(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        boolean flag = true;

        // Reset is enabled only while at least one binding differs from its original id. This is
        // re-checked every frame.
        for (RegistryEntry kb : this.settings.keyBindings)
        {
            if (kb.getId() != kb.getOriginalId())
            {
                flag = false;
                break;
            }
        }

        this.resetButton.enabled = !flag;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        super.updateScreen();
        this.keyBindingList.handleMouseWheel();
    }
}
