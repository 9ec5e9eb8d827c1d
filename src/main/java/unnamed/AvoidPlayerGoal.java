/*
 * Melee attack goal at speed 1.4 against any LivingEntity2, with a squared reach of 4 plus the
 * target's width.
 */
package unnamed;

class AvoidPlayerGoal extends AIAttackMelee {
    public AvoidPlayerGoal(final PanickyAnimal layeredCake) {
        super(layeredCake, LivingEntity2.class, 1.4, true);
    }

    @Override
    protected double getAttackReachSqr(final LivingEntity2 attackTarget) {
        return 4.0F + attackTarget.width;
    }
}
