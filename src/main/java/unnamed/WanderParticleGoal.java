/*
 * On a 2% roll per check, the mob picks a random horizontal direction and keeps looking one block
 * that way at eye height until the countdown ends.
 */
package unnamed;

public class WanderParticleGoal extends AIBase {
    private double dirZ;
    private int particleTicks;
    private final LivingEntity entity;
    private double dirX;

    public WanderParticleGoal(LivingEntity entity) {
        this.entity = entity;
        setFlags(3);
    }

    @Override
    public boolean canStart() {
        return entity.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public void startExecuting() {
        // The angle is uniform in [0, 2π), and cos and sin give a unit offset on X and Z; for
        // example, angle π/2 gives (0, 1).
        double angle = Math.PI * 2 * entity.getRandom().nextDouble();
        dirX = Math.cos(angle);
        dirZ = Math.sin(angle);
        particleTicks = 20 + entity.getRandom().nextInt(20);
    }

    @Override
    public boolean shouldExecute() {
        // The goal continues while the counter is 0 or above, so a start value of 20 gives 21
        // updates.
        return particleTicks >= 0;
    }

    @Override
    public void updateTask() {
        --particleTicks;
        entity.getLookHelper().setLookPosition(entity.posX + dirX, entity.posY + entity.getEyeHeight(), entity.posZ + dirZ, 10.0F, entity.getPickupCooldown());
    }
}
