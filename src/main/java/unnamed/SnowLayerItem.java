/*
 * Places snow layers. Clicking the UP face of this item's own block, or a replaceable cell, adds
 * one layer when the target has 7 or fewer. Every other case, including a full or blocked target,
 * goes to ItemHead.onItemUse with the chosen position.
 */
package unnamed;

public class SnowLayerItem extends ItemHead
{
    public SnowLayerItem(Block block)
    {
        super(block);
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    @Override
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ)
    {
        if (stack.stackSize == 0)
        {
            return false;
        }
        else if (!player.canPlaceItemAt(pos, side, stack))
        {
            return false;
        }
        else
        {
            BlockState2 state = world.getBlockState(pos);
            Block clickedBlock = state.getBlock();
            BlockPos targetPos = pos;

            // The clicked cell is the target when its UP face was clicked on this block or when it
            // is replaceable. Otherwise the neighbour on the clicked side is checked instead.
            if ((side != Direction.UP || clickedBlock != block) && !clickedBlock.isReplaceable(world, pos))
            {
                targetPos = pos.offset(side);
                state = world.getBlockState(targetPos);
                clickedBlock = state.getBlock();
            }

            if (clickedBlock == block)
            {
                int layers = state.getValue(BlockSnow3.LAYERS).intValue();

                // Layers stop at 8: a block with 7 grows to 8, and one with 8 falls through to the
                // superclass.
                if (layers <= 7)
                {
                    BlockState2 newState = state.withProperty(BlockSnow3.LAYERS, Integer.valueOf(layers + 1));
                    AxisAlignedBB box = block.getCollisionBoundingBox(world, targetPos, newState);

                    // The grown shape needs a non-null collision box with no entity inside it, and
                    // the state change must succeed. Only then does the sound play and one item
                    // get used.
                    if (box != null && world.checkNoEntityCollision(box) && world.setBlockStateWithFlags(targetPos, newState, 2))
                    {
                        world.playSound((double)((float)targetPos.getX() + 0.5F), (double)((float)targetPos.getY() + 0.5F), (double)((float)targetPos.getZ() + 0.5F), block.stepSound.getPlaceSound(), (block.stepSound.getVolume() + 1.0F) / 2.0F, block.stepSound.getFrequency() * 0.8F);
                        --stack.stackSize;
                        return true;
                    }
                }
            }

            // Receives targetPos, which may already be the neighbouring cell instead of the
            // clicked one.
            return super.onItemUse(stack, player, world, targetPos, side, hitX, hitY, hitZ);
        }
    }

    @Override
	public int getTickDelay(int damage)
    {
        return damage;
    }
}
