/*
 * Wraps NearestAttackableTargetGoal2 for tamable animals, passing the target class, sight flag and
 * predicate along with 10 and false. canStart refuses once the animal is tamed, before the
 * superclass check runs.
 */
package unnamed;

import com.google.common.base.Predicate;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal2 {
   private final TamableAnimal tameable;

   public NearestAttackableTargetGoal(TamableAnimal entityIn, Class<T> targetClass, boolean checkSight, Predicate<? super T> targetSelector) {
      super(entityIn, targetClass, 10, checkSight, false, targetSelector);
      this.tameable = entityIn;
   }

   @Override
   public boolean canStart() {
      return !this.tameable.isTamed() && super.canStart();
   }
}
