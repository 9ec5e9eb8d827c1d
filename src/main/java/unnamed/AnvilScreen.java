package unnamed;

import io.netty.buffer.Unpooled;
import org.lwjgl.input.Keyboard;

/**
 * Anvil screen: the two input slots, the result and the player inventory, with a field for the
 * result's new name. Every edit of the name is applied to the local view and sent to the server,
 * which applies it to its own view. The cost of the repair is shown once there is one.
 */
public class AnvilScreen extends GuiContainer {
    private final PlayerInventory playerInventory;
    private final ContainerRepair repair;
    private TextInputField nameField;

    public AnvilScreen(PlayerInventory playerInventory, World world) {
        super(new ContainerRepair(playerInventory, world, Minecraft.getMinecraft().player));
        this.playerInventory = playerInventory;
        this.repair = (ContainerRepair) this.container;
    }

    @Override
    public void initGui() {
        super.initGui();
        Keyboard.enableRepeatEvents(true);
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        // The server accepts names of up to 30 characters.
        this.nameField = new TextInputField(0, this.fontRenderer, left + 62, top + 24, 103, 12);
        this.nameField.setMaxLength(30);
        this.nameField.setFocused(true);
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        this.nameField.tick();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (this.nameField.keyTyped(typedChar, keyCode)) {
            this.renameItem();
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Typing back the item's own name clears the rename.
     */
    private void renameItem() {
        String name = this.nameField.getText();
        ItemStack input = this.repair.getSlot(0).peekStack();
        if (input != null && !input.hasDisplayName() && name.equals(input.getDisplayNameString())) {
            name = "";
        }
        this.repair.updateItemName(name);
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeString(name);
        this.minecraft.getNetHandler().sendPacket(new PluginMessagePacket(StringTableE.strings[0x2ffa & 0x41fb], buffer));
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
        if (this.repair.maximumCost > 0) {
            this.fontRenderer.drawString(String.valueOf(this.repair.maximumCost), 62, 72, 8453920);
        }
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        BasicContainerGui.drawSlotPanel((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, this.xSize, this.ySize, this.container);
        this.nameField.drawTextBox();
    }
}
