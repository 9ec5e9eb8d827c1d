package unnamed;

/**
 * Keeps a mob afloat: while it is in water or lava it jumps on most ticks.
 */
public class AISwim extends AIBase {
    private final LivingEntity entity;

    public AISwim(LivingEntity entity) {
        this.entity = entity;
        this.setMutexBits(4);
    }

    @Override
    public boolean canStart() {
        return this.entity.isInMaterial(Material.water) || this.entity.isInMaterial(Material.lava);
    }

    @Override
    public void updateTask() {
        if (this.entity.getRandom().nextFloat() < 0.8F) {
            this.entity.getJumpHelper().requestJump();
        }
    }
}
