/*
 * A single-stack item with 64 durability that, when used on a block face, sets fire in the
 * neighbouring position if that spot is air, and plays a sound there.
 */
package unnamed;

public class BlockUseItem extends Item {
    public BlockUseItem() {
        this.maxStackSize = 1;
        this.setMaxDamage(64);
        this.setCreativeTab(Biome2.TYPE_D);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ) {
        // The target is the neighbour across the clicked face. For example, clicking the top face
        // of a block at y=10 targets y=11.
        BlockPos position = pos.offset(facing);
        if(!player.canPlaceItemAt(position, facing, stack)) {
            return false;
        } else {
            // Fire is placed only when that position's material is air.
            if(world.getBlockState(position).getBlock().getMaterial() == Material.air) {
                // The pitch is a random value from 0.8 to 1.2. The sound is centred in the target
                // block.
                world.playSound(position.getX() + 0.5D, position.getY() + 0.5D, position.getZ() + 0.5D, StringTableU.strings[~0x59f0 & 0xce], 1.0F, itemRand.nextFloat() * 0.4F + 0.8F);
                world.setBlockState(position, Blocks.fire.getDefaultState());
            }

            // Durability drops by one whenever placement is permitted, even if the spot was not
            // air and no fire was set.
            stack.damageItem(1, player);
            return true;
        }
    }
}
