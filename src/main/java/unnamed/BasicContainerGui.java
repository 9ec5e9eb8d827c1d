package unnamed;

/**
 * Crafting table screen: the 3x3 grid, its result and the player inventory. The screen has no
 * block position, so the view is built at the origin. The panel is drawn as plain rectangles, one
 * frame per slot of the view.
 */
public class BasicContainerGui extends GuiContainer {
    private final PlayerInventory playerInventory;

    public BasicContainerGui(PlayerInventory playerInventory, World world) {
        super(new ContainerWorkbench(playerInventory, world, BlockPos.ORIGIN));
        this.playerInventory = playerInventory;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        // The inventory label sits 94 pixels above the bottom edge of the panel.
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        drawSlotPanel((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, this.xSize, this.ySize, this.container);
    }

    /**
     * Draws a light grey panel of the given size and an 18x18 sunken frame around each slot of
     * the container, at the same place as GuiContainer draws the items.
     */
    static void drawSlotPanel(int left, int top, int xSize, int ySize, Container container) {
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        drawRect(left, top, left + xSize, top + ySize, 0xFF555555);
        drawRect(left + 1, top + 1, left + xSize - 1, top + ySize - 1, 0xFFC6C6C6);

        for (Slot slot : container.inventorySlots) {
            int x = left + slot.posX - 1;
            int y = top + slot.posY - 1;
            drawRect(x, y, x + 18, y + 18, 0xFF373737);
            drawRect(x + 1, y + 1, x + 18, y + 18, 0xFFFFFFFF);
            drawRect(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
        }
    }
}
