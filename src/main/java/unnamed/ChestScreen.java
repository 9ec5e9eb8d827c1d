/*
 * Draws a container screen for an inventory laid out in rows of nine. The constructor derives the
 * row count and height from the inventory size. The background is drawn in two pieces so the slot
 * area stretches with the rows, and the foreground prints both inventories' names.
 */
package unnamed;

public class ChestScreen extends GuiContainer {
    private final IInventory playerInventory;
    private final IInventory chestInventory;
    private static final ResourceLocation background = new ResourceLocation(StringTableQ.strings[~0x5f40 & 0xaff]);
    private final int rows;

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items). Args : mouseX, mouseY
     */
    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.chestInventory.getDisplayName().getUnformattedText(), 8, 6, 4210752);
        // ySize - 96 + 2 keeps this label just above the player rows at any chest height.
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    public ChestScreen(IInventory playerInventory, IInventory chestInventory) {
        super(new ChestContainer(playerInventory, chestInventory, Minecraft.getMinecraft().player));
        this.playerInventory = playerInventory;
        this.chestInventory = chestInventory;
        this.allowUserInput = false;
        // Height is 114 plus 18 per row; e.g. 27 slots give 3 rows and 168, and 54 slots give 6
        // rows and 222.
        int i = 222 - 108;
        // Integer division drops any slots past the last full row of nine.
        this.rows = chestInventory.getSizeInventory() / 9;
        this.ySize = i + this.rows * 18;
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
        // The top piece is the title strip plus the chest rows, rows * 18 + 17 high; the lower
        // piece is taken from v = 126 and placed straight below it.
        this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.rows * 18 + 17);
        this.drawTexturedModalRect(i, j + this.rows * 18 + 17, 0, 126, this.xSize, 96);
    }
}
