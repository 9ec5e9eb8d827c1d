/*
 * An arrow button, 23 by 13 pixels, drawn from the book texture starting at y 192 below the book
 * image. Hovering shifts the source x by 23, and backward arrows use the row 13 pixels lower.
 * BookEditScreen creates one for each direction.
 */
package unnamed;

class PageTurnButton extends GuiButton
{
    private final boolean forward;

    @Override
    public void drawButton(Minecraft minecraft, int mouseX, int mouseY)
    {
        if (this.visible)
        {
            // The hover test includes the top-left edges and excludes the bottom-right ones.
            boolean flag = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            minecraft.getTextureManager().bindTexture(BookEditScreen.bookTexture);
            int i = 0;
            int j = 192;

            if (flag)
            {
                i += 23;
            }

            if (!this.forward)
            {
                j += 13;
            }

            this.drawTexturedModalRect(this.x, this.y, i, j, 23, 13);
        }
    }

    public PageTurnButton(int id, int x, int y, boolean forward)
    {
        super(id, x, y, 23, 13, StringTableQ.strings[0x4095 & 0x455]);
        this.forward = forward;
    }
}
