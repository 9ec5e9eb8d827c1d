/*
 * Food values, the sub-item list and the display name all depend on the FishType variant, and each
 * per-stack method first resolves the variant with FishType.fromStack.
 */
package unnamed;

import java.util.List;

/**
 * Food whose nutrition, saturation and name come from the FishType of the stack. The extended
 * flag selects the variant's extended values where they exist.
 */
public class VariantFoodItem
extends FoodItem {
    private final boolean extended;

    @Override
    public void getSubItems(Item itemIn, Biome2 tab, List<ItemStack> subItems) {
        for (FishType potiontype : FishType.values()) {
            // When extended is set, variants without hasExtended are left out. Otherwise every
            // FishType is listed once under its meta.
            if (!this.extended || potiontype.hasExtended()) {
                subItems.add(new ItemStack(this, 1, potiontype.getMeta()));
            }
        }
    }

    @Override
    public int getNutrition(ItemStack stack) {
        FishType potiontype = FishType.fromStack(stack);
        // An extended item whose variant has no extended values falls back to the normal
        // nutrition, and getSaturation falls back the same way.
        return this.extended && potiontype.hasExtended() ? potiontype.getExtendedNutrition() : potiontype.getNutrition();
    }

    @Override
    public float getSaturation(ItemStack stack) {
        FishType potiontype = FishType.fromStack(stack);
        return this.extended && potiontype.hasExtended() ? potiontype.getExtendedSaturation() : potiontype.getSaturation();
    }

    @Override
    protected void onFoodEaten(ItemStack stack, World world, EntityPlayer player) {
        // Only FishType.SPECIAL adds three effects, with the values 1200 and 3, 300 and 2, and 300
        // and 1, before the normal eaten handling runs.
        if (FishType.fromStack(stack) == FishType.SPECIAL) {
            player.addEffect(new EnchantmentInstance(Effect2.poison.id, 1200, 3));
            player.addEffect(new EnchantmentInstance(Effect2.hunger.id, 300, 2));
            player.addEffect(new EnchantmentInstance(Effect2.nausea.id, 300, 1));
        }
        super.onFoodEaten(stack, world, player);
    }

    @Override
    public String getBrewingEffect(ItemStack stack) {
        return FishType.fromStack(stack) == FishType.SPECIAL ? FoodStrings.strings[0x607c & 0x1f5e] : null;
    }

    @Override
    public String getDisplayName(ItemStack stack) {
        FishType potiontype = FishType.fromStack(stack);
        // The name joins the item name and the variant name with separator strings. It ends with
        // one of two strings, chosen by the same extended test that the food values use.
        return this.getItemName() + SharedStrings.strings[~0x3ff0 & 0x8ed] + potiontype.getItemName() + SharedStrings.strings[0x111d & 0xcad] + (this.extended && potiontype.hasExtended() ? FoodStrings.strings[0x3fd & 0x85d] : FoodStrings.strings[0x8ff & 0x125e]);
    }

    public VariantFoodItem(boolean extended) {
        // The zeros passed up here are not what getNutrition and getSaturation return, since both
        // of those read the variant instead.
        super(0, 0.0f, false);
        this.extended = extended;
    }
}
