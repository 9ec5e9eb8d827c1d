/*
 * Draws a screen over a BrewingStandContainer. The background shows two indicators driven by field
 * 0 of containerInfo, and the foreground centres the container's name above the player inventory
 * label.
 */
package unnamed;

public class FurnaceScreen extends GuiContainer {
    private static final ResourceLocation background = new ResourceLocation(StringTableI.strings[0x2363 & ~0x3014]);
    private final PlayerInventory playerInventory;
    private final IInventory containerInfo;

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items). Args : mouseX, mouseY
     */
    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        String s = this.containerInfo.getDisplayName().getUnformattedText();
        // Centring subtracts half the text width from half the screen width.
        this.fontRenderer.drawString(s, this.xSize / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    public FurnaceScreen(PlayerInventory playerInventory, IInventory containerInfo) {
        super(new BrewingStandContainer(playerInventory, containerInfo));
        this.playerInventory = playerInventory;
        this.containerInfo = containerInfo;
    }

    /**
     * Draw the background layer for the GuiContainer (everything behind the items)
     */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(background);
        int i = (this.width - this.xSize) / 2;
        int j = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.ySize);
        // Both indicators are drawn only while field 0 is positive.
        int k = this.containerInfo.getField(0);

        if (k > 0) {
            // Bar length shrinks from 28 toward 0 as field 0 rises toward 400; e.g. 100 gives 21
            // and 200 gives 14, while 400 or more gives 0 or less, which the check below skips.
            int l = (int)(28.0F * (1.0F - (float)k / 400.0F));

            if (l > 0) {
                this.drawTexturedModalRect(i + 97, j + 16, 176, 0, 9, l);
            }

            // Steps through seven heights, one step every two units of field 0; e.g. 10 gives 10 /
            // 2 % 7 = 5, so 6 pixels.
            int i1 = k / 2 % 7;

            switch (i1) {
                case 0:
                    l = 29;
                    break;

                case 1:
                    l = 24;
                    break;

                case 2:
                    l = 20;
                    break;

                case 3:
                    l = 16;
                    break;

                case 4:
                    l = 11;
                    break;

                case 5:
                    l = 6;
                    break;

                case 6:
                    l = 0;
            }

            if (l > 0) {
                // Drawn bottom-aligned within 29 pixels: the screen y and the texture v both move
                // down by 29 - l, so the shape grows upward.
                this.drawTexturedModalRect(i + 65, j + 14 + 29 - l, 185, 29 - l, 12, l);
            }
        }
    }
}
