/*
 * Places Blocks.redstoneWire's default state on the clicked block when that block is replaceable,
 * or else on its neighbour across the clicked side.
 */
package unnamed;

/**
 * Item that places its block on the clicked side.
 */
public class FireStarterItem extends Item {
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        BlockPos placePos = world.getBlockState(pos).getBlock().isReplaceable(world, pos) ? pos : pos.offset(side);
        if (!player.canPlaceItemAt(placePos, side, stack)) {
            return false;
        } else if (!world.canBlockBePlaced(world.getBlockState(placePos).getBlock(), placePos, false, side, null, stack)) {
            return false;
        } else if (Blocks.redstoneWire.canPlaceBlockAt(world, placePos)) {
            --stack.stackSize;
            world.setBlockState(placePos, Blocks.redstoneWire.getDefaultState());
            return true;
        } else {
            return false;
        }
    }

    public FireStarterItem() {
        this.setCreativeTab(Biome2.TYPE_H);
    }
}
