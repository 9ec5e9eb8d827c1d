/*
 * Accepts every rail shape except the four corner shapes, so straight and ascending shapes pass.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NonPoweredRailPredicate implements Predicate<RailShape> {
    @Override
    public boolean apply(RailShape railShape) {
        return (railShape != RailShape.NORTH_EAST) && (railShape != RailShape.NORTH_WEST) && (railShape != RailShape.SOUTH_EAST) && (railShape != RailShape.SOUTH_WEST);
    }
}
