/*
 * Three-level ARMOR_HEAD enchantment; level n fits enchant levels 10n to 10n+30, so level 2 fits
 * 20–50.
 */
package unnamed;

public class ThreeLevelScaledEnchantment extends Enchantment {

	@Override
	public int getMaxLevel() {
		return 3;
	}

	@Override
	public int getMaxEnchantability(int level) {
		return this.getMinEnchantability(level) + 30;
	}

	@Override
	public int getMinEnchantability(int level) {
		return 10 * level;
	}

	public ThreeLevelScaledEnchantment(int id, ResourceLocation location, int j) {
		super(id, location, j, EnchantSlot.ARMOR_HEAD);
		this.setName(StringTableQ.strings[0x67c & 0x27e]);
	}
}
