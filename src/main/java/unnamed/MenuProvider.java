/*
 * Interaction object bound to one world position that creates a repair container for the player.
 * The GUI id, name and display name come from fixed string table entries; the display name is
 * blockRh's unlocalized name plus a suffix.
 */
package unnamed;

public class MenuProvider implements IInteractionObject {
    private final World world;
    private final BlockPos pos;

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public String getGuiId() {
        return StringTable.strings[0x1dff & 0x4196];
    }

    @Override
    public Container createContainer(PlayerInventory playerInventory, EntityPlayer playerIn) {
        // The container gets the stored world and position, not the player's.
        return new ContainerRepair(playerInventory, world, pos, playerIn);
    }

    public MenuProvider(World worldIn, BlockPos pos) {
        world = worldIn;
        this.pos = pos;
    }

    @Override
    public String getName() {
        return StringPool.strings[0x57f & ~0x7e06];
    }

    @Override
    public TextComponent getDisplayName() {
        return new ChatMessage(Blocks.blockRh.getUnlocalizedName() + StringTableQ.strings[0xbd & 0x6bfd]);
    }
}
