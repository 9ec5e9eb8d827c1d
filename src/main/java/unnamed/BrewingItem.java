/*
 * Food item with two listed subtypes, damage 0 and 1. Any damage above 0 makes the item glow,
 * marks it UNCOMMON and grants extra effects when eaten.
 */
package unnamed;

import java.util.List;

public class BrewingItem extends FoodItem
{
    public BrewingItem(int amount, float saturationMultiplier, boolean isWolvesFavourite)
    {
        super(amount, saturationMultiplier, isWolvesFavourite);
        this.setHasSubtypes(true);
    }

    @Override
    public boolean hasEffect(ItemStack stack)
    {
        // The glint and the rarity both depend on damage: 0 is plain and COMMON, and anything
        // higher glows and is UNCOMMON.
        return stack.getItemDamage() > 0;
    }

    @Override
    public void getSubItems(Item item, Biome2 itemGroup, List<ItemStack> stacks)
    {
        // Only damage 0 and 1 are listed, but any positive damage takes the enhanced path when
        // eaten.
        stacks.add(new ItemStack(item, 1, 0));
        stacks.add(new ItemStack(item, 1, 1));
    }

    @Override
    public EnumRarity getRarity(ItemStack stack)
    {
        return stack.getItemDamage() == 0 ? EnumRarity.COMMON : EnumRarity.UNCOMMON;
    }

    @Override
    protected void onFoodEaten(ItemStack stack, World world, EntityPlayer player)
    {
        if (!world.isRemote)
        {
            // Every serving adds absorption (id 22) for 2400 at amplifier 0, only
            // when world.isRemote is false.
            EnchantmentInstance eff = new EnchantmentInstance(Effect2.absorption.id, 3000 - 600, 0);
            player.addEffect(eff);
        }

        // Damage above 0 adds regeneration (600, amplifier 4), resistance (6000) and fire
        // resistance (6000). Damage 0 runs the parent's effects instead.
        if (stack.getItemDamage() > 0)
        {
            if (!world.isRemote)
            {
                player.addEffect(new EnchantmentInstance(Effect2.regeneration.id, 2700 - 2100, 4));
                player.addEffect(new EnchantmentInstance(Effect2.resistance.id, 4350 + 1650, 0));
                player.addEffect(new EnchantmentInstance(Effect2.fireResistance.id, 3000 + 3000, 0));
            }
        }
        else
        {
            // Absorption has already been added above, so a damage 0 stack gets it as well as the
            // parent's effects.
            super.onFoodEaten(stack, world, player);
        }

    }
}
