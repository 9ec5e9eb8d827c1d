/*
 * Comparator that orders entities by squared distance to a fixed origin, nearest first. Equal
 * distances return 0, so a stable sort such as Collections.sort keeps their original order.
 */
package unnamed;

import java.util.Comparator;

public class DistanceComparator3 implements Comparator {
    private final Entity origin;

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to Entity, so any other element type throws ClassCastException.
        return compareDistance((Entity)o1, (Entity)o2);
    }


    public int compareDistance(Entity a, Entity b) {
        double distA = origin.distanceSqTo(a);
        double distB = origin.distanceSqTo(b);
        return distA < distB ? -1 : (distA > distB ? 1 : 0);
    }

    public DistanceComparator3(Entity origin) {
        this.origin = origin;
    }
}
