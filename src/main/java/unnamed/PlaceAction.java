/*
 * Action that uses a bone-meal stack on the block in front of the source and hands every other
 * colour to the parent ProjectileAction. A failed bone-meal attempt is remembered in a field that
 * sendFailEffect reads later.
 */
package unnamed;

final class PlaceAction extends ProjectileAction
{
    private boolean placed = true;

    PlaceAction()
    {
    }

    @Override
    protected void sendFailEffect(ActionContext context)
    {
        // applyAction sets placed true at the start of each use and false on a failed bone-meal
        // attempt. It picks which of the two events is played.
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
        ItemStack copiedStack;
        ItemStack ItemStack = stack;
        DyeColor color = DyeColor.fromMeta(ItemStack.getItemDamage());

        // Only BONE_MEAL takes this branch, and the method itself does not change stackSize here.
        if (DyeColor.BONE_MEAL == color)
        {
            World world = context.getWorld();
            BlockPos pos = context.getPos().offset(BlockComparator.getFacingFromMeta(context.getSlot()));

            if (DyeColors.applyBonemeal(ItemStack, world, pos))
            {
                // Event 2005 plays only on the server and only after a successful application.
                if (!world.isRemote)
                {
                    world.playEvent(2005, pos, 0);
                }
            }
            else
            {
                // On failure the stack is returned as it was and placed is set to false.
                placed = false;
            }

            copiedStack = ItemStack;
        }
        else
        {
            copiedStack = super.applyAction(context, ItemStack);
        }

        return copiedStack;
    }
}
