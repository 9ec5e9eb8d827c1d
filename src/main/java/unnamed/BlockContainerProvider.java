package unnamed;

/**
 * Gives the player a workbench container at a fixed world position. The world and pos captured at
 * construction are the only state, and both are handed straight to the ContainerWorkbench.
 */
public class BlockContainerProvider implements IInteractionObject {

   private final World world;
   private final BlockPos pos;

   public BlockContainerProvider(World world, BlockPos pos) {
      this.world = world;
      this.pos = pos;
   }

   @Override
   public String getName() {
      return null;
   }

   @Override
   public boolean hasCustomName() {
      return false;
   }

   @Override
   public TextComponent getDisplayName() {
      // The display name is the crafting table's unlocalized name followed by a fixed suffix from
      // the string table.
      return new ChatMessage(Blocks.CRAFTING_TABLE.getUnlocalizedName() + StringTableQ.strings[0x32fd & 0x40bd]);
   }

   @Override
   public Container createContainer(PlayerInventory playerInventory, EntityPlayer player) {
      return new ContainerWorkbench(playerInventory, this.world, this.pos);
   }

   @Override
   public String getGuiId() {
      return ShaderStringTable.strings[0x23e4 & 0x364];
   }
}
