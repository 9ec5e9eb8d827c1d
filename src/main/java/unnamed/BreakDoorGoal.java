package unnamed;

/**
 * Bangs on a closed wooden door on the path for 240 ticks, showing the crack stages, and in hard
 * difficulty breaks it at the end.
 */
public class BreakDoorGoal extends AiDoorApproach {
    private int breakingTime;
    private int previousStage = -1;

    public BreakDoorGoal(LivingEntity entity) {
        super(entity);
    }

    @Override
    public boolean canStart() {
        return super.canStart() && !this.doorBlock.isProvidingPower(this.entity.world, this.doorPos);
    }

    @Override
    public void startExecuting() {
        super.startExecuting();
        this.breakingTime = 0;
    }

    @Override
    public boolean shouldExecute() {
        return this.breakingTime <= 240 && !this.doorBlock.isProvidingPower(this.entity.world, this.doorPos)
                && this.entity.getDistanceSq(this.doorPos) < 4.0;
    }

    @Override
    public void stopExecuting() {
        this.entity.world.sendBlockBreakProgress(this.entity.getEntityId(), this.doorPos, -1);
    }

    @Override
    public void updateTask() {
        super.updateTask();
        if (this.entity.getRandom().nextInt(20) == 0) {
            this.entity.world.playAuxSFX(1010, this.doorPos, 0);
        }
        ++this.breakingTime;
        int stage = (int) (this.breakingTime / 240.0F * 10.0F);
        if (stage != this.previousStage) {
            this.entity.world.sendBlockBreakProgress(this.entity.getEntityId(), this.doorPos, stage);
            this.previousStage = stage;
        }
        if (this.breakingTime == 240 && this.entity.world.getDifficulty() == Difficulty.HARD) {
            this.entity.world.playAuxSFX(1012, this.doorPos, 0);
            this.entity.world.destroyBlock(this.doorPos, false);
        }
    }
}
