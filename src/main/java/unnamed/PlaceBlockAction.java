/*
 * Action that sets the default state of Blocks.PUMPKIN, cast to BossSpawnerBlock, into the empty
 * cell in front of the source when that block's patterns match there. It reports success or
 * failure through sendFailEffect.
 */
package unnamed;

final class PlaceBlockAction extends ProjectileAction
{

    private boolean placed = true;

    PlaceBlockAction()
    {
    }

    @Override
    protected void sendFailEffect(ActionContext context)
    {
        // placed is reset to true at the start of each applyAction and set to false when placement
        // fails, which picks event 1000 or event 1001.
        if (placed)
        {
            context.getWorld().playEvent(1000, context.getPos(), 0);
        }
        else
        {
            context.getWorld().playEvent(1001, context.getPos(), 0);
        }
    }

    @Override
    protected ItemStack applyAction(ActionContext context, ItemStack stack)
    {
        placed = true;
        ItemStack ItemStack;
        World world = context.getWorld();
        BlockPos pos = context.getPos().offset(BlockComparator.getFacingFromMeta(context.getSlot()));
        BossSpawnerBlock block = (BossSpawnerBlock) Blocks.PUMPKIN;

        if (world.isAirBlock(pos) && block.matchesAnyPattern(world, pos))
        {
            if (!world.isRemote)
            {
                world.setBlockState(pos, block.getDefaultState(), 3);
            }
            // The stack shrinks on both client and server, but only the server sets the block.
            --stack.stackSize;
            ItemStack = stack;
        }
        else
        {
            placed = false;
            ItemStack = stack;
        }

        return ItemStack;
    }
}
