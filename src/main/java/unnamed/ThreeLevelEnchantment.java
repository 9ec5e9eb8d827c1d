/*
 * Three-level enchantment for a slot given by the caller, incompatible with SILK_TOUCH; its
 * minimums are 15, 24 and 33 for levels 1–3.
 */
package unnamed;

public class ThreeLevelEnchantment extends Enchantment {
    @Override
    public int getMinEnchantability(int i) {
        return 15 + (i - 1) * 9;
    }
    @Override
    public int getMaxEnchantability(int i) {
        // The upper bound is the base class minimum plus 50, ignoring the override above.
        return super.getMinEnchantability(i) + 50;
    }
    @Override
    public boolean isCompatible(Enchantment enchantment) {
        return super.isCompatible(enchantment) && enchantment.id != SILK_TOUCH.id;
    }
    @Override
    public int getMaxLevel() {
        return 3;
    }
    protected ThreeLevelEnchantment(int i, ResourceLocation location, int j, EnchantSlot k) {
        super(i, location, j, k);
        // The name key depends on the slot: one for DIGGER, one for FISHING_ROD, and a third for
        // all other slots.
        if (k == EnchantSlot.DIGGER) {
            setName(GhastNbtKeys.strings[0x1bb & ~0x1744]);
        } else if (k == EnchantSlot.FISHING_ROD) {
            setName(GhastNbtKeys.strings[0x6cbc & 0x13be]);
        } else {
            setName(GhastNbtKeys.strings[0x30bd & 0xafd]);
        }
    }
}
