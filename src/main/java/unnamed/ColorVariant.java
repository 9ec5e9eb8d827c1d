package unnamed;

/**
 * What an armour piece (BlockItem) is made of: the texture name, durability per slot, damage
 * reduction per slot, enchantability and the item that repairs it. VARIANT_1 is the one whose
 * pieces carry a dyed tint (COLORED).
 */
public enum ColorVariant
{
    VARIANT_1(MessageKeys.strings[0x225], 5, new int[]{1, 3, 2, 1}, 15),
    VARIANT_2(MessageKeys.strings[0x227], 15, new int[]{2, 5, 4, 1}, 12),
    VARIANT_3(MessageKeys.strings[0x229], 15, new int[]{2, 6, 5, 2}, 9),
    VARIANT_4(MessageKeys.strings[0x22b], 7, new int[]{2, 5, 3, 1}, 25),
    VARIANT_5(MessageKeys.strings[0x22d], 33, new int[]{3, 8, 6, 3}, 10);

    public static final ColorVariant COLORED = VARIANT_1;

    private final String name;
    private final int maxDamageFactor;
    private final int[] damageReduction;
    private final int enchantability;

    ColorVariant(String name, int maxDamageFactor, int[] damageReduction, int enchantability)
    {
        this.name = name;
        this.maxDamageFactor = maxDamageFactor;
        this.damageReduction = damageReduction;
        this.enchantability = enchantability;
    }

    /** Durability of the piece in the given slot: the slot's base (BlockItem.colors) times the factor. */
    public int getMaxDamage(int slot)
    {
        return BlockItem.colors[slot] * this.maxDamageFactor;
    }

    /** Armour points the piece in the given slot gives. */
    public int getColor(int slot)
    {
        return this.damageReduction[slot];
    }

    /** Enchantability. */
    public int getMeta()
    {
        return this.enchantability;
    }

    /** The item that repairs pieces of this variant in an anvil. */
    public Item getItem()
    {
        switch (this)
        {
            case VARIANT_1:
                return Items.leather;
            case VARIANT_2:
            case VARIANT_3:
                return Items.ironIngot;
            case VARIANT_4:
                return Items.goldIngot;
            case VARIANT_5:
                return Items.diamond;
            default:
                return null;
        }
    }

    public String getName()
    {
        return this.name;
    }
}
