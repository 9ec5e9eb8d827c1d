/*
 * Shows an inventory screen backed by a HopperContainer made from the player's inventory and a
 * second inventory. The background layer centres one texture, and the foreground layer writes both
 * inventory names. topInventory holds the player's inventory, and its name is drawn lower down.
 */
package unnamed;

public class ContainerScreen extends GuiContainer
{
   private static final ResourceLocation background = new ResourceLocation(StringTable5.strings[~0x7dc8 & 0x227f]);
   private final IInventory topInventory;
   private final IInventory bottomInventory;

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) 
   {
      this.fontRenderer.drawString(this.bottomInventory.getDisplayName().getFormattedText(), 8, 6, 4210752);
      // With ySize 133, the player's inventory name sits at y 133 - 96 + 2 = 39, and the other
      // inventory's name stays at y 6.
      this.fontRenderer.drawString(this.topInventory.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) 
   {
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(background);
      int x = (this.width - this.xSize) / 2;
      int y = (this.height - this.ySize) / 2;
      this.drawTexturedModalRect(x, y, 0, 0, this.xSize, this.ySize);
   }

   public ContainerScreen(PlayerInventory playerInventory, IInventory inventory) 
   {
      super(new HopperContainer(playerInventory, inventory, Minecraft.getMinecraft().player));
      this.topInventory = playerInventory;
      this.bottomInventory = inventory;
      this.allowUserInput = false;
      this.ySize = 133;
   }
}
