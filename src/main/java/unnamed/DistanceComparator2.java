/*
 * Orders entities by squared distance to a fixed origin, nearest first. Because Collections.sort
 * is stable, entities at equal distance keep their original order.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class DistanceComparator2 implements Comparator<Entity> {
   final BlockPos origin;

   public int compareDistance(Entity a, Entity b) {
      return ComparisonChain.start().compare(a.distanceSqTo(this.origin), b.distanceSqTo(this.origin)).result();
   }

   @Override
   public int compare(Entity a, Entity b) {
      return compareDistance(a, b);
   }

   DistanceComparator2(BlockPos origin) {
      this.origin = origin;
   }
}
