/*
 * Using the charge on a block face lights fire in the space next to that face when the space is
 * air, and uses up one charge outside creative mode.
 */
package unnamed;

public class FireChargeItem extends Item {
    public FireChargeItem() {
        this.setCreativeTab(Biome2.TYPE_K);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ) {
        // The client reports success without changing the world, and the server does the
        // placement.
        if (world.isRemote) {
            return true;
        }
        // The target is the block next to the clicked face, not the clicked block.
        BlockPos blockpos2 = pos.offset(facing);
        if (!player.canPlaceItemAt(blockpos2, facing, stack)) {
            return false;
        }
        // Fire is set only on air, but the charge is still used up once the placement check has
        // passed.
        if (world.getBlockState(blockpos2).getBlock().getMaterial() == Material.air) {
            // The pitch is 1.0 plus 0.2 times the difference of two random floats, so it lies
            // between 0.8 and 1.2.
            world.playSound(blockpos2.getX() + 0.5, blockpos2.getY() + 0.5, blockpos2.getZ() + 0.5, KeyStrings.strings[~0x7c42 & 0x3b2f], 1.0f, (FireChargeItem.itemRand.nextFloat() - FireChargeItem.itemRand.nextFloat()) * 0.2f + 1.0f);
            world.setBlockState(blockpos2, Blocks.fire.getDefaultState());
        }
        if (!player.abilities.isCreativeMode) {
            --stack.stackSize;
        }
        return true;
    }
}
