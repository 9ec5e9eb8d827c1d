package unnamed;

import com.google.common.base.Predicate;

final class NotDisabledPredicate implements Predicate<Entity> {
   @Override
   public boolean apply(Entity entity) {
      return this.matchesNotDisabled(entity);
   }

   public boolean matchesNotDisabled(Entity entity) {
      // Rejects only players in spectator mode. Every non-player entity passes.
      return !(entity instanceof EntityPlayer) || !((EntityPlayer)entity).isSpectatorMode();
   }
}
