package unnamed;

/**
 * protectionType indexes all three tables and the names, so it must stay within 0..4.
 */
public class ProtectionTypeEnchantment extends Enchantment {

	private static final String[] protectionNames;
	private static final int[] minEnchantabilityBase;
	private static final int[] minEnchantabilityPerLevel;
	private static final int[] enchantabilityRange;
	public final int protectionType;

	@Override
	public int calcDamageModifier(int level, ActionType source) {
		if (source.canHarmInCreative()) {
			return 0;
		} else {
			float base = (float) (6 + level * level) / 3.0F;
			return this.protectionType == 0 ? MathHelper.floorFloat(base * 0.75F) : (this.protectionType == 1 && source.isFireDamage() ? MathHelper.floorFloat(base * 1.25F) : (this.protectionType == 2 && source == ActionType.FALL ? MathHelper.floorFloat(base * 2.5F) : (this.protectionType == 3 && source.isExplosion() ? MathHelper.floorFloat(base * 1.5F) : (this.protectionType == 4 && source.isProjectile() ? MathHelper.floorFloat(base * 1.5F) : 0))));
		}
	}

	/**
	 * For type 0, level 4 opens at 1+3×11, which is 34, and closes at 54.
	 */
	@Override
	public int getMinEnchantability(int level) {
		return minEnchantabilityBase[this.protectionType] + (level - 1) * minEnchantabilityPerLevel[this.protectionType];
	}

	@Override
	public boolean isCompatible(Enchantment enchantment) {
		if (enchantment instanceof ProtectionTypeEnchantment) {
			ProtectionTypeEnchantment other = (ProtectionTypeEnchantment) enchantment;
			// Two entries of the same type never combine. Different types combine only when one of
			// them is type 2.
			return other.protectionType == this.protectionType ? false : (this.protectionType == 2 || other.protectionType == 2);
		} else {
			return super.isCompatible(enchantment);
		}
	}

	public ProtectionTypeEnchantment(int i, ResourceLocation j, int k, int protectionType) {
		super(i, j, k, EnchantSlot.ARMOR);
		this.protectionType = protectionType;
		// Type 2 narrows the slot to feet.
		if (protectionType == 2) {
			this.type = EnchantSlot.ARMOR_FEET;
		}

	}

	@Override
	public int getMaxEnchantability(int level) {
		return this.getMinEnchantability(level) + enchantabilityRange[this.protectionType];
	}

	@Override
	public int getMaxLevel() {
		return 4;
	}

	@Override
	public String getName() {
		return StringTableU.strings[~0x786d & 0x3bb2] + protectionNames[this.protectionType];
	}

	static {
		protectionNames = new String[]{GhastNbtKeys.strings[0x1df & 0x41b9], MessageKeys.strings[0x2ce9 & 0x10fa], Messages.strings[0x1b5d & 0x24dd], Messages.strings[0x756 & 0x40d7], StringTableU.strings[0x47d3 & ~0x7c40]};
		minEnchantabilityBase = new int[]{1, 10, 5, 5, 3};
		minEnchantabilityPerLevel = new int[]{11, 8, 6, 8, 6};
		enchantabilityRange = new int[]{20, 12, 10, 12, 15};
	}
}
