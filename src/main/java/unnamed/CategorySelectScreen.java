/*
 * Lets the user pick from a fixed list of categories or type text directly, then passes the text
 * field's contents to the parent ConfigScreen. The static block fills CATEGORIES once, with seven
 * entries. CategoryList shows them and copies the chosen entry's sound category text into
 * textField. Select (id 0) calls loadSettingsFrom with the field text and returns to the parent;
 * the other button (id 1) returns without loading. initGui must run before updateScreen or
 * drawScreen, because it creates textField, categoryList and selectButton.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.input.Keyboard;

public class CategorySelectScreen extends Screen
{
    /**
     * Replaced by translated text in initGui.
     */
    protected String title = StringTableI.strings[0x268a & 0x50ce];

    /** Available categories with their icons and names */
    static final List<CategoryEntry> CATEGORIES = Lists.newArrayList();
    private final ConfigScreen parent;
    TextInputField textField;
    CategoryList categoryList;
    private GuiButton selectButton;
    private String descriptionLine1;
    private String descriptionLine2;

    static
    {
        // Each entry pairs a SoundCategory.fromName result with an icon and a label translated
        // when the class loads; the list order is the display order.
        SoundCategory soundconfiguration = SoundCategory.fromName(StringTableI.strings[~0x7f73 & 0x2fcc]);
        ResourceLocation resourcelocation = new ResourceLocation(StringTableI.strings[~0x7e32 & 0xc9f]);
        CATEGORIES.add(new CategoryEntry(I18n2.translate(StringTableI.strings[~0x6e71 & 0x26ae]), resourcelocation, soundconfiguration));
        soundconfiguration = SoundCategory.fromName(StringTableI.strings[0x9af & 0x208f]);
        resourcelocation = new ResourceLocation(StringTableI.strings[0x299 & ~0x76f]);
        CATEGORIES.add(new CategoryEntry(I18n2.translate(StringTableI.strings[0x69b1 & ~0x7f6e]), resourcelocation, soundconfiguration));
        soundconfiguration = SoundCategory.fromName(StringTableI.strings[0xb3 & 0x259e]);
        resourcelocation = new ResourceLocation(StringTableI.strings[~0x254c & 0x1d7]);
        CATEGORIES.add(new CategoryEntry(I18n2.translate(StringTableI.strings[0x94 & ~0x572a]), resourcelocation, soundconfiguration));
        soundconfiguration = SoundCategory.fromName(StringTableI.strings[0x9df & ~0xd6a]);
        resourcelocation = new ResourceLocation(StringTableI.strings[~0x7e61 & 0xa97]);
        CATEGORIES.add(new CategoryEntry(I18n2.translate(StringTableI.strings[0x2497 & 0xb97]), resourcelocation, soundconfiguration));
        soundconfiguration = SoundCategory.fromName(StringTableI.strings[0x62d8 & 0x198]);
        resourcelocation = new ResourceLocation(StringTableI.strings[0x68d9 & 0x29f]);
        CATEGORIES.add(new CategoryEntry(I18n2.translate(StringTableI.strings[~0x7e65 & 0x429b]), resourcelocation, soundconfiguration));
        soundconfiguration = SoundCategory.fromName(StringTableI.strings[~0x7d20 & 0x19b]);
        resourcelocation = new ResourceLocation(StringTableI.strings[0x1cbc & ~0x7f62]);
        CATEGORIES.add(new CategoryEntry(I18n2.translate(StringTableI.strings[0x20dd & 0x58bf]), resourcelocation, soundconfiguration));
        soundconfiguration = SoundCategory.fromName(StringTableI.strings[0x429f & 0xde]);
        resourcelocation = new ResourceLocation(StringTableI.strings[0xff & ~0x7f60]);
        CATEGORIES.add(new CategoryEntry(I18n2.translate(StringTableI.strings[0x5bc & ~0x1f5f]), resourcelocation, soundconfiguration));
    }

    @Override
    public void onResize()
    {
        super.onResize();
        this.categoryList.handleMouseWheel();
    }

    @Override
    public void initGui()
    {
        this.buttons.clear();
        Keyboard.enableRepeatEvents(true);
        this.title = I18n2.translate(StringTableI.strings[~0x7f34 & 0x40bf]);
        this.descriptionLine1 = I18n2.translate(StringTable3.strings[0x6ff & ~0x5d80]);
        this.descriptionLine2 = I18n2.translate(StringTable3.strings[0x280 & 0x2a0]);
        // Field id 2 sits 50 pixels in from each side, under the first description line.
        this.textField = new TextInputField(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        this.categoryList = new CategoryList(this);
        this.textField.setMaxLength(2000);
        // The field starts with the parent's current settings string, so Select without changes
        // reloads the same text.
        this.textField.setText(this.parent.getSettingsString());
        this.buttons.add(this.selectButton = new GuiButton(0, this.width / 2 - 102, this.height - 27, 100, 20, I18n2.translate(StringTable3.strings[0x22a3 & 0x5a85])));
        this.buttons.add(new GuiButton(1, this.width / 2 + 3, this.height - 27, 100, 20, I18n2.translate(StringTableQ.strings[~0x7ea6 & 0x4d9])));
        // Must come after selectButton is assigned, since updateSelectButton dereferences it.
        this.updateSelectButton();
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        switch (button.id)
        {
            case 0:
                // Loads whatever the field holds, whether typed or filled in by a list click.
                this.parent.loadSettingsFrom(this.textField.getText());
                this.minecraft.displayGuiScreen(this.parent);
                break;

            case 1:
                this.minecraft.displayGuiScreen(this.parent);
                break;
        }
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        this.textField.tick();
        super.updateScreen();
    }

    private boolean isSelectionValid()
    {
        // Valid when a row in range is selected or the field holds more than one character; a
        // fresh screen whose settings string is "ab" has select enabled.
        return this.categoryList.selectedIndex > -1 && this.categoryList.selectedIndex < CATEGORIES.size() || this.textField.getText().length() > 1;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Keys go to the text field first; only keys it does not consume reach super.
        if (!this.textField.keyTyped(typedChar, keyCode))
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.categoryList.render(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        this.drawString(this.fontRenderer, this.descriptionLine1, 50, 30, 10526880);
        this.drawString(this.fontRenderer, this.descriptionLine2, 50, 70, 10526880);
        this.textField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // The text field sees every click for focus handling before super handles the buttons.
        this.textField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    public CategorySelectScreen(ConfigScreen screen)
    {
        this.parent = screen;
    }

    /**
     * Update the state of the "Select" button
     */
    public void updateSelectButton()
    {
        this.selectButton.enabled = this.isSelectionValid();
    }
}
