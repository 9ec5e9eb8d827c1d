package unnamed;

import com.google.common.base.Predicate;

/**
 * Only a ServerPlayer can match, compared by the id from its game mode data.
 */
final class TypeIdFilter implements Predicate<Entity> {
   final int typeId;

   TypeIdFilter(int typeId) {
      this.typeId = typeId;
   }

   public boolean apply(Entity entity) {
      if (!(entity instanceof ServerPlayer)) {
         return false;
      } else {
         ServerPlayer player = (ServerPlayer)entity;
         return player.gameModeData.createWorldSettings().getId() == this.typeId;
      }
   }
}
