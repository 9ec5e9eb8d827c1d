package unnamed;

/**
 * Enchanting table screen: the item and lapis slots above the player inventory, titled with the
 * table's name, and the table's three offers, each a row with its label and price in levels that
 * a click takes when the player can pay. The screen has no block position, so the view is built at
 * the origin.
 */
public class EnchantingScreen extends GuiContainer {
    private final PlayerInventory playerInventory;
    private final IPickable nameable;
    private final BookContainer table;

    public EnchantingScreen(PlayerInventory playerInventory, World world, IPickable nameable) {
        super(new BookContainer(playerInventory, world, BlockPos.ORIGIN));
        this.playerInventory = playerInventory;
        this.nameable = nameable;
        this.table = (BookContainer) this.container;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        for (int i = 0; i < 3; ++i) {
            if (this.isPointInRegion(60, 14 + 19 * i, 108, 19, mouseX, mouseY) && this.table.canStackSlot(this.mc.player, i)) {
                this.mc.playerController.sendEnchantButton(this.table.windowId, i);
            }
        }
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.nameable.getDisplayName().getFormattedText(), 12, 5, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
        RandomNameGenerator.getInstance().setSeed(this.table.seed);
        for (int i = 0; i < 3; ++i) {
            int level = this.table.enchantLevels[i];
            if (level > 0) {
                String price = String.valueOf(level);
                this.fontRenderer.drawString(this.fontRenderer.trimToWidth(RandomNameGenerator.getInstance().generateName(), 104), 62, 16 + 19 * i, 0x685E4A);
                this.fontRenderer.drawString(price, 166 - this.fontRenderer.getStringWidth(price), 25 + 19 * i, this.mc.player.foodLevel >= level ? 0x80FF20 : 0x407F10);
            }
        }
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        BasicContainerGui.drawSlotPanel(left, top, this.xSize, this.ySize, this.container);
        for (int i = 0; i < 3; ++i) {
            drawRect(left + 60, top + 14 + 19 * i, left + 168, top + 32 + 19 * i, this.table.enchantLevels[i] > 0 ? 0xFFD7CCA0 : 0xFF8B8B8B);
        }
    }
}
