package unnamed;

import java.util.Comparator;

public class DistanceComparator3 implements Comparator {
    private final Entity3 origin;

    @Override
    public int compare(Object o1, Object o2) {
        return compareDistance((Entity3)o1, (Entity3)o2);
    }


    public int compareDistance(Entity3 a, Entity3 b) {
        double distA = origin.distanceSqTo(a);
        double distB = origin.distanceSqTo(b);
        // Explicit comparisons give ascending order without subtraction. NaN distances compare as
        // equal.
        return distA < distB ? -1 : (distA > distB ? 1 : 0);
    }

    public DistanceComparator3(Entity3 origin) {
        this.origin = origin;
    }
}
