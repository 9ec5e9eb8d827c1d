/*
 * Wearable item with an equipment index, a material variant that sets its durability,
 * enchantability and repair item, and an optional int tint kept in the stack's NBT. Tinting works
 * only for the COLORED variant, and setTint, getTint, isTinted and clearTint each check the
 * variant first. getColor feeds the tint to render layer 0 and returns 16777215 for higher layers.
 * Every instance registers the shared ChargeBehavior with BlockComparator.signalCache, and that
 * action equips the item onto a living entity in front.
 */
package unnamed;

public class BlockItem extends Item
{
    /**
     * One ChargeBehavior is shared by all instances, and the constructor registers it for each
     * item.
     */
    private static final Action dispenseBehavior;


    static
    {
        dispenseBehavior = new ChargeBehavior();
    }

    public final int armorType;
    private final ColorVariant variant;
    static final int[] colors = new int[]{11, 16, 15, 13};
    public static final String[] colorNames = new String[]{
            ItemKeys.strings[~0x5180 & 0x1075],
            ItemKeys.strings[~0x7d08 & 0x2076],
            ItemKeys.strings[0x64f7 & 0x77],
            ItemKeys.strings[0x77c & 0x8f8]
    };
    public final int meta;
    public final int color;

    @Override
    public int getItemEnchantability()
    {
        return this.variant.getMeta();
    }

    /**
     * True only for COLORED items whose tag holds a compound (type 10) that contains an int (type
     * 3) under the tint key; any other variant, or a stack without a tag, gives false.
     */
    public boolean isTinted(ItemStack stack)
    {
        return this.variant == ColorVariant.COLORED
                && stack.hasTagCompound()
                && stack.getTagCompound().hasType(StringTable.strings[0x973 & ~0x7c81], 10)
                && stack.getTagCompound()
                        .getCompound(StringTable.strings[0x5372 & 0x2d7e])
                        .hasType(StringTable.strings[0x459f & ~0x6660], 3);
    }

    public void setTint(ItemStack stack, int color)
    {
        // Other variants cannot hold a tint, so they throw UnsupportedOperationException before
        // the stack is touched.
        if (this.variant != ColorVariant.COLORED)
        {
            throw new UnsupportedOperationException(ItemKeys.strings[0x574 & ~0x3f8a]);
        }

        CompoundTag compoundTag = stack.getTagCompound();
        // A stack without a tag first gets a new empty one attached, so the write below has a
        // parent.
        if (compoundTag == null)
        {
            compoundTag = new CompoundTag();
            stack.setTagCompound(compoundTag);
        }

        CompoundTag displayTag = compoundTag.getCompound(StringTable.strings[0x317a & 0xbf3]);
        // The nested compound is put into the tag only when no compound of type 10 is stored under
        // that key yet.
        if (!compoundTag.hasType(StringTable.strings[0x173 & ~0x540d], 10))
        {
            compoundTag.put(StringTable.strings[0x17b & 0x7372], displayTag);
        }

        displayTag.putInt(StringTable.strings[0x33df & ~0x3e40], color);
    }

    public int getTint(ItemStack stack)
    {
        // -1 means no tint for variants other than COLORED; getColor turns any negative value into
        // 16777215.
        if (this.variant != ColorVariant.COLORED)
        {
            return -1;
        }
        else
        {
            CompoundTag compoundTag = stack.getTagCompound();
            if (compoundTag != null)
            {
                CompoundTag displayTag = compoundTag.getCompound(StringTable.strings[~0x6c8c & 0x6172]);

                if (displayTag != null && displayTag.hasType(StringTable.strings[0x39f & 0x1bf], 3))
                {
                    return displayTag.getInt(StringTable.strings[0x19f & 0x279f]);
                }
            }

            // A COLORED stack with no stored int tint falls back to the default 10511680.
            return 10511680;
        }
    }

    @Override
    public boolean getIsRepairable(ItemStack stack, ItemStack stack2)
    {
        // Repair matches when the second stack's item is the variant's repair item; otherwise the
        // parent decides.
        return this.variant.getItem() == stack2.getItem()
                || super.getIsRepairable(stack, stack2);
    }

    @Override
    public int getColor(ItemStack stack, int tintIndex)
    {
        // Layers above 0 are never tinted and return 16777215; layer 0 uses getTint.
        if (tintIndex > 0)
        {
            return 16777215;
        }
        else
        {
            int i = this.getTint(stack);
            if (i < 0)
            {
                i = 16777215;
            }

            return i;
        }
    }

    public ColorVariant getVariant()
    {
        return this.variant;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
    {
        // i is the armor index, the armor slot minus 1, and the equipment slot is i + 1 (0 is the
        // hand). The item is equipped only when that slot is empty, which sets stackSize to 0.
        // Otherwise the stack is returned unchanged.
        int i = LivingEntity.getArmorSlot(stack) - 1;
        ItemStack itemStack2 = player.getRenderViewEntity(i);

        if (itemStack2 == null)
        {
            player.setEquipmentInSlot(i + 1, stack.copy());
            stack.stackSize = 0;
        }

        return stack;
    }

    /**
     * index is stored as armorType and is also passed to the variant's getColor and getMaxDamage;
     * maxStackSize 1 keeps each piece from stacking.
     */
    public BlockItem(ColorVariant variant, int meta, int index)
    {
        this.variant = variant;
        this.armorType = index;
        this.meta = meta;
        this.color = variant.getColor(index);
        this.setMaxDamage(variant.getMaxDamage(index));
        this.maxStackSize = 1;
        this.setCreativeTab(Biome2.TYPE_A);
        BlockComparator.signalCache.register(this, dispenseBehavior);
    }

    public void clearTint(ItemStack stack)
    {
        // Only a COLORED stack with a tag is changed, and the tint entry is removed only if
        // present; other variants and stacks without a tag are left as they are.
        if (this.variant == ColorVariant.COLORED)
        {
            CompoundTag compoundTag = stack.getTagCompound();
            if (compoundTag != null)
            {
                CompoundTag displayTag = compoundTag.getCompound(StringTable.strings[0x41fa & 0x3172]);
                if (displayTag.contains(StringTable.strings[~0x3660 & 0x39f]))
                {
                    displayTag.remove(StringTable.strings[0x39f & 0x119f]);
                }
            }
        }
    }
}
