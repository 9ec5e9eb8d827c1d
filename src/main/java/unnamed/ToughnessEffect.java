/*
 * Adjusts the entity's absorbed damage by 4 * (amplifier + 1) around the normal attribute
 * handling. It adds that amount when the effect's attributes are added and subtracts it when they
 * are removed.
 */
package unnamed;

public class ToughnessEffect extends Effect2 {
    protected ToughnessEffect(int id, ResourceLocation key, boolean harmful, int potionColor) {
        super(id, key, harmful, potionColor);
    }

    @Override
    public void removeAttributes(LivingEntity2 entityLivingBaseIn, BaseAttributeMap attributeMapIn, int amplifier) {
        // Subtracts the same amount addAttributes added (8 at amplifier 1), so the net result is
        // zero only if both calls get the same amplifier.
        entityLivingBaseIn.setAbsorbedDamage(entityLivingBaseIn.getAbsorbedDamage() - 4 * (amplifier + 1));
        super.removeAttributes(entityLivingBaseIn, attributeMapIn, amplifier);
    }

    @Override
    public void addAttributes(LivingEntity2 entityLivingBaseIn, BaseAttributeMap attributeMapIn, int amplifier) {
        entityLivingBaseIn.setAbsorbedDamage(entityLivingBaseIn.getAbsorbedDamage() + 4 * (amplifier + 1));
        super.addAttributes(entityLivingBaseIn, attributeMapIn, amplifier);
    }
}
