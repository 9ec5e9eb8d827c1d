package unnamed;

/**
 * Enchanting table screen: the item and lapis slots above the player inventory, titled with the
 * table's name. The screen has no block position, so the view is built at the origin.
 */
public class EnchantingScreen extends GuiContainer {
    private final PlayerInventory playerInventory;
    private final IPickable nameable;

    public EnchantingScreen(PlayerInventory playerInventory, World world, IPickable nameable) {
        super(new BookContainer(playerInventory, world, BlockPos.ORIGIN));
        this.playerInventory = playerInventory;
        this.nameable = nameable;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.nameable.getDisplayName().getUnformattedText(), 12, 5, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        BasicContainerGui.drawSlotPanel((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, this.xSize, this.ySize, this.container);
    }
}
