/*
 * Effect type that, once the base class has removed its attributes, lowers the entity's health to
 * its current max health if health is above it.
 */
package unnamed;

public class ClampingEnchantment extends Effect2 {
    public ClampingEnchantment(int idIn, ResourceLocation textureIn, boolean badIn, int potionColorIn) {
        super(idIn, textureIn, badIn, potionColorIn);
    }

    @Override
    public void removeAttributes(LivingEntity2 entityLivingBaseIn, BaseAttributeMap baseAttributeMapIn, int tier) {
        super.removeAttributes(entityLivingBaseIn, baseAttributeMapIn, tier);

        // The check runs after the base call, so the max used is the one left after that removal.
        if (entityLivingBaseIn.getHealth() > entityLivingBaseIn.getMaxHealth()) {
            entityLivingBaseIn.setHealth(entityLivingBaseIn.getMaxHealth());
        }
    }
}
