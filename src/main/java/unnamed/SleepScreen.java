package unnamed;

/**
 * Opens while the player lies in a bed: the chat stays usable, and the leave-bed button or Escape
 * asks the server to wake the player. It closes itself once the player is awake.
 */
public class SleepScreen extends GuiChat
{
    @Override
    public void initGui()
    {
        super.initGui();
        this.buttonList.add(new GuiButton(1, this.width / 2 - 100, this.height - 40, I18n2.translate("Leave Bed")));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (keyCode == 1)
        {
            this.mc.player.sendStopAction();
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (button.id == 1)
        {
            this.mc.player.sendStopAction();
        }
    }

    @Override
    public void updateScreen()
    {
        super.updateScreen();

        if (!this.mc.player.isSleeping())
        {
            this.mc.displayGuiScreen(null);
        }
    }
}
