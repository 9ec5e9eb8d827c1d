package unnamed;

/**
 * Dyes: bone into bone meal, the yellow flower into yellow dye, and each dye onto white wool.
 */
public class BasicRecipes {
    public void registerRecipes(RecipeRegistry2 rr) {
        rr.addShapelessRecipe(new ItemStack(Items.dye, 3, DyeColor.BONE_MEAL.getDyeDamage()), Items.bone);
        rr.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.YELLOW.getDyeDamage()), Blocks.yellowFlower);

        for (DyeColor color : DyeColor.values()) {
            if (color != DyeColor.WHITE) {
                rr.addShapelessRecipe(new ItemStack(Blocks.wool, 1, color.getMetadata()), new ItemStack(Items.dye, 1, color.getDyeDamage()), new ItemStack(Blocks.wool, 1, DyeColor.WHITE.getMetadata()));
            }
        }
    }
}
