/*
 * Guava predicate accepting a non-null entity only when its horizontal facing equals the direction
 * given at construction.
 */
package unnamed;

import com.google.common.base.Predicate;

class FacingMatchPredicate implements Predicate<Entity> {
    FacingMatchPredicate(BlockRedstoneComparator owner, Direction facing) {
        this.owner = owner;
        this.facing = facing;
    }

    @Override
    public boolean apply(Entity entity) {
        return (entity != null) && (entity.getHorizontalFacing() == facing);
    }

    final BlockRedstoneComparator owner;
    final Direction facing;
}
