package unnamed;

import com.google.common.base.Predicate;

/**
 * Only a PlayerListEntry can match, compared by the id from its game mode data.
 */
final class TypeIdFilter implements Predicate<Entity> {
   final int typeId;

   TypeIdFilter(int typeId) {
      this.typeId = typeId;
   }

   public boolean apply(Entity entity) {
      if (!(entity instanceof PlayerListEntry)) {
         return false;
      } else {
         PlayerListEntry player = (PlayerListEntry)entity;
         return player.gameModeData.createWorldSettings().getId() == this.typeId;
      }
   }
}
