/*
 * Dispenses one boat. applyAction reads the facing from the source's slot value, puts the spawn
 * point 1.125 blocks out along that facing, and checks the block directly ahead: water, or air
 * over water, gets a Boat, and any other case goes to a plain ProjectileAction.
 */
package unnamed;

final class BoatDispenseBehavior extends ProjectileAction {
    private final ProjectileAction fallbackBehavior = new ProjectileAction();

    @Override
    public ItemStack applyAction(final ActionContext source, final ItemStack stack) {
        final Direction enumfacing = BlockComparator.getFacingFromMeta(source.getSlot());
        final World world = source.getWorld();
        final double d0 = source.getX() + enumfacing.getXOffset() * 1.125F;
        final double d1 = source.getY() + enumfacing.getYOffset() * 1.125F;
        final double d2 = source.getZ() + enumfacing.getZOffset() * 1.125F;
        final BlockPos blockpos = source.getPos().offset(enumfacing);
        final Material material = world.getBlockState(blockpos).getBlock().getMaterial();
        final double d4;

        // Water directly in front raises the boat by one block. Air in front with water below
        // it spawns it at d1 unraised.
        if (Material.water.equals(material)) {
            d4 = 1.0D;
        }
        else {
            if (!Material.air.equals(material) || !Material.water.equals(world.getBlockState(blockpos.down()).getBlock().getMaterial())) {
                // Any other block ahead, or air with no water under it, goes to the fallback,
                // whose result is returned as is.
                return this.fallbackBehavior.apply(source, stack);
            }
            d4 = 0.0D;
        }
        world.spawnEntity(new Boat(world, d0, d1 + d4, d2));
        // Only the two spawning paths take one item off the stack.
        stack.split(1);

        return stack;
    }

    @Override
    protected void sendFailEffect(final ActionContext source) {
        source.getWorld().playEvent(1000, source.getPos(), 0);
    }

}
