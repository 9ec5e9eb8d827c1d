/*
 * Shows a yes/no confirmation for a target string with a third, middle button that opens the
 * target in the system browser. The constructor picks the title and the left and right labels by
 * isActive; initGui lays out the three buttons, and actionPerformed opens the target for the
 * middle button and then reports every click to the callback.
 */
package unnamed;

public class GuiConfirmDialog extends ConfirmScreen
{
    private final String descriptionText;
    private final String middleButtonText;
    private final String target;
    private final boolean active = true;

    public GuiConfirmDialog(ConfirmCallback callback, String target, int callbackId, boolean isActive)
    {
        super(callback, I18n2.translate(isActive ? ItemKeys.strings[0x379 & ~0x7a02] : ItemKeys.strings[0x19fb & 0x217a]), target, callbackId);
        this.leftButtonLabel = I18n2.translate(isActive ? ItemKeys.strings[~0x5680 & 0x437b] : StringTable3.strings[0x29af & 0x106c]);
        this.rightButtonLabel = I18n2.translate(isActive ? StringTableQ.strings[~0x7f26 & 0x1059] : StringTable3.strings[0x596f & ~0x5dd2]);
        this.middleButtonText = I18n2.translate(ItemKeys.strings[0x437c & ~0x5e83]);
        this.descriptionText = I18n2.translate(ItemKeys.strings[0x37d & 0x157d]);
        this.target = target;
    }

    public void performTargetAction()
    {
        this.openTarget(this.target);
    }

    /** Opens the target, a link, in the system browser. */
    private void openTarget(String target)
    {
        this.mc.client.openBrowser(target);
    }

    /**
     * Handles a click on one of the dialog's buttons.
     */
    @Override
    protected void actionPerformed(GuiButton button)
    {
        // Button id 2 is the middle button; it opens the target first and then still reaches the
        // callback below.
        if (button.id == 2)
        {
            this.performTargetAction();
        }

        // Only id 0 (the left button) reports true; the right and middle buttons both report false
        // under the same callbackId.
        this.callback.onResult(button.id == 0, this.callbackId);
    }

    /**
     * Adds the three dialog buttons to the screen.
     */
    @Override
    public void initGui()
    {
        super.initGui();
        // The list is cleared after super.initGui so that only the three buttons added here
        // remain.
        this.buttonList.clear();
        // Buttons are 100 wide and 105 apart, centred on the middle one; with a width of 400 they
        // start at x 45, 150 and 255, all on the row at height/6 + 96.
        this.buttonList.add(new GuiButton(0, this.width / 2 - 50 - 105, this.height / 6 + 96, 100, 20, this.leftButtonLabel));
        this.buttonList.add(new GuiButton(2, this.width / 2 - 50, this.height / 6 + 96, 100, 20, this.middleButtonText));
        this.buttonList.add(new GuiButton(1, this.width / 2 - 50 + 105, this.height / 6 + 96, 100, 20, this.rightButtonLabel));
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        super.render(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.descriptionText, this.width / 2, 110, 16764108);
    }
}
