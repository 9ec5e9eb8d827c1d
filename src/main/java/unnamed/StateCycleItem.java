/*
 * Places a block, but when used on sourceBlock with the stack's variant it turns that block into
 * targetBlock with the same variant. canPlaceBlock accepts the same cases so placement is allowed
 * there. onItemUse checks the clicked cell first, then the neighbour through tryCycleState, then
 * falls back to ItemHead placement. Variants come from sourceBlock.getVariantKey and are compared
 * with ==.
 */
package unnamed;

public class StateCycleItem extends ItemHead
{
    /**
     * targetBlock is what a matching sourceBlock becomes. Both are fixed at construction.
     */
    private final BlockSlab targetBlock;
    private final BlockSlab sourceBlock;

    /**
     * Turns a matching source block at the given position into the target block.
     */
    private boolean tryCycleState(ItemStack stack, World world, BlockPos pos, Object variantKey)
    {
        // Unlike the clicked-cell check in onItemUse, this ignores the HALF value. It returns true
        // whenever the variant matches, even when the entity check or the state change fails and
        // nothing is used.
        BlockState2 state = world.getBlockState(pos);

        if (state.getBlock() == this.sourceBlock)
        {
            Comparable variant = state.getValue(this.sourceBlock.getVariantProperty());

            // Compared with ==, so the stored variant must be the very object the stack maps to.
            if (variant == variantKey)
            {
                BlockState2 newState = this.targetBlock.getDefaultState().withProperty((StateProperty) this.sourceBlock.getVariantProperty(), variant);
                AxisAlignedBB box = this.targetBlock.getCollisionBoundingBox(world, pos, newState);

                // Nothing changes and no item is used if an entity is inside the new collision box
                // or the state change fails.
                if (world.checkNoEntityCollision(box) && world.setBlockStateWithFlags(pos, newState, 3))
                {
                    world.playSound((double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 0.5F), this.targetBlock.stepSound.getPlaceSound(), (this.targetBlock.stepSound.getVolume() + 1.0F) / 2.0F, this.targetBlock.stepSound.getFrequency() * 0.8F);
                    --stack.stackSize;
                }

                return true;
            }
        }

        return false;
    }

    @Override
	public int getTickDelay(int damage)
    {
        return damage;
    }

    @Override
	public String getNameForStack(ItemStack stack)
    {
        // The name comes from sourceBlock's variant for the stack's damage value.
        return this.sourceBlock.getVariantName(stack.getItemDamage());
    }

    /**
     * Also allows placing onto a matching source block on the given or the adjacent position.
     */
    @Override
	public boolean canPlaceBlock(World world, BlockPos pos, Direction side, EntityPlayer player, ItemStack stack)
    {
        BlockPos originalPos = pos;
        StateProperty property = this.sourceBlock.getVariantProperty();
        Object variantKey = this.sourceBlock.getVariantKey(stack);
        BlockState2 state = world.getBlockState(pos);

        if (state.getBlock() == this.sourceBlock)
        {
            // A match needs an UP click on a bottom half or a DOWN click on a top half, plus the
            // same variant.
            boolean isTop = state.getValue(BlockSlab.HALF) == DoubleHalf.TOP;

            if ((side == Direction.UP && !isTop || side == Direction.DOWN && isTop) && variantKey == state.getValue(property))
            {
                return true;
            }
        }

        // The neighbour on the clicked side matches on variant alone, with no half check.
        // Otherwise the superclass decides for the original position.
        state = world.getBlockState(pos.offset(side));
        return state.getBlock() == this.sourceBlock && variantKey == state.getValue(property) ? true : super.canPlaceBlock(world, originalPos, side, player, stack);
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
        else if (!player.canPlaceItemAt(pos.offset(side), side, stack))
        {
            return false;
        }
        else
        {
            Object variantKey = this.sourceBlock.getVariantKey(stack);
            BlockState2 state = world.getBlockState(pos);

            if (state.getBlock() == this.sourceBlock)
            {
                StateProperty property = this.sourceBlock.getVariantProperty();
                Comparable variant = state.getValue(property);
                DoubleHalf half = state.getValue(BlockSlab.HALF);

                // The same face-and-half rule as in canPlaceBlock.
                if ((side == Direction.UP && half == DoubleHalf.BOTTOM || side == Direction.DOWN && half == DoubleHalf.TOP) && variant == variantKey)
                {
                    BlockState2 newState = this.targetBlock.getDefaultState().withProperty(property, variant);
                    AxisAlignedBB box = this.targetBlock.getCollisionBoundingBox(world, pos, newState);

                    if (world.checkNoEntityCollision(box) && world.setBlockStateWithFlags(pos, newState, 3))
                    {
                        world.playSound((double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 0.5F), this.targetBlock.stepSound.getPlaceSound(), (this.targetBlock.stepSound.getVolume() + 1.0F) / 2.0F, this.targetBlock.stepSound.getFrequency() * 0.8F);
                        --stack.stackSize;
                    }

                    return true;
                }
            }

            // Tries the neighbouring cell next, then ordinary placement at the clicked position.
            return this.tryCycleState(stack, world, pos.offset(side), variantKey) ? true : super.onItemUse(stack, player, world, pos, side, hitX, hitY, hitZ);
        }
    }

    /**
     * Takes sourceBlock before targetBlock. Damage marks a subtype, with no durability.
     */
    public StateCycleItem(Block block, BlockSlab sourceBlock, BlockSlab targetBlock)
    {
        super(block);
        this.sourceBlock = sourceBlock;
        this.targetBlock = targetBlock;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }
    
    
}
