/*
 * Runs the SwarmMonster's beam attack on its attack target: the owner stops, stares at the target
 * and, while it can see it, counts ticks up from -10. At 0 it publishes the beam target in data
 * slot 17; at the charge duration it strikes twice and drops the target. stopExecuting clears the
 * slot and the target.
 */
package unnamed;

class RangedAttackGoal extends AIBase {
   private final SwarmMonster owner;
   private int attackTime;

   @Override
   public void stopExecuting() {
      // Zeroing slot 17 makes hasTarget false on both server and clients.
      this.owner.setTargetId(0);
      this.owner.setAttackTarget(null);
      this.owner.chargeGoal.markDirty();
   }

   @Override
   public void updateTask() {
      LivingEntity2 target = this.owner.getAttackTarget();
      this.owner.getNavigator().clearPath();
      this.owner.getLookHelper().setLookAtEntity(target, 90.0F, 90.0F);
      // Losing sight clears the attack target, and canContinueToUse then ends the goal.
      if (!this.owner.canSee(target)) {
         this.owner.setAttackTarget(null);
      } else {
         ++this.attackTime;
         // startExecuting() sets the counter to -10, so this branch comes ten ticks into the run.
         if (this.attackTime == 0) {
            this.owner.setTargetId(this.owner.getAttackTarget().getTickOffset());
            this.owner.world.setEntityState(this.owner, (byte) 21);
         } else if (this.attackTime >= this.owner.getChargeDuration()) {
            // Base damage 1, plus 2 on hard, plus 2 when enraged: an enraged monster on hard deals
            // 5, then a second hit for the attack damage attribute (6, or 8 once enraged).
            float damage = 1.0F;
            if (this.owner.world.getDifficulty() == Difficulty.HARD) {
               damage += 2.0F;
            }

            if (this.owner.isEnraged()) {
               damage += 2.0F;
            }

            target.attackEntityFrom(ActionType.of(this.owner, this.owner), damage);
            target.attackEntityFrom(ActionType.ofLiving(this.owner), (float)this.owner.getEntityAttribute(Attributes.attackDamage).getAttributeValue());
            this.owner.setAttackTarget(null);
         } else if (this.attackTime >= 60 && this.attackTime % 20 == 0) {
         }

         super.updateTask();
      }
   }

   public RangedAttackGoal(SwarmMonster owner) {
      this.owner = owner;
      // Bits 3 match those given to chargeGoal and attackGoal in the SwarmMonster constructor.
      this.setMutexBits(3);
   }

   @Override
   public boolean shouldExecute() {
      // Keeps charging only while enraged or more than 3 blocks away (9 = 3²).
      return super.shouldExecute() && (this.owner.isEnraged() || this.owner.getDistanceSq(this.owner.getAttackTarget()) > 9.0D);
   }

   @Override
   public boolean canStart() {
      LivingEntity2 target = this.owner.getAttackTarget();
      return target != null && target.isEntityAlive();
   }

   @Override
   public void startExecuting() {
      this.attackTime = -10;
      this.owner.getNavigator().clearPath();
      this.owner.getLookHelper().setLookAtEntity(this.owner.getAttackTarget(), 90.0F, 90.0F);
      this.owner.velocityChanged = true;
   }
}
