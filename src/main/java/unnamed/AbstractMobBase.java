/*
 * Base for mobs whose onFall does nothing, which report despawning as not allowed and take hurt,
 * death and ambient sounds from a string table, with an ambient interval of 120.
 */
package unnamed;

public abstract class AbstractMobBase extends TargetingMob implements ICreature {
   @Override
   public void onFall(float distance, float damageMultiplier) {
   }

   @Override
   protected String getHurtSound() {
      return StringTableQ.strings[0x4029 & 0x2a7b];
   }

   @Override
   public int getAmbientSoundInterval() {
      return 120;
   }

   @Override
   protected String getDeathSound() {
      return StringTableQ.strings[0x3439 & 0xaf];
   }

   @Override
   protected boolean isDespawnAllowed() {
      return false;
   }

   public AbstractMobBase(World world) {
      super(world);
   }

   @Override
   protected String getAmbientSound() {
      return StringTableQ.strings[0x529 & ~0x5f56];
   }
}
