package unnamed;

/**
 * Keeps a tamed animal sitting while it has been told to sit. It gets up on its own only to
 * help an owner within 12 blocks who is being attacked, and it does not sit in water or in the air.
 */
public class SitGoal extends AIBase {
    private final TamableAnimal animal;
    private boolean sitting;

    public SitGoal(TamableAnimal animal) {
        this.animal = animal;
        this.setMutexBits(5);
    }

    @Override
    public boolean canStart() {
        if (!this.animal.isTamed() || this.animal.isInMaterial(Material.water) || !this.animal.isOnGround()) {
            return false;
        }
        Entity owner = this.animal.getOwnerEntity();
        if (!(owner instanceof LivingEntity2)) {
            return true;
        }
        if (this.animal.getDistanceSqToEntity(owner) < 144.0D && ((LivingEntity2) owner).getAttackingEntity() != null) {
            return false;
        }
        return this.sitting;
    }

    @Override
    public void startExecuting() {
        this.animal.getNavigator().clearPath();
        this.animal.setSitting(true);
    }

    @Override
    public void stopExecuting() {
        this.animal.setSitting(false);
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }
}
