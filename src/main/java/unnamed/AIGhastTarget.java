package unnamed;

/**
 * Keeps a ghast's target on a player within its follow range: the closest one is picked when the
 * goal starts, and the target is let go once it dies, leaves the range or is invulnerable.
 */
public class AIGhastTarget extends AIBase {
    private final Ghast ghast;
    private EntityPlayer player;

    public AIGhastTarget(Ghast ghast) {
        this.ghast = ghast;
        this.setMutexBits(1);
    }

    private double getRange() {
        return this.ghast.getAttribute(Attributes.followRange).getAttributeValue();
    }

    @Override
    public boolean canStart() {
        this.player = this.ghast.world.getClosestPlayerToEntity(this.ghast, this.getRange());
        return this.player != null && !this.player.abilities.invulnerable;
    }

    @Override
    public void startExecuting() {
        this.ghast.setAttackTarget(this.player);
    }

    @Override
    public boolean shouldExecute() {
        LivingEntity2 target = this.ghast.getAttackTarget();
        if (target == null || !target.isEntityAlive()) {
            return false;
        }
        if (target instanceof EntityPlayer && ((EntityPlayer) target).abilities.invulnerable) {
            return false;
        }
        double range = this.getRange();
        return this.ghast.getDistanceSqToEntity(target) <= range * range;
    }

    @Override
    public void stopExecuting() {
        this.ghast.setAttackTarget(null);
        this.player = null;
    }
}
