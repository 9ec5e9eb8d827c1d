package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * A screen built of components, bars of buttons laid out in a row, and an optional scroll bar.
 * Components built as scrolling move up by the scroll bar's offset. Input reaches every
 * component and bar; components tick only while tickEnabled is set.
 */
public abstract class ScrollableGui extends Screen
{
    public final List<Component> components = Lists.<Component>newArrayList();
    public final List<FlowLayout> containers = Lists.<FlowLayout>newArrayList();
    /** Cleared by a screen to hold its components still, such as while a colour is dragged. */
    protected boolean tickEnabled = true;
    private ListContentWidget scrollBar;

    /** Initialises the components present. */
    @Override
    public void initGui()
    {
        super.initGui();

        for (int i = 0; i < this.components.size(); ++i)
        {
            this.components.get(i).init();
        }
    }

    /** Sets the scroll bar whose offset the scrolling components follow. */
    public void setScrollBar(ListContentWidget scrollBar)
    {
        this.scrollBar = scrollBar;
    }

    /** The scroll offset in pixels, 0 without a scroll bar. */
    public int getScrollOffset()
    {
        return this.scrollBar == null ? 0 : this.scrollBar.getScrollAmount();
    }

    public void setScrollOffset(int offset)
    {
        if (this.scrollBar != null)
        {
            this.scrollBar.scrollAmount = (float)offset;
        }
    }

    /** Makes the scrolled content taller by the amount, or shorter for a negative one. */
    public void addContentHeight(int amount)
    {
        if (this.scrollBar != null)
        {
            this.scrollBar.addContentHeight(amount);
        }
    }

    /**
     * Limits drawing to a rectangle given in window pixels from the top left; GL counts from the
     * bottom. The caller turns the scissor test off again.
     */
    protected void applyScissor(ScaledResolution resolution, int x, int y, int width, int height)
    {
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(x, this.mc.displayHeight - y - height, width, height);
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();

        if (this.scrollBar != null)
        {
            this.scrollBar.handleMouseWheel();
        }
    }

    @Override
    public void tick()
    {
        if (this.tickEnabled)
        {
            for (int i = 0; i < this.components.size(); ++i)
            {
                this.components.get(i).tick();
            }
        }
    }

    /**
     * Draws the buttons, the components, the scroll bar and then the bars on top. The components
     * come before the scroll bar, which turns the scissor test off, so a screen's clip holds them.
     */
    @Override
    public void renderContents(int mouseX, int mouseY, float partialTicks)
    {
        super.renderContents(mouseX, mouseY, partialTicks);

        for (int i = 0; i < this.components.size(); ++i)
        {
            this.components.get(i).render(mouseX, mouseY, partialTicks);
        }

        if (this.scrollBar != null)
        {
            this.scrollBar.drawScreen(mouseX, mouseY, partialTicks);
        }

        for (int i = 0; i < this.containers.size(); ++i)
        {
            this.containers.get(i).render(mouseX, mouseY, partialTicks);
        }
    }

    @Override
    protected void onDrag(int mouseX, int mouseY, int mouseButton)
    {
        super.onDrag(mouseX, mouseY, mouseButton);

        // A callback may change the lists, so each is walked over a copy.
        for (Component component : Lists.newArrayList(this.components))
        {
            component.mouseClicked(mouseX, mouseY, mouseButton);
        }

        for (FlowLayout container : Lists.newArrayList(this.containers))
        {
            container.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void resetDragFlags(int mouseX, int mouseY, int state)
    {
        super.resetDragFlags(mouseX, mouseY, state);

        for (Component component : Lists.newArrayList(this.components))
        {
            component.mouseReleased(mouseX, mouseY, state);
        }
    }

    @Override
    protected void onKeyPressed(char typedChar, int keyCode)
    {
        for (Component component : Lists.newArrayList(this.components))
        {
            component.keyTyped(typedChar, keyCode);
        }

        super.onKeyPressed(typedChar, keyCode);
    }
}
