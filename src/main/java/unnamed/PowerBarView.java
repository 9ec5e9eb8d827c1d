/*
 * Follows a SwarmMonster on each refresh, copying its position and turning its charge progress
 * into weight and scale until it dies or loses its target.
 */
package unnamed;

public class PowerBarView extends AbstractTask 
{
   private final SwarmMonster source;

   @Override
   public void refresh() 
   {
      if (this.source.isDead || !this.source.hasTarget()) 
      {
         this.done = true;
      }
      else 
      {
          this.x = (float)this.source.posX;
          this.y = (float)this.source.posY;
          this.z = (float)this.source.posZ;
          float fraction = this.source.getChargeProgress(0.0F);
          // Weight grows with the square of the fraction and scale grows linearly: a fraction of
          // 0.5 gives weight 0.25 and scale 0.95.
          this.weight = 0.0F + 1.0F * fraction * fraction;
          this.scale = 0.7F + 0.5F * fraction;
      }
   }

   public PowerBarView(SwarmMonster monster) 
   {
      super(new ResourceLocation(MessageKeys.strings[~0x3d46 & 0x7b5]));
      this.source = monster;
      this.kind = EntityKind.SPECIAL;
      this.active = true;
      this.priority = 0;
   }
}
