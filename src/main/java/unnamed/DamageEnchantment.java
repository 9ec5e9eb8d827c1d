/*
 * A five-level bow enchantment whose cost window rises by ten per level. It also holds two static
 * helpers that reduce a fire duration or a blast force by fifteen percent per level of the
 * matching protection found on an entity's equipment.
 */
package unnamed;

public class DamageEnchantment extends Enchantment
{
    @Override
    public int getMaxEnchantability(final int level) {
        return this.getMinEnchantability(level) + 15;
    }
    
    public DamageEnchantment(final int id, final ResourceLocation pLocation, final int pWeight) {
        super(id, pLocation, pWeight, EnchantSlot.BOW);
        this.setName(CommandStrings.strings[~0x5E83 & 0x5878]);
    }
    
    @Override
    public int getMaxLevel() {
        return 5;
    }
    
    @Override
    public int getMinEnchantability(final int level) {
        // Level 1 gives 1 and level 5 gives 41; the maximum adds 15, so level 5 spans 41 to 56.
        return 1 + (level - 1) * 10;
    }

    public static int getFireDuration(Entity entity, int n2) {
        int level = EnchantmentHelper.getMaxEnchantmentLevel(Enchantment.FIRE_PROTECTION.id, entity.getEquipment());
        if (level > 0) {
            // Example: 100 ticks at level 2 removes floor(100 * 2 * 0.15) = 30, leaving 70.
            n2 -= MathHelper.floorFloat((float) n2 * (float) level * 0.15F);
        }

        return n2;
    }

    public static double reduceBlastForce(Entity entity, double force) {
        int level = EnchantmentHelper.getMaxEnchantmentLevel(Enchantment.BLAST_PROTECTION.id, entity.getEquipment());
        if (level > 0) {
            // Same scaling as getFireDuration but on a double: force 10 at level 1 loses
            // floor(1.5) = 1, leaving 9.
            force -= MathHelper.floorDouble(force * (level * 0.15F));
        }

        return force;
    }
}
