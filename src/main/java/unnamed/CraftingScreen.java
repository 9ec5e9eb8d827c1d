package unnamed;

/**
 * Horse inventory screen: the horse's slots above the player inventory, titled with the horse
 * inventory's name, and the horse itself drawn turned toward the pointer.
 */
public class CraftingScreen extends GuiContainer {
    private final IInventory playerInventory;
    private final IInventory horseInventory;
    private final Horse horse;
    /** The pointer position of the last frame, which the horse turns toward. */
    private float mousePosX;
    private float mousePosY;

    public CraftingScreen(PlayerInventory playerInventory, IInventory horseInventory, Horse horse) {
        super(new HorseContainer(playerInventory, horseInventory, horse, Minecraft.getMinecraft().player));
        this.playerInventory = playerInventory;
        this.horseInventory = horseInventory;
        this.horse = horse;
        this.allowUserInput = false;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.horseInventory.getDisplayName().getFormattedText(), 8, 6, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        int i = (this.width - this.xSize) / 2;
        int j = (this.height - this.ySize) / 2;
        BasicContainerGui.drawSlotPanel(i, j, this.xSize, this.ySize, this.container);
        // A dark 52x52 box left of the slots holds the horse.
        drawRect(i + 25, j + 17, i + 77, j + 69, 0xFF000000);
        PlayerInventoryScreen.drawEntityOnScreen(i + 51, j + 60, 17, i + 51 - this.mousePosX, j + 75 - 50 - this.mousePosY, this.horse);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.mousePosX = mouseX;
        this.mousePosY = mouseY;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
