/*
 * Action that spawns a Grenade centred in X and Z in the cell in front of the source, plays a
 * sound on it and always uses one item.
 */
package unnamed;

final class SpawnEntityAction extends ProjectileAction
{
    @Override
    protected ItemStack applyAction(ActionContext context, ItemStack stack)
    {
        World world = context.getWorld();
        BlockPos pos = context.getPos().offset(BlockComparator.getFacingFromMeta(context.getSlot()));

        // Y has no offset, so the grenade starts at the cell's lower face.
        Grenade grenade = new Grenade(world, (double) pos.getX() + 0.5, (double) pos.getY(), (double) pos.getZ() + 0.5, null);
        world.spawnEntity(grenade);
        world.playSoundAtEntity(grenade, StringTable.strings[~0x7e18 & 0x32e6], 1.0F, 1.0F);
        --stack.stackSize;

        return stack;
    }
}
