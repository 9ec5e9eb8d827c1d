package unnamed;

import java.util.function.Consumer;

/**
 * A widget of a scrollable editor screen. A scrolling component moves up with the screen's scroll
 * offset; a fixed one stays where it was placed. Clicking an enabled, hovered component hands it
 * to the callback. The draw, tick and input hooks do nothing unless a subclass overrides them.
 */
public class Component
{
    protected final Minecraft mc = Minecraft.getMinecraft();
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean hovered;
    public boolean enabled = true;
    protected int mouseX;
    protected int mouseY;
    private final boolean scrolling;
    private final Consumer callback;
    private final ScrollableGui screen;
    private int xOffset;
    private int yOffset;

    public Component(int x, int y, int width, int height, Consumer callback)
    {
        this(x, y, width, height, false, callback, null);
    }

    public Component(int x, int y, int width, int height, boolean scrolling, Consumer callback)
    {
        this(x, y, width, height, scrolling, callback, null);
    }

    /** Built while its screen is being laid out, so a screen not given is the current one. */
    public Component(int x, int y, int width, int height, boolean scrolling, Consumer callback, ScrollableGui screen)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scrolling = scrolling;
        this.callback = callback;
        this.screen = screen != null ? screen : Minecraft.getMinecraft().currentScreen instanceof ScrollableGui ? (ScrollableGui) Minecraft.getMinecraft().currentScreen : null;
    }

    public void setXOffset(int xOffset)
    {
        this.xOffset = xOffset;
    }

    public void setYOffset(int yOffset)
    {
        this.yOffset = yOffset;
    }

    /** Moves the component down by the amount, or up for a negative one. */
    public void moveY(int amount)
    {
        this.y += amount;
    }

    public int getX()
    {
        return this.x + this.xOffset;
    }

    /**
     * A scrolling component on a screen is drawn higher by the screen's scroll offset.
     */
    public int getY()
    {
        int scroll = this.scrolling && this.screen != null ? this.screen.getScrollOffset() : 0;
        return this.y + this.yOffset - scroll;
    }

    /**
     * Updates and returns whether the pointer is over the component; the edges count as inside.
     */
    public boolean isHovered(int mouseX, int mouseY)
    {
        this.hovered = mouseX >= this.getX() && mouseX <= this.getX() + this.width && mouseY >= this.getY() && mouseY <= this.getY() + this.height;
        return this.hovered;
    }

    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.isHovered(mouseX, mouseY);
        this.drawBackground(partialTicks);
        this.drawForeground(partialTicks);

        if (this.enabled)
        {
            this.updateHover(mouseX, mouseY);
        }
    }

    public boolean mouseClicked(int mouseX, int mouseY, int button)
    {
        if (this.enabled && this.hovered && this.callback != null)
        {
            this.callback.accept(this);
        }

        return this.enabled && this.hovered;
    }

    public void init()
    {
    }

    public void tick()
    {
    }

    public void drawBackground(float partialTicks)
    {
    }

    public void drawForeground(float partialTicks)
    {
    }

    public void updateHover(int mouseX, int mouseY)
    {
    }

    public void mouseReleased(int mouseX, int mouseY, int mouseButton)
    {
    }

    public void keyTyped(char typedChar, int keyCode)
    {
    }
}
