package unnamed;

/**
 * A ScrollList drawn through drawScreen. After the list is drawn, onScroll gets the scroll amount
 * and the bar's x, for a subclass that draws its own bar.
 */
public abstract class ScrollBar extends ScrollList
{
    public ScrollBar(Minecraft mc, int width, int height, int top, int bottom, int slotHeight)
    {
        super(mc, width, height, top, bottom, slotHeight);
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.render(mouseX, mouseY);
        this.onScroll(this.getScrollAmount(), this.getScrollbarX());
    }

    public void onScroll(int amount, int x)
    {
    }
}
