package unnamed;

/**
 * A mob that attacks from a distance; the ranged attack goal calls it with the target and the
 * drawn strength.
 */
public interface RangedAttackMob {
    void performRangedAttack(LivingEntity2 target, float strength);
}
