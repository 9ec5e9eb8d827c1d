package unnamed;

/**
 * What a tool, sword or hoe is made of: the highest harvest level it reaches, its durability,
 * its mining speed on effective blocks, its extra attack damage and its enchantability.
 */
public enum ToolMaterial {
    WOOD(0, 59, 2.0F, 0.0F, 15),
    STONE(1, 131, 4.0F, 1.0F, 5),
    IRON(2, 250, 6.0F, 2.0F, 14),
    EMERALD(3, 1561, 8.0F, 3.0F, 10),
    GOLD(0, 32, 12.0F, 0.0F, 22);

    private final int harvestLevel;
    private final int maxUses;
    private final float efficiency;
    private final float damage;
    private final int enchantability;

    ToolMaterial(int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
        this.harvestLevel = harvestLevel;
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.damage = damage;
        this.enchantability = enchantability;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public float getEfficiency() {
        return this.efficiency;
    }

    public float getDamage() {
        return this.damage;
    }

    public int getHarvestLevel() {
        return this.harvestLevel;
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    /**
     * The item that repairs tools of this material in an anvil: the block item of planks or
     * cobblestone, or the ingot or gem.
     */
    public Item getRepairItem() {
        switch (this) {
            case WOOD:
                return Item.getByName(MessageKeys.strings[0xab]);
            case STONE:
                return Item.getByName(MessageKeys.strings[0xa9]);
            case GOLD:
                return Items.goldIngot;
            case IRON:
                return Items.ironIngot;
            case EMERALD:
                return Items.diamond;
            default:
                return null;
        }
    }
}
