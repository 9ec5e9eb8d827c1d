package unnamed;

/**
 * Which items an enchantment can be put on. The armor kinds test the armor piece's slot: 0 head,
 * 1 torso, 2 legs, 3 feet.
 */
public enum EnchantSlot {
    ALL,
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_TORSO,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    BREAKABLE,
    BOW;

    public boolean canEnchant(Item item) {
        if (this == ALL) {
            return true;
        } else if (this == BREAKABLE && item.isDamageable()) {
            return true;
        } else if (item instanceof BlockItem) {
            if (this == ARMOR) {
                return true;
            } else {
                int armorType = ((BlockItem) item).armorType;
                return armorType == 0 ? this == ARMOR_HEAD : (armorType == 2 ? this == ARMOR_LEGS : (armorType == 1 ? this == ARMOR_TORSO : (armorType == 3 && this == ARMOR_FEET)));
            }
        } else {
            return item instanceof ItemSword ? this == WEAPON : (item instanceof ItemTool ? this == DIGGER : (item instanceof ItemBow ? this == BOW : (item instanceof UsableItem && this == FISHING_ROD)));
        }
    }
}
