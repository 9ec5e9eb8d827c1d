/*
 * Defines a skeleton-based mob scaled to six times its inherited size, with 100 health, 0.5
 * movement speed and 50 attack damage, whose walk target value is light brightness minus 0.5.
 */
package unnamed;

public class HeavyMob extends AbstractSkeletonMob {
   public HeavyMob(World world) {
      super(world);
      this.setSize(this.width * 6.0F, this.height * 6.0F);
   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      this.getEntityAttribute(Attributes.maxHealth).setBaseValue(100.0D);
      this.getEntityAttribute(Attributes.movementSpeed).setBaseValue(0.5D);
      this.getEntityAttribute(Attributes.attackDamage).setBaseValue(50.0D);
   }

   @Override
   public float getEyeHeight() {
      return 10.440001F;
   }

   @Override
   public float getWalkTargetValue(BlockPos pos) {
      return this.world.getLightBrightness(pos) - 0.5F;
   }
}
