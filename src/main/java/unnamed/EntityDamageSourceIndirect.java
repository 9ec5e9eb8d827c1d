/*
 * Damage source tied to a target entity. It builds its death message from the target's name and,
 * when the target holds a named item, from that item too. A thorns flag can be set and read back.
 */
package unnamed;

public class EntityDamageSourceIndirect extends ActionType {
   protected Entity target;
   private boolean thorns = false;

   public EntityDamageSourceIndirect(String name, Entity target) {
      super(name);
      this.target = target;
   }

   public boolean isThorns() {
      return this.thorns;
   }

   @Override
   public boolean isSwimming() {
      // True only when the target is a LivingEntity other than an EntityPlayer; a null target
      // gives false.
      return this.target != null && this.target instanceof LivingEntity && !(this.target instanceof EntityPlayer);
   }

   @Override
   public TextComponent toMessage(LivingEntity2 victim) {
      ItemStack heldItem = this.target instanceof LivingEntity2?((LivingEntity2)this.target).getHeldItem():null;
      String key = MessageKeys.strings[0x53e6 & 0x2ee] + this.name;
      String itemKey = key + MessageKeys.strings[0x3be7 & 0x42f7];
      // The target must be non-null here because its display name is read in both branches; the
      // item key needs a held item with a display name and an existing translation.
      return heldItem != null && heldItem.hasDisplayName() && I18n.hasTranslation(itemKey)?new ChatMessage(itemKey, victim.getDisplayName(), this.target.getDisplayName(), heldItem.getTextComponent()):new ChatMessage(key, victim.getDisplayName(), this.target.getDisplayName());
   }

   @Override
   public Entity getTargetObject() {
      return this.target;
   }

   /**
    * Returns this so the call can be chained after construction; nothing here clears the flag
    * again.
    */
   public EntityDamageSourceIndirect setThorns() {
      this.thorns = true;
      return this;
   }
}
