package unnamed;

import com.google.common.base.Predicate;

public class OwnedEntityPredicate implements Predicate<Entity> {
   private final ItemStack owner;

   public OwnedEntityPredicate(ItemStack owner) {
      this.owner = owner;
   }

   public boolean matchesOwned(Entity entity) {
      if(!entity.isAlive()) {
         return false;
      } else if(!(entity instanceof LivingEntity2)) {
         return false;
      } else {
         LivingEntity2 ent = (LivingEntity2)entity;
         // Fails if the slot for the owner's item is already filled. Otherwise LivingEntity decides
         // by canPickUpLoot and is checked first, ItemHolderEntity always passes, players pass,
         // and others fail.
         return ent.getEquipmentStack(LivingEntity.getArmorSlot(this.owner)) != null?false:(ent instanceof LivingEntity?((LivingEntity)ent).canPickUpLoot():(ent instanceof ItemHolderEntity ?true:ent instanceof EntityPlayer));
      }
   }

   @Override
   public boolean apply(Entity ent) {
      return this.matchesOwned(ent);
   }
}
