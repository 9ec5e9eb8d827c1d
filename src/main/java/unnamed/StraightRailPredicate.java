/*
 * Rejects the four corner rail shapes and accepts all others, so straight and ascending shapes
 * pass.
 */
package unnamed;

import com.google.common.base.Predicate;

final class StraightRailPredicate implements Predicate<RailShape> {
    @Override
    public boolean apply(RailShape railShape) {
        return (railShape != RailShape.NORTH_EAST) && (railShape != RailShape.NORTH_WEST) && (railShape != RailShape.SOUTH_EAST) && (railShape != RailShape.SOUTH_WEST);
    }
}
