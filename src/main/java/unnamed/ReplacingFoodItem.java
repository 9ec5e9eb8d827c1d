package unnamed;

/**
 * Food item that places a block on top of its target block.
 */
public class ReplacingFoodItem extends FoodItem {
    private final Block targetBlock;
    private final Block resultBlock;

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        // Needs the top face of targetBlock and air at pos.up(). The result block is placed at
        // that position above.
        if (side != Direction.UP) {
            return false;
        } else if (!player.canPlaceItemAt(pos.offset(side), side, stack)) {
            return false;
        } else if (world.getBlockState(pos).getBlock() == this.targetBlock && world.isAirBlock(pos.up())) {
            world.setBlockState(pos.up(), this.resultBlock.getDefaultState());
            --stack.stackSize;
            return true;
        } else {
            return false;
        }
    }

    public ReplacingFoodItem(int healAmount, float saturation, Block blockToPlace, Block targetBlock) {
        super(healAmount, saturation, false);
        this.resultBlock = blockToPlace;
        this.targetBlock = targetBlock;
    }
}
