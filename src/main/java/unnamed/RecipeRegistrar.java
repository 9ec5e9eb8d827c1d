/*
 * Registers one banner recipe per dye color, then adds two special recipes.
 */
package unnamed;

public class RecipeRegistrar {
    void register(RecipeRegistry2 rr) {
        DyeColor[] colors = DyeColor.values();
        int count = colors.length;

        for (int index = 0; index < count; ++index) {
            DyeColor color = colors[index];
            // The banner takes the color's item damage while the wool uses its metadata; '#' and
            // '|' map pattern characters to wool and sticks.
            rr.addShapedRecipe(new ItemStack(Items.banner, 1, color.getItemDamage()), StringTableQ.strings[~0x1c5f & 0x19f1], StringTableQ.strings[0x25a2 & ~0x7e5a], StringTable.strings[~0x5648 & 0x1f0], Character.valueOf('#'), new ItemStack(Blocks.WOOL, 1, color.getMetadata()), Character.valueOf('|'), Items.stick);
        }

        rr.addRecipe(new PairDyeRecipe());
        rr.addRecipe(new RecipeShapedPattern());
    }
}
