package unnamed;

/**
 * Now and then (2% of checks) the mob looks in a random direction for one to two seconds.
 */
public class AILookIdle extends AIBase {
    private final LivingEntity entity;
    private double lookX;
    private double lookZ;
    private int idleTime;

    public AILookIdle(LivingEntity entity) {
        this.entity = entity;
        this.setMutexBits(3);
    }

    @Override
    public boolean canStart() {
        // A villager that has noticed a mate gives way to its breeding, which looks at the mate.
        if (this.entity instanceof TradingVillager && ((TradingVillager) this.entity).isNotified()) {
            return false;
        }

        return this.entity.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public boolean shouldExecute() {
        return this.idleTime >= 0;
    }

    @Override
    public void startExecuting() {
        double angle = Math.PI * 2.0D * this.entity.getRandom().nextDouble();
        this.lookX = Math.cos(angle);
        this.lookZ = Math.sin(angle);
        this.idleTime = 20 + this.entity.getRandom().nextInt(20);
    }

    @Override
    public void updateTask() {
        --this.idleTime;
        this.entity.getLookHelper().setLookPosition(this.entity.posX + this.lookX, this.entity.posY + (double) this.entity.getEyeHeight(), this.entity.posZ + this.lookZ, 10.0F, 40.0F);
    }
}
