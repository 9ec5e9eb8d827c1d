package unnamed;

/**
 * Dispenser and dropper screen: the 3x3 grid of the block above the player inventory, titled
 * with the block's name.
 */
public class ItemContainerGui extends GuiContainer {
    private final PlayerInventory playerInventory;
    private final IInventory dispenserInventory;

    public ItemContainerGui(PlayerInventory playerInventory, IInventory dispenserInventory) {
        super(new DispenserContainer(playerInventory, dispenserInventory));
        this.playerInventory = playerInventory;
        this.dispenserInventory = dispenserInventory;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        String s = this.dispenserInventory.getDisplayName().getUnformattedText();
        // The title is centred on xSize; the inventory label sits 94 pixels above the bottom edge.
        this.fontRenderer.drawString(s, this.xSize / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        BasicContainerGui.drawSlotPanel((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, this.xSize, this.ySize, this.container);
    }
}
