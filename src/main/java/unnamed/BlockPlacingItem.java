/*
 * Places the single block given at construction where the player clicks, reusing
 * ItemHead.applyTileEntityData for the stack's tile data and consuming one item only when
 * setBlockState succeeds.
 */
package unnamed;

/**
 * Item for placing blocks.
 */
public class BlockPlacingItem extends Item {
    private final Block block;

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        BlockState2 state = world.getBlockState(pos);
        Block currentBlock = state.getBlock();
        // A snow layer whose LAYERS value is below 1 is placed into directly with side forced to
        // UP; otherwise a non-replaceable clicked block moves the target one step toward the
        // clicked side.
        if (currentBlock == Blocks.snowLayer && state.getValue(BlockSnow3.LAYERS) < 1) {
            side = Direction.UP;
        } else if (!currentBlock.isReplaceable(world, pos)) {
            pos = pos.offset(side);
        }

        if (!player.canPlaceItemAt(pos, side, stack)) {
            return false;
        } else if (stack.stackSize == 0) {
            return false;
        } else if (world.canBlockBePlaced(this.block, pos, false, side, null, stack)) {
            currentBlock = this.block;
            // The state comes from onBlockPlaced with metadata 0; when setBlockState returns false
            // the method returns false and the stack is untouched.
            if (world.setBlockState(pos, currentBlock.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, 0, player), 3)) {
                state = world.getBlockState(pos);
                if (state.getBlock() == currentBlock) {
                    ItemHead.applyTileEntityData(world, player, pos, stack);
                    currentBlock.onBlockPlacedBy(world, pos, state, player, stack);
                }

                // The sound plays at the block's centre with volume (v + 1) / 2 and pitch times
                // 0.8, so a step sound of volume 1.0 and pitch 1.0 plays at 1.0 and 0.8.
                world.playSoundEffect((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F), currentBlock.stepSound.getPlaceSound(), (currentBlock.stepSound.getVolume() + 1.0F) / 2.0F, currentBlock.stepSound.getPitch() * 0.8F);
                --stack.stackSize;
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public BlockPlacingItem(Block block) {
        this.block = block;
    }
}
