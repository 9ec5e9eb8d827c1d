/*
 * Holds a merchant's trades and moves them between a packet buffer (writeToBuf and readRecipes)
 * and a compound tag (toNbt and readFromNbt, each recipe in MerchantRecipe's own tag form).
 * getMatchingRecipe finds the trade that the offered stacks can pay for, checking item, tag and
 * stack size.
 */
package unnamed;

import java.util.ArrayList;

public class RecipeList extends ArrayList<MerchantRecipe>
{
    public static RecipeList readRecipes(PacketBuffer buffer)
    {
        RecipeList list = new RecipeList();
        // The count is a single byte, and masking with 255 reads it as 0..255 instead of a signed
        // value.
        int count = buffer.readByte() & 255;

        for (int index = 0; index < count; ++index)
        {
            // The field order must mirror writeToBuf: first input, output, presence flag and
            // optional second input, then sold-out flag, uses and maxUses.
            ItemStack buying1 = buffer.readItemStack();
            ItemStack selling = buffer.readItemStack();
            ItemStack buying2 = null;

            if (buffer.readBoolean())
            {
                buying2 = buffer.readItemStack();
            }

            boolean soldOut = buffer.readBoolean();
            int uses = buffer.readInt();
            int maxUses = buffer.readInt();
            MerchantRecipe recipe = new MerchantRecipe(buying1, buying2, selling, uses, maxUses);

            // The sold-out flag overrides the uses value that was sent: resetUses sets uses to
            // maxUses, so isSoldOut holds on this side too.
            if (soldOut)
            {
                recipe.resetUses();
            }

            list.add(recipe);
        }

        return list;
    }

    public CompoundTag toNbt()
    {
        CompoundTag tag = new CompoundTag();
        ListTag recipes = new ListTag();

        for (int index = 0; index < size(); ++index)
        {
            MerchantRecipe recipe = get(index);
            recipes.add(recipe.toNbt());
        }

        tag.put(ItemKeys.strings[0x51a4 & 0x2de6], recipes);
        return tag;
    }
    /**
     * An index from 1 to size - 1 checks only that recipe and returns it or null; any other index,
     * including 0, scans in order and returns the first recipe the offered stacks can pay for. A
     * stack qualifies when matchesItems holds and its size is at least the required size, so 3
     * offered against 5 required fails.
     */
    public MerchantRecipe getMatchingRecipe(ItemStack first, ItemStack second, int index)
    {
        if (index > 0 && index < size())
        {
            MerchantRecipe recipe = get(index);
            return matchesItems(first, recipe.getBuyingItem1()) && (second == null && !recipe.hasSecondItem() || recipe.hasSecondItem() && matchesItems(second, recipe.getBuyingItem2())) && first.stackSize >= recipe.getBuyingItem1().stackSize && (!recipe.hasSecondItem() || second.stackSize >= recipe.getBuyingItem2().stackSize) ? recipe : null;
        }
        else
        {
            for (int i = 0; i < size(); ++i)
            {
                MerchantRecipe recipe = get(i);

                if (matchesItems(first, recipe.getBuyingItem1()) && first.stackSize >= recipe.getBuyingItem1().stackSize && (!recipe.hasSecondItem() && second == null || recipe.hasSecondItem() && matchesItems(second, recipe.getBuyingItem2()) && second.stackSize >= recipe.getBuyingItem2().stackSize))
                {
                    return recipe;
                }
            }

            return null;
        }
    }

    /** Same item, and if the required stack has a tag, the offered stack must carry a matching one. */
    private boolean matchesItems(ItemStack offered, ItemStack required)
    {
        return ItemStack.areStacksEqual(offered, required) && (!required.hasTagCompound() || offered.hasTagCompound() && GameProfileSerializer.compare(required.getTagCompound(), offered.getTagCompound(), false));
    }

    public RecipeList(CompoundTag tag)
    {
        readFromNbt(tag);
    }

    /**
     * Writes the recipe list to the specified packetbuffer
     */
    public void writeToBuf(PacketBuffer buffer)
    {
        // Only the low 8 bits of the size are written, which is what readRecipes reads back as the
        // count.
        buffer.writeByte((byte)(size() & 255));

        for (int index = 0; index < size(); ++index)
        {
            MerchantRecipe recipe = get(index);
            buffer.writeItemStack(recipe.getBuyingItem1());
            buffer.writeItemStack(recipe.getSellingItem());
            ItemStack buying2 = recipe.getBuyingItem2();
            buffer.writeBoolean(buying2 != null);

            if (buying2 != null)
            {
                buffer.writeItemStack(buying2);
            }

            buffer.writeBoolean(recipe.isSoldOut());
            buffer.writeInt(recipe.getUses());
            buffer.writeInt(recipe.getMaxUses());
        }
    }

    public RecipeList() {}

    public void readFromNbt(CompoundTag tag)
    {
        // Type 10 selects compound entries, and recipes are appended to whatever the list already
        // holds.
        ListTag recipes = tag.getList(ItemKeys.strings[0x1b6 & 0x1ad], 10);

        for (int index = 0; index < recipes.size(); ++index)
        {
            CompoundTag recipeTag = recipes.getCompound(index);
            add(new MerchantRecipe(recipeTag));
        }
    }
}
