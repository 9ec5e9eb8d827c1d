/*
 * Reads enchantment ids and levels from item stacks and turns them into effect numbers, random
 * enchantment rolls and hit callbacks. Level queries go through getEnchantmentLevel or
 * getMaxEnchantmentLevel over held or equipped stacks. Effects that combine every enchantment use
 * the visitEquipment overloads with one of four shared static visitors. Each public caller sets
 * those visitors' fields before visiting, so such calls must not overlap. enchantItem calls
 * buildEnchantmentList, which rolls an enchant level, draws from getAvailableEnchantments through
 * WeightedPicker, and returns the entries that enchantItem writes onto the stack.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EnchantmentHelper {

	/**
	 * These singletons hold per-call inputs and totals, which stay in place after a call until the
	 * next call overwrites them.
	 */
	private static final ArmorVisitor			armorVisitor;
	private static final DamageBonusVisitor	damageBonusVisitor;
	/**
	 * Used only by getDamageReduction; the rolling methods use the caller's Random.
	 */
	private static final Random enchantRandom = new Random();
	private static final UserVisitor				userVisitor;
	private static final TargetVisitor			targetVisitor;

	static {
		armorVisitor = new ArmorVisitor();
		damageBonusVisitor = new DamageBonusVisitor();
		userVisitor = new UserVisitor();
		targetVisitor = new TargetVisitor();
	}

	/**
	 * Covers each enchantment that fits the item, or every enchantment when the item is a book.
	 * Every level whose enchantability window contains ench is stored under the enchantment id, so
	 * the highest fitting level overwrites lower ones. For example, LinearThreeLevelEnchantment at
	 * 25: level 1 [10,25] and level 2 [20,35] fit but level 3 [30,45] doesn't, leaving level 2.
	 * Returns null when nothing fits.
	 */
	public static Map<Integer, EnchantEntry> getAvailableEnchantments(int ench, ItemStack item) {
		Item obj = item.getItem();
		Map map = null;
		boolean flag = item.getItem() == Items.book;
		// Enchantment.ALL may hold null slots, which are skipped.
		for (Enchantment e : Enchantment.ALL) {
			if (e != null && (e.type.canEnchant(obj) || flag)) {
				for (int level = e.getMinLevel(); level <= e.getMaxLevel(); ++level) {
					if (ench >= e.getMinEnchantability(level) && ench <= e.getMaxEnchantability(level)) {
						if (map == null) {
							map = Maps.newHashMap();
						}

						map.put(Integer.valueOf(e.id), new EnchantEntry(e, level));
					}
				}
			}
		}

		return map;
	}

	public static boolean hasSilkTouch(LivingEntity2 entity) {
		return getEnchantmentLevel(Enchantment.SILK_TOUCH.id, entity.getHeldItem()) > 0;
	}

	/**
	 * The list is rolled from the unchanged stack, so a book is judged as a book. The book is then
	 * switched to an enchanted book and receives stored enchantments instead of applied ones. The
	 * same stack is changed and returned.
	 */
	public static ItemStack enchantItem(Random random, ItemStack item, int value) {
		List enchantments = buildEnchantmentList(random, item, value);
		boolean isBook = item.getItem() == Items.book;
		if (isBook) {
			item.setItem(Items.enchantedBook);
		}

		if (enchantments != null) {
			Iterator iterator = enchantments.iterator();

			while (iterator.hasNext()) {
				EnchantEntry entry = (EnchantEntry) iterator.next();
				if (isBook) {
					Items.enchantedBook.addStoredEnchantment(item, entry);
				} else {
					item.addEnchantment(entry.enchantment, entry.level);
				}
			}
		}

		return item;
	}

	public static int getLuckOfTheSeaLevel(LivingEntity2 entity) {
		return getEnchantmentLevel(Enchantment.LUCK_OF_THE_SEA.id, entity.getHeldItem());
	}

	public static int getEfficiencyLevel(LivingEntity2 entity) {
		return getEnchantmentLevel(Enchantment.EFFICIENCY.id, entity.getHeldItem());
	}

	/**
	 * Returns 0 for unenchantable items. n2 is capped at 15 and cost = 1..8 + n2/2 + 0..n2. n1
	 * picks the formula: 0 gives max(cost/3, 1), 1 gives cost*2/3 + 1, and anything else gives
	 * max(cost, 2*n2). For example, with n2 at 15, rolls of 8 and 15 make cost 30 and results 10,
	 * 21 and 30; the lowest rolls make cost 8 and results 2, 6 and 30.
	 */
	public static int calcEnchantCost(Random random, int n1, int n2, ItemStack item) {
		Item itemType = item.getItem();
		int enchantability = itemType.getItemEnchantability();
		if (enchantability <= 0) {
			return 0;
		} else {
			if (n2 > 15) {
				n2 = 15;
			}

			int cost = random.nextInt(8) + 1 + (n2 >> 1) + random.nextInt(n2 + 1);
			return n1 == 0 ? Math.max(cost / 3, 1) : (n1 == 1 ? cost * 2 / 3 + 1 : Math.max(cost, n2 * 2));
		}
	}

	public static int getKnockbackLevel(LivingEntity2 entity) {
		return getEnchantmentLevel(Enchantment.KNOCKBACK.id, entity.getHeldItem());
	}

	/**
	 * Null entries in the array are skipped by the single-stack overload.
	 */
	private static void visitEquipment(EnchantVisitor visitor, ItemStack[] stacks) {
		for (ItemStack itemStack : stacks) {
			EnchantmentHelper.visitEquipment(visitor, itemStack);
		}
	}

	/**
	 * The shared fields are set before the null check. Equipment is visited for a non-null user,
	 * and the held item is visited as well when the user is a player.
	 */
	public static void applyTargetEnchantments(LivingEntity2 living, Entity entity) {
		targetVisitor.user = living;
		targetVisitor.target = entity;
		if (living != null) {
			visitEquipment(targetVisitor, living.getEquipment());
		}

		if (living instanceof EntityPlayer) {
			visitEquipment(targetVisitor, living.getHeldItem());
		}
	}

	/**
	 * Takes the highest level among equipped pieces rather than reading the held item.
	 */
	public static int getDepthStriderLevel(Entity entity) {
		return getMaxEnchantmentLevel(Enchantment.DEPTH_STRIDER.id, entity.getEquipment());
	}

	/**
	 * Zeroes the shared total before visiting, so the result covers this one stack only.
	 */
	public static float getMobDamageBonus(ItemStack item, MobType type) {
		damageBonusVisitor.damageBonus = 0.0F;
		damageBonusVisitor.mobType = type;
		visitEquipment(damageBonusVisitor, item);
		return damageBonusVisitor.damageBonus;
	}

	/**
	 * Writes one compound of id and level per known id, narrowing the level to short; unknown ids
	 * are dropped. An enchanted book receives the entries as stored enchantments and gets no item
	 * tag, while other stacks get the list set on their tag. When no valid entry remains, the
	 * named entry is removed from an existing tag.
	 */
	public static void setEnchantments(Map<Integer, Integer> list, ItemStack item) {
		ListTag enchantmentTags = new ListTag();
		Iterator iterator = list.keySet().iterator();

		while (iterator.hasNext()) {
			int enchantId = ((Integer) iterator.next()).intValue();
			Enchantment enchantment = Enchantment.getById(enchantId);
			if (enchantment != null) {
				CompoundTag compound = new CompoundTag();
				compound.putShort(StringTableQ.strings[0x6739 & ~0x6739 | 0x2df & ~0x6739], (short) enchantId);
				compound.putShort(StringTable5.strings[0x63ff & ~0x78c0], list.get(Integer.valueOf(enchantId)).shortValue());
				enchantmentTags.add(compound);
				if (item.getItem() == Items.enchantedBook) {
					Items.enchantedBook.addStoredEnchantment(item, new EnchantEntry(enchantment, list.get(Integer.valueOf(enchantId)).intValue()));
				}
			}
		}

		if (enchantmentTags.size() > 0) {
			if (item.getItem() != Items.enchantedBook) {
				item.setTag(ItemKeys.strings[0x44b5 & 0x12a1], enchantmentTags);
			}
		} else if (item.hasTagCompound()) {
			item.getTagCompound().remove(ItemKeys.strings[0x9e7 & ~0x7d46]);
		}
	}

	/**
	 * Returns the level of the first entry whose id matches. Returns 0 for a null stack, a missing
	 * enchantment list or no match; only getEnchantments() is read.
	 */
	public static int getEnchantmentLevel(int id, ItemStack stack) {
		if (stack == null) {
			return 0;
		} else {
			ListTag enchantments = stack.getEnchantments();
			if (enchantments == null) {
				return 0;
			} else {
				for (int index = 0; index < enchantments.size(); ++index) {
					short enchantId = enchantments.getCompound(index).getShort(StringTableQ.strings[0xce & ~0x3719]);
					short level = enchantments.getCompound(index).getShort(StringTable5.strings[0x33f & 0x6b7f]);
					if (enchantId == id) {
						return level;
					}
				}

				return 0;
			}
		}
	}

	/**
	 * Sets the shared user visitor's fields and visits living's equipment when living is non-null.
	 * It also visits living's held item when entity is a player.
	 */
	public static void applyUserEnchantments(LivingEntity2 living, Entity entity) {
		userVisitor.target = entity;
		userVisitor.user = living;
		if (living != null) {
			visitEquipment(userVisitor, living.getEquipment());
		}

		if (entity instanceof EntityPlayer) {
			visitEquipment(userVisitor, living.getHeldItem());
		}
	}

	/**
	 * Scans the equipment array in order and returns the first stack carrying the enchantment, or
	 * null.
	 */
	public static ItemStack getEnchantedItem(Enchantment id, LivingEntity2 living) {
		ItemStack[] equipment = living.getEquipment();
		int count = equipment.length;

		for (int index = 0; index < count; ++index) {
			ItemStack stack = equipment[index];
			if (stack != null && getEnchantmentLevel(id.id, stack) > 0) {
				return stack;
			}
		}

		return null;
	}

	public static int getFireAspectLevel(LivingEntity2 entity) {
		return getEnchantmentLevel(Enchantment.FIRE_ASPECT.id, entity.getHeldItem());
	}

	/**
	 * Returns null for unenchantable items. The item value is halved, then enchantLevel = (1 + two
	 * rolls of 0..half/2 + level) × a factor in [0.85, 1.15), rounded and raised to at least 1.
	 * For example, enchantability 10 becomes 5, rolls of 1 and 2 from 0..2 with level 30 give 34,
	 * and factor 1 gives 34.5, stored as 34.
	 */
	public static List<EnchantEntry> buildEnchantmentList(Random random, ItemStack stack, int level) {
		Item item = stack.getItem();
		int enchantability = item.getItemEnchantability();
		if (enchantability <= 0) {
			return null;
		} else {
			enchantability /= 2;
			int enchantLevel = (int) ((
					1 +
							random.nextInt((enchantability >> 1) + 1) +
							random.nextInt((enchantability >> 1) + 1) + level) *
					(1.0F + (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F) + 0.5f);
			if (enchantLevel < 1) {
				enchantLevel = 1;
			}

			List list = null;
			Map map = getAvailableEnchantments(enchantLevel, stack);
			// The map is built fresh on each call, so removing candidates from it below affects
			// nothing else.
			if (map != null && !map.isEmpty()) {
				EnchantEntry enchantmentdata = (EnchantEntry) WeightedPicker.getRandomItem(random, map.values());
				if (enchantmentdata != null) {
					list = Lists.newArrayList();
					list.add(enchantmentdata);

					// Extra picks continue while nextInt(50) <= shiftedLevel, and the level halves
					// after each pass. At 34 the chances are 35/50, then 18/50, then 9/50 and so
					// on; once the level reaches 0, each pass still continues with probability
					// 1/50.
					for (int shiftedLevel = enchantLevel; random.nextInt(50) <= shiftedLevel; shiftedLevel >>= 1) {
						// drop every candidate that clashes with an already chosen enchantment
						Iterator iterator = map.keySet().iterator();

						while (iterator.hasNext()) {
							Integer id = (Integer) iterator.next();
							boolean compatible = true;
							Iterator chosen = list.iterator();

							// Walks the chosen entries. The first one reporting incompatibility
							// marks the candidate for removal, and running out of entries leaves
							// the candidate in place.
							while (true) {
								if (chosen.hasNext()) {
									EnchantEntry entry = (EnchantEntry) chosen.next();
									if (entry.enchantment.isCompatible(Enchantment.getById(id.intValue()))) {
										continue;
									}

									compatible = false;
								}

								if (!compatible) {
									iterator.remove();
								}
								break;
							}
						}

						// While candidates remain, another weighted pick is appended; an empty map
						// stops additions but the loop keeps rolling.
						if (!map.isEmpty()) {
							EnchantEntry extra = (EnchantEntry) WeightedPicker.getRandomItem(random, map.values());
							list.add(extra);
						}
					}
				}
			}

			return list;
		}
	}

	/**
	 * Returns the highest level of the enchantment across the stacks; a null array, or no stack
	 * carrying it, gives 0, and null stacks count as 0.
	 */
	public static int getMaxEnchantmentLevel(int id, ItemStack[] stacks) {
		if (stacks == null) {
			return 0;
		} else {
			int maxLevel = 0;
			ItemStack[] array = stacks;
			int count = stacks.length;

			for (int index = 0; index < count; ++index) {
				ItemStack stack = array[index];
				int level = getEnchantmentLevel(id, stack);
				if (level > maxLevel) {
					maxLevel = level;
				}
			}

			return maxLevel;
		}
	}

	public static int getFortuneLevel(LivingEntity2 entity) {
		return getEnchantmentLevel(Enchantment.FORTUNE.id, entity.getHeldItem());
	}

	/**
	 * Builds an insertion-ordered map of id to level, never null. Enchanted books are read from
	 * stored enchantments and other stacks from applied ones; a repeated id keeps the later level.
	 */
	public static Map<Integer, Integer> getEnchantments(ItemStack item) {
		Map list = Maps.newLinkedHashMap();
		ListTag enchantments = item.getItem() == Items.enchantedBook ? Items.enchantedBook.getStoredEnchantments(item) : item.getEnchantments();
		if (enchantments != null) {
			for (int index = 0; index < enchantments.size(); ++index) {
				short enchantId = enchantments.getCompound(index).getShort(StringTableQ.strings[~0x7e08 & 0x10ce]);
				short level = enchantments.getCompound(index).getShort(StringTable5.strings[0x633f & ~0x7c80]);
				list.put(Integer.valueOf(enchantId), Integer.valueOf(level));
			}
		}

		return list;
	}

	public static int getRespirationLevel(Entity entity) {
		return getMaxEnchantmentLevel(Enchantment.RESPIRATION.id, entity.getEquipment());
	}

	public static int getLureLevel(LivingEntity2 living) {
		return getEnchantmentLevel(Enchantment.LURE.id, living.getHeldItem());
	}

	/**
	 * Passes each entry whose id resolves to a known Enchantment to the visitor; unknown ids and
	 * null stacks are skipped.
	 */
	private static void visitEquipment(EnchantVisitor visitor, ItemStack stack) {
		if (stack != null) {
			ListTag enchantments = stack.getEnchantments();
			if (enchantments != null) {
				for (int index = 0; index < enchantments.size(); ++index) {
					short enchantId = enchantments.getCompound(index).getShort(StringTableQ.strings[~0x3f31 & 0xae6]);
					short level = enchantments.getCompound(index).getShort(StringTable5.strings[0xbbf & 0x737f]);
					if (Enchantment.getById(enchantId) != null) {
						visitor.visit(Enchantment.getById(enchantId), level);
					}
				}
			}
		}
	}

	/**
	 * Sums the modifiers over all stacks, clamps the sum r to 0–25, then returns ceil(r/2) plus a
	 * random 0..r/2. For example, r = 25 gives 13 plus 0..12, so 13–25, and r = 0 gives 0.
	 */
	public static int getDamageReduction(ItemStack[] stacks, ActionType source) {
		armorVisitor.reduction = 0;
		armorVisitor.damageSource = source;
		EnchantmentHelper.visitEquipment(armorVisitor, stacks);
		if (armorVisitor.reduction > 25) {
			armorVisitor.reduction = 25;
		} else if (armorVisitor.reduction < 0) {
			armorVisitor.reduction = 0;
		}

		return (armorVisitor.reduction + 1 >> 1) + enchantRandom.nextInt((armorVisitor.reduction >> 1) + 1);
	}

	public static int getLootingLevel(LivingEntity2 entity) {
		return getEnchantmentLevel(Enchantment.LOOTING.id, entity.getHeldItem());
	}

	/**
	 * Any equipped piece with the enchantment counts.
	 */
	public static boolean hasAquaAffinity(LivingEntity2 entity) {
		return getMaxEnchantmentLevel(Enchantment.AQUA_AFFINITY.id, entity.getEquipment()) > 0;
	}
}
