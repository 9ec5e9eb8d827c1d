package unnamed;

/**
 * A wolf watches a nearby player who holds food for it, with its head tilted, for 2 to 4 seconds
 * at a time: meat, or a bone while it is untamed.
 */
public class AIWatchIdle extends AIBase {
    private final Wolf wolf;
    private final World world;
    private final float minPlayerDistance;
    private EntityPlayer player;
    private int timeoutCounter;

    public AIWatchIdle(Wolf wolf, float minPlayerDistance) {
        this.wolf = wolf;
        this.world = wolf.world;
        this.minPlayerDistance = minPlayerDistance;
        this.setMutexBits(2);
    }

    @Override
    public boolean canStart() {
        this.player = this.world.getClosestPlayerToEntity(this.wolf, this.minPlayerDistance);
        return this.player != null && this.holdsFood(this.player);
    }

    @Override
    public boolean shouldExecute() {
        return this.player.isAlive()
                && this.wolf.getDistanceSqToEntity(this.player) <= this.minPlayerDistance * this.minPlayerDistance
                && this.timeoutCounter > 0 && this.holdsFood(this.player);
    }

    @Override
    public void startExecuting() {
        this.wolf.setBegging(true);
        this.timeoutCounter = 40 + this.wolf.getRandom().nextInt(40);
    }

    @Override
    public void stopExecuting() {
        this.wolf.setBegging(false);
        this.player = null;
    }

    @Override
    public void updateTask() {
        this.wolf.getLookHelper().setLookAtEntity(this.player, 10.0F, this.wolf.getPickupCooldown());
        --this.timeoutCounter;
    }

    private boolean holdsFood(EntityPlayer player) {
        ItemStack stack = player.inventory.getSelectedItem();
        if (stack == null) {
            return false;
        }

        return !this.wolf.isTamed() && stack.getItem() == Items.bone || this.wolf.isBreedingItem(stack);
    }
}
