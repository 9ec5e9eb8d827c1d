package unnamed;

/**
 * Furnace screen. It draws the flame and the arrow from furnace fields 0 to 3.
 */
public class FurnaceScreen2 extends GuiContainer {
    /** The texture for the furnace background. */
    private static final ResourceLocation furnaceGuiTextures = new ResourceLocation(StringTable5.strings[~0x7D0B & 0x46D4 | 0]);
    private final PlayerInventory playerInventory;
    private final IInventory furnace;

    public FurnaceScreen2(PlayerInventory playerInv, IInventory furnaceInv) {
        super(new FurnaceContainer(playerInv, furnaceInv));
        this.playerInventory = playerInv;
        this.furnace = furnaceInv;
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items)
     */
    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        String s = this.furnace.getDisplayName().getUnformattedText();
        // The title is centred on xSize. The colour is 0x404040.
        this.fontRenderer.drawString(s, this.xSize / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
        // The inventory label sits 94 pixels above the bottom edge of the panel.
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    /**
     * Draws the background layer of this container (behind the items).
     */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateCache.setColor4f(1F, 1F, 1F, 1F);
        this.minecraft.getTextureManager().bindTexture(furnaceGuiTextures);
        int i = (this.width - this.xSize) / 2;
        int j = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.ySize);

        if (FurnaceTile.isBurningTile(this.furnace)) {
            // The flame fills from the bottom up. Its height is k + 1, so at least one row shows
            // while the furnace is burning.
            int k = this.getBurnProgressScaled(13);
            this.drawTexturedModalRect(i + 56, j + 36 + 12 - k, 176, 12 - k, 14, k + 1);
        }

        int l = this.getCookProgressScaled(24);
        this.drawTexturedModalRect(i + 79, j + 34, 176, 14, l + 1, 16);
    }

    /**
     * Returns a integer between 0 and the passed value representing how close the current item is to being completely
     * cooked
     */
    private int getCookProgressScaled(int pixels) {
        int i = this.furnace.getField(2);
        int j = this.furnace.getField(3);
        // Returns 0 when either field is zero, which avoids division by zero. For example, 100 of
        // 200 at 24 pixels gives 12.
        return j != 0 && i != 0 ? i * pixels / j : 0;
    }

    /**
     * Returns a integer between 0 and the passed value representing how much burn time is left on the current fuel
     * item, where 0 means that the item is exhausted and the passed value means that the item is fresh
     */
    private int getBurnProgressScaled(int pixels) {
        // A zero total burn time is treated as 200 so the division below never uses zero. For
        // example, 100 left of 200 at 13 pixels gives 6.
        int i = this.furnace.getField(1);

        if (i == 0) {
            i = 200;
        }

        return this.furnace.getField(0) * pixels / i;
    }
}
