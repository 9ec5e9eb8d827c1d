/*
 * Edits the layer list of a WorldPresetSpec for CreateWorldScreen. The constructor parses the
 * parent's generatorOptions text into the spec. The list widget shows the layers in reverse order
 * and reports the selected row, which actionPerformed maps back to a layer index. Confirming
 * writes the spec's text form back into the parent's generatorOptions; cancelling returns without
 * writing, and the template button opens TemplateSelectScreen.
 */
package unnamed;

public class EntryListScreen extends Screen
{
    /** The parent GUI that will always be rendered behind this one. */
    private final CreateWorldScreen parentScreen;
    /**
     * Placeholder until the constructor replaces it through loadEntries.
     */
    WorldPresetSpec entries = WorldPresetSpec.createDefault();
    private String leftLabel;
    private String rightLabel;
    private EntryListWidget2 entryList;
    private GuiButton removeButton;
    private GuiButton moveDownButton;
    private GuiButton moveUpButton;
    private String title;

    public EntryListScreen(CreateWorldScreen parentScreen, String text)
    {
        this.parentScreen = parentScreen;
        this.loadEntries(text);
    }

    private boolean hasSelection()
    {
        // The selection is a widget row index, valid from 0 to size-1; -1 means nothing is
        // selected.
        return this.entryList.selectedIndex > -1 && this.entryList.selectedIndex < this.entries.getLayers().size();
    }

    public void loadEntries(String text)
    {
        this.entries = WorldPresetSpec.parse(text);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        super.updateScreen();
        // entryList is created in initGui, so this needs initGui to have run first.
        this.entryList.handleMouseWheel();
    }

    public String getListText()
    {
        // The spec's toString is the text the parent stores as generatorOptions.
        return this.entries.toString();
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        this.buttonList.clear();
        this.title = I18n2.translate(StringTable4.strings[0x53 & 0x49bf]);
        this.leftLabel = I18n2.translate(StringTable4.strings[0x4434 & 0x2915]);
        this.rightLabel = I18n2.translate(StringTable4.strings[0x6115 & 0x10bd]);
        // The widget reads this screen's width and height in its constructor, so it is built here,
        // once the size is known.
        this.entryList = new EntryListWidget2(this);
        this.buttonList.add(this.moveUpButton = new GuiButton(2, this.width / 2 - 154, this.height - 52, 100, 20, I18n2.translate(StringTable4.strings[0x2056 & 0x419e]) + StringTable4.strings[0x37 & ~0x7f20]));
        this.buttonList.add(this.moveDownButton = new GuiButton(3, this.width / 2 - 50, this.height - 52, 100, 20, I18n2.translate(StringTable4.strings[0x39a & 0x4818]) + StringTable4.strings[0x417 & 0x2017]));
        this.buttonList.add(this.removeButton = new GuiButton(4, this.width / 2 - 155, this.height - 52, 150, 20, I18n2.translate(StringTable4.strings[~0x7f24 & 0x3e19])));
        this.buttonList.add(new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n2.translate(StringTableQ.strings[~0x6e83 & 0x28fc])));
        this.buttonList.add(new GuiButton(5, this.width / 2 + 5, this.height - 52, 150, 20, I18n2.translate(StringTable4.strings[0x189f & 0x1a])));
        this.buttonList.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n2.translate(StringTableQ.strings[0x485d & 0x2059])));
        // The move buttons are hidden, and updateButtons also keeps them disabled.
        this.moveUpButton.visible = false;
        this.moveDownButton.visible = false;
        // Offsets are recalculated before the first draw and again after every button action.
        this.entries.recalcOffsets();
        this.updateButtons();
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.entryList.drawList(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        int i = this.width / 2 - 92 - 16;
        this.drawString(this.fontRenderer, this.leftLabel, i, 32, 16777215);
        this.drawString(this.fontRenderer, this.rightLabel, i + 2 + 213 - this.fontRenderer.getStringWidth(this.rightLabel), 32, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void actionPerformed(GuiButton button)
    {
        // Rows are shown in reverse, so row r maps to layer size-r-1; with 3 layers and row 0
        // selected, i is 2. With no selection, i equals size, but removal also requires
        // hasSelection.
        int i = this.entries.getLayers().size() - this.entryList.selectedIndex - 1;

        if (button.id == 1)
        {
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
        else if (button.id == 0)
        {
            this.parentScreen.generatorOptions = this.getListText();
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
        else if (button.id == 5)
        {
            this.minecraft.displayGuiScreen(new TemplateSelectScreen(this));
        }
        else if (button.id == 4 && this.hasSelection())
        {
            this.entries.getLayers().remove(i);
            // Keeps the selection inside the shorter list; removing the only layer gives min(0,
            // -1) = -1, which means no selection.
            this.entryList.selectedIndex = Math.min(this.entryList.selectedIndex, this.entries.getLayers().size() - 1);
        }

        this.entries.recalcOffsets();
        this.updateButtons();
    }

    public void updateButtons()
    {
        // Remove follows the selection, while both move buttons end up disabled whatever the
        // selection is.
        boolean flag = this.hasSelection();
        this.removeButton.enabled = flag;
        this.moveDownButton.enabled = flag;
        this.moveDownButton.enabled = false;
        this.moveUpButton.enabled = false;
    }
}
