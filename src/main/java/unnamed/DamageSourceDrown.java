/*
 * Indirect damage source that also keeps a second entity; when that entity is set, it names the
 * attacker in the death message and supplies the held item.
 */
package unnamed;

public class DamageSourceDrown extends EntityDamageSourceIndirect {
   private final Entity secondTarget;

   public DamageSourceDrown(String name, Entity target, Entity secondTarget) {
      super(name, target);
      this.secondTarget = secondTarget;
   }

   @Override
   public Entity getTargetObject() {
      return this.secondTarget;
   }

   @Override
   public Entity getTarget() {
      return this.target;
   }

   @Override
   public TextComponent toMessage(LivingEntity2 victim) {
      // Falls back to the direct target's name when no second entity was given.
      TextComponent attackerName = this.secondTarget == null ? this.target.getDisplayName() : this.secondTarget.getDisplayName();
      ItemStack heldItem = this.secondTarget instanceof LivingEntity2?((LivingEntity2)this.secondTarget).getHeldItem():null;
      String key = MessageKeys.strings[~0x7519 & 0x2f6] + this.name;
      String itemKey = key + MessageKeys.strings[0x26e7 & ~0x7418];
      // The item form of the key is used only if the second entity holds an item with a display
      // name and that key has a translation; otherwise the plain key is used with two arguments.
      return heldItem != null && heldItem.hasDisplayName() && I18n.hasTranslation(itemKey)?new ChatMessage(itemKey, victim.getDisplayName(), attackerName, heldItem.getTextComponent()):new ChatMessage(key, victim.getDisplayName(), attackerName);
   }
}
