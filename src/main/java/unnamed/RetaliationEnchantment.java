/*
 * Three-level ARMOR_TORSO enchantment. On the onUserHit callback it may damage the other entity,
 * and it wears down the first equipped stack carrying Enchantment.THORNS.
 */
package unnamed;

import java.util.Random;

public class RetaliationEnchantment extends Enchantment {

	@Override
	public boolean canApply(ItemStack stack) {
		// Any armour piece (BlockItem is the armour item class) is accepted.
		return stack.getItem() instanceof BlockItem ? true : super.canApply(stack);
	}

	/**
	 * id carries the level here, since UserVisitor passes it. Levels above 10 deal level − 10, and
	 * lower levels deal 1–4 at random.
	 */
	public static int getDamageAmount(int id, Random random) {
		return id > 10 ? id - 10 : 1 + random.nextInt(4);
	}

	/**
	 * The chance is 15% per level, for example 45% at level 3; zero or negative levels never
	 * trigger.
	 */
	public static boolean shouldTrigger(int id, Random random) {
		return id > 0 && random.nextFloat() < 0.15F * (float) id;
	}

	@Override
	public int getMaxLevel() {
		return 3;
	}

	@Override
	public int getMaxEnchantability(int level) {
		// Adds 50 to the base class's minimum, not to this class's override.
		return super.getMinEnchantability(level) + 50;
	}

	public RetaliationEnchantment(int enchantId, ResourceLocation resourceLocation, int d) {
		super(enchantId, resourceLocation, d, EnchantSlot.ARMOR_TORSO);
		this.setName(StringTable3.strings[0x52d5 & 0x15e]);
	}

	@Override
	public void onUserHit(LivingEntity2 user, Entity target, int id) {
		// The found stack loses 3 durability when the effect triggers and 1 otherwise; a trigger
		// with a null target still costs 3.
		Random random = user.getRandom();
		ItemStack enchantedItem = EnchantmentHelper.getEnchantedItem(Enchantment.THORNS, user);
		if (shouldTrigger(id, random)) {
			if (target != null) {
				target.attackEntityFrom(ActionType.of(user), getDamageAmount(id, random));
				target.playSound(StringTable3.strings[0x11dd & 0xfcd], 0.5F, 1.0F);
			}

			if (enchantedItem != null) {
				enchantedItem.damageItem(3, user);
			}
		} else if (enchantedItem != null) {
			enchantedItem.damageItem(1, user);
		}

	}

	@Override
	public int getMinEnchantability(int level) {
		// Gives 10, 30 and 50 for levels 1–3.
		return 10 + 20 * (level - 1);
	}
}
