package unnamed;

/**
 * The kinds of fish item by metadata, with the food values of the raw item and, for the kinds that
 * can be cooked, of the cooked one. SPECIAL is the kind whose eating adds extra effects.
 */
public enum FishType
{
    COD(0, "cod", 2, 0.1F, 5, 0.6F, true),
    SALMON(1, "salmon", 2, 0.1F, 5, 0.6F, true),
    CLOWNFISH(2, "clownfish", 1, 0.1F, 0, 0.0F, false),
    PUFFERFISH(3, "pufferfish", 1, 0.1F, 0, 0.0F, false);

    public static final FishType SPECIAL = PUFFERFISH;

    private final int meta;
    private final String itemName;
    private final int nutrition;
    private final float saturation;
    private final int extendedNutrition;
    private final float extendedSaturation;
    private final boolean cookable;

    private FishType(int meta, String itemName, int nutrition, float saturation, int extendedNutrition, float extendedSaturation, boolean cookable)
    {
        this.meta = meta;
        this.itemName = itemName;
        this.nutrition = nutrition;
        this.saturation = saturation;
        this.extendedNutrition = extendedNutrition;
        this.extendedSaturation = extendedSaturation;
        this.cookable = cookable;
    }

    public int getMetadata()
    {
        return this.meta;
    }

    public int getMeta()
    {
        return this.meta;
    }

    /** The item damage that stands for this kind. */
    public int getItemDamageRaw()
    {
        return this.meta;
    }

    /** The part of the item's translation key that names this kind. */
    public String getItemName()
    {
        return this.itemName;
    }

    public int getNutrition()
    {
        return this.nutrition;
    }

    public float getSaturation()
    {
        return this.saturation;
    }

    /** Nutrition of the cooked item. */
    public int getExtendedNutrition()
    {
        return this.extendedNutrition;
    }

    /** Saturation of the cooked item. */
    public float getExtendedSaturation()
    {
        return this.extendedSaturation;
    }

    public boolean canCook()
    {
        return this.cookable;
    }

    /** Whether a cooked form exists; the same as canCook. */
    public boolean hasExtended()
    {
        return this.canCook();
    }

    /**
     * The kind with the given metadata; metadata no kind has gives COD.
     */
    public static FishType byMetadata(int meta)
    {
        for (FishType type : values())
        {
            if (type.meta == meta)
            {
                return type;
            }
        }

        return COD;
    }

    /** The kind of a fish stack, read from its damage. */
    public static FishType fromStack(ItemStack stack)
    {
        return byMetadata(stack.getMetadata());
    }
}
