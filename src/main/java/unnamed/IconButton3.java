/*
 * A 22-by-22 button that draws a state frame from BeaconScreen.background, draws an 18-pixel icon
 * from its own texture on top, and records whether the mouse is over it. The owner sets the
 * selected flag, which only changes the frame.
 */
package unnamed;

class IconButton3 extends GuiButton {
    private final int spriteU;
    private final ResourceLocation icon;
    private final int spriteV;
    private boolean selected;

    protected IconButton3(int id, int x, int y, ResourceLocation icon, int spriteU, int spriteV) {
        super(id, x, y, 22, 22, StringTableQ.strings[~0x6d8a & 0xc17]);
        this.icon = icon;
        this.spriteU = spriteU;
        this.spriteV = spriteV;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (this.visible) {
            mc.getTextureManager().bindTexture(BeaconScreen.background);
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Refreshed on each draw; BeaconScreen's foreground pass reads it to pick the tooltip.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            int v = 219;
            int u = 0;

            // Frames sit side by side at v = 219, 22 apart: normal at 0, selected at 22, disabled
            // at 44 and hovered at 66. Disabled wins over selected, and selected wins over
            // hovered.
            if (!this.enabled) {
                u += this.width * 2;
            } else if (this.selected) {
                u += this.width;
            } else if (this.hovered) {
                u += this.width * 3;
            }

            this.drawTexturedModalRect(this.x, this.y, u, v, this.width, this.height);

            // The frame texture is still bound, so a rebind is needed only when the icon comes
            // from another texture.
            if (!BeaconScreen.background.equals(this.icon)) {
                mc.getTextureManager().bindTexture(this.icon);
            }

            // The icon is inset 2 pixels inside the 22-pixel frame.
            this.drawTexturedModalRect(this.x + 2, this.y + 2, this.spriteU, this.spriteV, 18, 18);
        }
    }

    public boolean isSelected() {
        return this.selected;
    }
}
