/*
 * Scrolling list that draws each entry of CategorySelectScreen.CATEGORIES as a bordered 32x32 icon
 * with a white label. Clicking a row stores its index, refreshes the parent's select button, and
 * writes that entry's sound category text into the parent's text field. Size and contents come
 * straight from the static list.
 */
package unnamed;

class CategoryList extends ScrollList
{
    final CategorySelectScreen parent;
    /**
     * -1 means no row is chosen; the parent's isSelectionValid treats it as no selection.
     */
    public int selectedIndex = -1;

    @Override
    protected boolean isSelected(int index)
    {
        return index == this.selectedIndex;
    }

    public CategoryList(CategorySelectScreen screen)
    {
        // The list spans from 80 pixels down to 32 pixels above the bottom, with 38-pixel rows.
        super(screen.minecraft, screen.width, screen.height, 80, screen.height - 32, 38);
        this.parent = screen;
    }

    @Override
    protected void drawEntry(int index, int x, int y, int mouseX, int mouseY, int partialTicks)
    {
        CategoryEntry categoryentry = CategorySelectScreen.CATEGORIES.get(index);
        this.drawIcon(x, y, categoryentry.icon);
        this.parent.fontRenderer.drawString(categoryentry.label, x + 32 + 10, y + 14, 16777215);
    }

    /**
     * Performs additional interactions after a list element is selected.
     *  
     * @param isDoubleClick Whether the element has been double-clicked
     */
    @Override
    protected void onEntryClick(int index, boolean isDoubleClick, int mouseX, int mouseY)
    {
        this.selectedIndex = index;
        // Refreshes the select button right after the index changes, so its enabled state matches
        // the new selection.
        this.parent.updateSelectButton();
        this.parent.textField.setText(CategorySelectScreen.CATEGORIES.get(this.parent.categoryList.selectedIndex).sound.toString());
    }

    private void drawIcon(int x, int y, ResourceLocation icon)
    {
        // Draws a one-pixel frame around the 32x32 icon placed 5 pixels in from x, lighter on the
        // top and left, darker on the bottom and right.
        int i = x + 5;
        this.parent.drawHorizontalLine(i - 1, i + 32, y - 1, -2039584);
        this.parent.drawHorizontalLine(i - 1, i + 32, y + 32, -6250336);
        this.parent.drawVerticalLine(i - 1, y - 1, y + 32, -2039584);
        this.parent.drawVerticalLine(i + 32, y - 1, y + 32, -6250336);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(icon);
        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 builder = holder.getBuffer();
        builder.begin(7, VertexFormats2.POSITION_TEX);
        // One textured quad covers the full 0 to 1 texture range over the 32x32 square.
        builder.setVertexPosition((double)i, (double)(y + 32), 0.0D).setTexCoord(0.0D, 1.0D).beginVertex();
        builder.setVertexPosition((double)(i + 32), (double)(y + 32), 0.0D).setTexCoord(1.0D, 1.0D).beginVertex();
        builder.setVertexPosition((double)(i + 32), (double)y, 0.0D).setTexCoord(1.0D, 0.0D).beginVertex();
        builder.setVertexPosition((double)i, (double)y, 0.0D).setTexCoord(0.0D, 0.0D).beginVertex();
        holder.flushBuffer();
    }

    /**
     * Left empty, so the list draws no background of its own; the screen's default background
     * shows behind it.
     */
    @Override
    protected void drawBackground()
    {
    }

    @Override
    protected int getSize()
    {
        return CategorySelectScreen.CATEGORIES.size();
    }
}
