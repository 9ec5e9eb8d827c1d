/*
 * Accepts an entity when its position lies inside the box, counting the minimum corner as inside
 * and the maximum corner as outside.
 */
package unnamed;

import com.google.common.base.Predicate;

final class BoxFilter implements Predicate<Entity> {
   final AxisAlignedBB box;

   BoxFilter(AxisAlignedBB box) {
      this.box = box;
   }

   public boolean apply(Entity entity) {
      return entity.posX >= this.box.minX && entity.posY >= this.box.minY && entity.posZ >= this.box.minZ && entity.posX < this.box.maxX && entity.posY < this.box.maxY && entity.posZ < this.box.maxZ;
   }
}
