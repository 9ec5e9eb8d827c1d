/*
 * A five-level weapon enchantment whose behaviour is chosen by protectionType, an index from 0 to
 * 2 into parallel tables of names and costs. Type 0 adds damage against any mob, types 1 and 2
 * only against undead or arthropods, and type 2 also slows arthropods it hits. Any two instances
 * of this class are incompatible with each other.
 */
package unnamed;

public class ProtectionEnchantment extends Enchantment
{
    /**
     * Must be 0, 1 or 2; any other value makes the table lookups throw.
     */
    public final int protectionType;
    private static final String[] TYPE_NAMES;
    private static final int[] minCostBase;
    private static final int[] costPerLevel;
    private static final int[] maxCostOffset;
    
    @Override
    public void onTargetHit(final LivingEntity2 user, final Entity target, final int level) {
        if (target instanceof LivingEntity2 && this.protectionType == 2 && ((LivingEntity2)target).getCreatureAttribute() == MobType.ARTHROPOD) {
            // Duration is 20 plus a random value below 10 times the level, so level 2 gives 20 to
            // 39 ticks with amplifier 3. The level must be positive, because nextInt needs a
            // positive bound.
            final int fireDuration = 20 + user.getRandom().nextInt(10 * level);
            ((LivingEntity2)target).addEffect(new EnchantmentInstance(Effect2.slowness.id, fireDuration, 3));
        }
    }
    
    public ProtectionEnchantment(final int id, final ResourceLocation pLocation, final int pWeight, final int type) {
        super(id, pLocation, pWeight, EnchantSlot.WEAPON);
        this.protectionType = type;
    }
    
    @Override
    public float getDamageBonus(final int level, final MobType mobType) {
        // At level 4, type 0 gives 5.0, and types 1 and 2 give 10.0 when the mob type matches;
        // every other case gives 0.
        return (this.protectionType == 0) ? (level * 1.25f) : ((this.protectionType == 1 && mobType == MobType.UNDEAD) ? (level * 2.5f) : ((this.protectionType == 2 && mobType == MobType.ARTHROPOD) ? (level * 2.5f) : 0.0f));
    }
    
    @Override
    public int getMaxEnchantability(final int level) {
        return this.getMinEnchantability(level) + ProtectionEnchantment.maxCostOffset[this.protectionType];
    }
    
    @Override
    public int getMinEnchantability(final int level) {
        // Type 1 at level 3 has a minimum of 5 + 2 * 8 = 21 and a maximum of 41.
        return ProtectionEnchantment.minCostBase[this.protectionType] + (level - 1) * ProtectionEnchantment.costPerLevel[this.protectionType];
    }
    
    @Override
    public boolean isCompatible(final Enchantment enchantment) {
        // Rejects every ProtectionEnchantment, including this one.
        return !(enchantment instanceof ProtectionEnchantment);
    }
    
    @Override
    public int getMaxLevel() {
        return 5;
    }
    
    @Override
    public boolean canApply(final ItemStack stack) {
        // Swords are accepted on top of the WEAPON slot check.
        return stack.getItem() instanceof SwordItem || super.canApply(stack);
    }
    
    @Override
    public String getName() {
        return SetBlockStrings.strings[0x3DDE & 0x398] + ProtectionEnchantment.TYPE_NAMES[this.protectionType];
    }
    
    static {
        TYPE_NAMES = new String[] { SetBlockStrings.strings[~0x6C66 & 0x4199], SetBlockStrings.strings[0x9DA & 0x379E], SetBlockStrings.strings[0x59B & 0x1B9B] };
        minCostBase = new int[] { 1, 5, 5 };
        costPerLevel = new int[] { 11, 8, 8 };
        maxCostOffset = new int[] { 20, 20, 20 };
    }
}
