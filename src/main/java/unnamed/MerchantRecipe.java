/*
 * Describes one trade: one or two required stacks, the stack given in return, how often it has
 * been used against a limit, and whether it rewards experience. Constructors chain down to the
 * five-argument form, and the shorter ones start with 0 uses, a limit of 7 and experience on.
 * readFromNbt and toNbt carry the same fields through a compound tag.
 */
package unnamed;

public class MerchantRecipe
{
    private ItemStack sellingItem;

    private boolean rewardsExp;

    private int uses;

    private ItemStack buyingItem1;

    /** Defaults to 7 when the stored tag has no value for it. */
    private int maxUses;

    /** Null when the trade needs only one item. */
    private ItemStack buyingItem2;

    public ItemStack getSellingItem()
    {
        return sellingItem;
    }

    public void incrementUses()
    {
        ++uses;
    }

    /**
     * readFromNbt leaves uses at 0 when the tag lacks it, because a new object's fields start at
     * their defaults.
     */
    public MerchantRecipe(CompoundTag tag)
    {
        readFromNbt(tag);
    }

    public int getMaxUses()
    {
        return maxUses;
    }

    public MerchantRecipe(ItemStack buying, ItemStack selling)
    {
        this(buying, null, selling);
    }

    public ItemStack getBuyingItem2()
    {
        return buyingItem2;
    }

    public boolean hasSecondItem()
    {
        return buyingItem2 != null;
    }

    public MerchantRecipe(ItemStack buying, Item selling)
    {
        this(buying, new ItemStack(selling));
    }

    public ItemStack getBuyingItem1()
    {
        return buyingItem1;
    }

    public MerchantRecipe(ItemStack buying1, ItemStack buying2, ItemStack selling)
    {
        this(buying1, buying2, selling, 0, 7);
    }

    public void readFromNbt(CompoundTag tag)
    {
        buyingItem1 = ItemStack.loadFromNbt(tag.getCompound(MessageKeys.strings[~0x7c89 & 0x376]));
        sellingItem = ItemStack.loadFromNbt(tag.getCompound(MessageKeys.strings[0x137f & 0xb77]));

        // The second input is read only when its key holds a compound (type 10), so a tag without
        // it leaves buyingItem2 null and hasSecondItem false.
        if (tag.hasType(MessageKeys.strings[0x637e & 0x1378], 10))
        {
            buyingItem2 = ItemStack.loadFromNbt(tag.getCompound(MessageKeys.strings[0x379 & ~0x6c83]));
        }

        if (tag.hasType(MessageKeys.strings[0x379 & 0x53fb], 99))
        {
            uses = tag.getInt(MessageKeys.strings[0x237d & 0x379]);
        }

        if (tag.hasType(MessageKeys.strings[0x3fe & ~0x5485], 99))
        {
            maxUses = tag.getInt(MessageKeys.strings[0x137a & ~0x3c85]);
        }
        else
        {
            maxUses = 7;
        }

        // A missing flag reads as true, which matches the constructors' default.
        if (tag.hasType(MessageKeys.strings[0x737b & ~0x7c84], 1))
        {
            rewardsExp = tag.getBoolean(MessageKeys.strings[0x137b & 0x37f]);
        }
        else
        {
            rewardsExp = true;
        }
    }

    public int getUses()
    {
        return uses;
    }

    public CompoundTag toNbt()
    {
        CompoundTag tag = new CompoundTag();
        tag.put(MessageKeys.strings[0x6377 & 0x376], buyingItem1.writeToNbt(new CompoundTag()));
        tag.put(MessageKeys.strings[0x5777 & 0xbf7], sellingItem.writeToNbt(new CompoundTag()));

        // Written only when present, which matches the presence check in readFromNbt.
        if (buyingItem2 != null)
        {
            tag.put(MessageKeys.strings[0x7f8 & 0x337d], buyingItem2.writeToNbt(new CompoundTag()));
        }

        tag.putInt(MessageKeys.strings[0x13f9 & 0x2779], uses);
        tag.putInt(MessageKeys.strings[~0x7c01 & 0x6b7a], maxUses);
        tag.putBoolean(MessageKeys.strings[0x237b & 0x1b7f], rewardsExp);

        return tag;
    }

    public boolean isRewardExp()
    {
        return rewardsExp;
    }

    /**
     * Sets uses to the limit, not to zero, which makes isSoldOut true; RecipeList.readRecipes
     * relies on this to restore the sold-out state.
     */
    public void resetUses()
    {
        uses = maxUses;
    }

    public boolean isSoldOut()
    {
        return uses >= maxUses;
    }

    /**
     * Raising the limit can reopen a sold-out trade: 7 uses with a limit of 7 is sold out, and
     * adding 5 gives a limit of 12, so it is no longer sold out.
     */
    public void increaseMaxUses(int amount)
    {
        maxUses += amount;
    }

    public MerchantRecipe(ItemStack buying1, ItemStack buying2, ItemStack selling, int usesCount, int maxUsesCount)
    {
        buyingItem1 = buying1;
        buyingItem2 = buying2;
        sellingItem = selling;
        uses = usesCount;
        maxUses = maxUsesCount;
        rewardsExp = true;
    }
}
