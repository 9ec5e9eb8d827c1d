package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.input.Keyboard;

/**
 * Lets the player pick a layer template from a list or type a layer string; Select hands the text
 * to the layer editor.
 */
public class TemplateSelectScreen extends Screen
{
    /** The templates the list offers, in list order. */
    static final List<TemplateEntry> templates = Lists.newArrayList();
    private final EntryListScreen parent;
    private String title;
    private String shareLabel;
    private String listLabel;
    TextInputField nameField;
    SlotList templateList;
    private GuiButton confirmButton;

    public TemplateSelectScreen(EntryListScreen parent)
    {
        this.parent = parent;
    }

    @Override
    public void initGui()
    {
        this.buttonList.clear();
        Keyboard.enableRepeatEvents(true);
        this.title = I18n2.translate(StringTable3.strings[638]);
        this.shareLabel = I18n2.translate(StringTable3.strings[639]);
        this.listLabel = I18n2.translate(StringTable3.strings[640]);
        this.nameField = new TextInputField(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        // The list reads this screen's size, and its clicks write into nameField.
        this.templateList = new SlotList(this);
        this.nameField.setMaxLength(2000);
        // Pre-filled with the layers being edited.
        this.nameField.setText(this.parent.getListText());
        this.buttonList.add(this.confirmButton = new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n2.translate(StringTable3.strings[641])));
        this.buttonList.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n2.translate(StringTableQ.strings[89])));
        this.updateConfirmButton();
    }

    @Override
    public void onResize()
    {
        super.onResize();
        this.templateList.handleMouseWheel();
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        // Select applies the field's text; a list click only copies a template into the field.
        if (button.id == 0)
        {
            this.parent.loadEntries(this.nameField.getText());
            this.minecraft.displayGuiScreen(this.parent);
        }
        else if (button.id == 1)
        {
            this.minecraft.displayGuiScreen(this.parent);
        }
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void updateScreen()
    {
        this.nameField.tick();
        super.updateScreen();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (!this.nameField.keyTyped(typedChar, keyCode))
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.templateList.render(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        this.drawString(this.fontRenderer, this.shareLabel, 50, 30, 10526880);
        this.drawString(this.fontRenderer, this.listLabel, 50, 70, 10526880);
        this.nameField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** Select is enabled while a template is selected or the field holds more than one character. */
    public void updateConfirmButton()
    {
        int selected = this.templateList.selectedSlot;
        this.confirmButton.enabled = selected > -1 && selected < templates.size() || this.nameField.getText().length() > 1;
    }
}
