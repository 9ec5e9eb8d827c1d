/*
 * Draws a 12x19 paging arrow, choosing its sprite from RecipeScreen's shared background texture by
 * direction, enabled state and hover.
 */
package unnamed;

class ArrowButton2 extends GuiButton {
    private final boolean forward;

    @Override
    public void drawButton(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.visible) {
            minecraft.getTextureManager().bindTexture(RecipeScreen.background);
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            boolean hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            // Sprites start at u 176. Hover adds one width and disabled adds two, while backward
            // arrows use the row one height lower. For example, a disabled backward arrow samples
            // (200, 19).
            int textureY = 0;
            int textureX = 176;
            if (!this.enabled) {
                textureX += this.width * 2;
            } else if (hovered) {
                textureX += this.width;
            }

            if (!this.forward) {
                textureY += this.height;
            }

            this.drawTexturedModalRect(this.x, this.y, textureX, textureY, this.width, this.height);
        }
    }

    public ArrowButton2(int id, int x, int y, boolean forward) {
        super(id, x, y, 12, 19, StringTableQ.strings[21]);
        this.forward = forward;
    }
}
