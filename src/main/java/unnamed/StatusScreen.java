package unnamed;

/**
 * Shows the progress of a task such as a download: its title, its current step and a bar that
 * fills with the percentage. Once the task reports its end the screen closes. Escape does not
 * close it.
 */
public class StatusScreen extends Screen implements TextWriter
{
    private String title = "";
    private String stage = "";
    private int progress;
    private boolean done;

    /** The current step. */
    @Override
    public void writeName(String text)
    {
        this.stage = text;
    }

    @Override
    public void writeLabel(String text)
    {
        this.writeText(text);
    }

    /** The task's title. */
    @Override
    public void writeText(String text)
    {
        this.title = text;
    }

    /** The percentage done, 0 to 100. */
    @Override
    public void setIndex(int progress)
    {
        this.progress = progress;
    }

    @Override
    public void reset()
    {
        this.done = true;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        if (this.done)
        {
            this.mc.displayGuiScreen(null);
            return;
        }

        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
        this.drawCenteredString(this.fontRenderer, this.stage, this.width / 2, 90, 16777215);
        // A 200 px bar under the step; its light part grows with the percentage.
        int left = this.width / 2 - 100;
        int filled = Math.max(0, Math.min(100, this.progress)) * 2;
        drawRect(left, 104, left + 200, 106, -8355712);
        drawRect(left, 104, left + filled, 106, -8323200);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
