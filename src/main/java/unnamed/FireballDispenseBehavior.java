/*
 * Dispenses one ThrownSnowball from 0.3 blocks past the dispenser's offset position along its
 * facing, aimed along the facing with slight random spread, and reports failure through world
 * event 1009 in sendFailEffect.
 */
package unnamed;

import java.util.Random;

final class FireballDispenseBehavior extends ProjectileAction {
    @Override
    public ItemStack applyAction(final ActionContext source, final ItemStack stack) {
        final Direction enumfacing = BlockComparator.getFacingFromMeta(source.getSlot());
        final PositionSource2 iposition = BlockComparator.getOffsetPosition(source);
        final double d0 = iposition.getX() + enumfacing.getXOffset() * 0.3F;
        final double d1 = iposition.getY() + enumfacing.getYOffset() * 0.3F;
        final double d2 = iposition.getZ() + enumfacing.getZOffset() * 0.3F;
        final World world = source.getWorld();
        final Random random = world.rand;
        // Each velocity axis is the facing's unit offset plus Gaussian noise with standard
        // deviation 0.05, so facing +x gives about (1, 0, 0), off by a few hundredths.
        final double d3 = random.nextGaussian() * 0.05D + enumfacing.getXOffset();
        final double d4 = random.nextGaussian() * 0.05D + enumfacing.getYOffset();
        final double d5 = random.nextGaussian() * 0.05D + enumfacing.getZOffset();
        world.spawnEntity(new ThrownSnowball(world, d0, d1, d2, d3, d4, d5));
        stack.split(1);

        return stack;
    }

    @Override
    protected void sendFailEffect(final ActionContext source) {
        source.getWorld().playEvent(1009, source.getPos(), 0);
    }
}
