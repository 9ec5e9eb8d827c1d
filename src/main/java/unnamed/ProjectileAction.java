/*
 * Implements Action by running applyAction and then playing two world events at the context
 * position: sendFailEffect first and sendSuccessEffect second, whose data is packed from the
 * facing. apply is final, so subclasses can change behaviour only through the protected hooks. The
 * default applyAction splits one item off the stack and drops it as an item entity with randomised
 * motion.
 */
package unnamed;

public class ProjectileAction implements Action
{
    @Override
    public final ItemStack apply(final ActionContext context, final ItemStack poweredStack) {
        final ItemStack result = this.applyAction(context, poweredStack);
        this.sendFailEffect(context);
        this.sendSuccessEffect(context, BlockComparator.getFacingFromMeta(context.getSlot()));
        return result;
    }
    
    protected ItemStack applyAction(final ActionContext context, final ItemStack poweredStack) {
        final Direction facing = BlockComparator.getFacingFromMeta(context.getSlot());
        final PositionSource2 position = BlockComparator.getOffsetPosition(context);
        // The split-off item is the one spawned, and the remaining stack is returned as the
        // result.
        final ItemStack added = poweredStack.split(1);
        spawnProjectile(context.getWorld(), added, 6, facing, position);
        return poweredStack;
    }
    
    // Packs the horizontal facing offsets into the event data value
    private int computeCost(final Direction facing) {
        // Example: an x offset of 1 and a z offset of 0 give 2 + 1 * 3 = 5; the result ranges from
        // 0 to 8.
        final int dx = facing.getOffsetX() + 1;
        final int dz = facing.getOffsetZ() + 1;
        return dx + dz * 3;
    }
    
    protected void sendFailEffect(final ActionContext context) {
        context.getWorld().playEvent(1000, context.getPos(), 0);
    }
    
    public static void spawnProjectile(final World world, final ItemStack stack, final int scatterQuality, final Direction orientation, final PositionSource2 source) {
        final double posX = source.getX();
        final double posY = source.getY();
        final double posZ = source.getZ();
        double entityY = posY;
        // Lowers the spawn point, by less for vertical facings than for horizontal ones.
        if (orientation.getAxis() == Axis.Y) {
            entityY -= 0.125;
        }
        else {
            entityY -= 0.15625;
        }
        final ItemEntity customEntity = new ItemEntity(world, posX, entityY, posZ, stack);
        // Horizontal speed is drawn from 0.2 up to 0.3 and scaled by the facing's x and z offsets.
        final double intensityX = world.rand.nextDouble() * 0.1 + 0.2;
        customEntity.motionX = orientation.getOffsetX() * intensityX;
        customEntity.motionY = 0.20000000298023224;
        customEntity.motionZ = orientation.getOffsetZ() * intensityX;
        // Gaussian jitter with standard deviation 0.0075 times scatterQuality is added on each
        // axis; the default of 6 gives 0.045.
        customEntity.motionX += world.rand.nextGaussian() * 0.007499999832361937 * scatterQuality;
        final Entity entity = customEntity;
        entity.motionY += world.rand.nextGaussian() * 0.007499999832361937 * scatterQuality;
        final Entity entity2 = customEntity;
        entity2.motionZ += world.rand.nextGaussian() * 0.007499999832361937 * scatterQuality;
        world.spawnEntity(customEntity);
    }
    
    protected void sendSuccessEffect(final ActionContext context, final Direction facing) {
        context.getWorld().playEvent(2000, context.getPos(), this.computeCost(facing));
    }
}
