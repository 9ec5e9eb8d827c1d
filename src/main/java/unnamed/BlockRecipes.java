package unnamed;

/**
 * Food made at the crafting grid from blocks and plain ingredients.
 */
public class BlockRecipes {
    public void registerBlockRecipes(RecipeRegistry2 rr) {
        rr.addShapelessRecipe(new ItemStack(Items.mushroomStew), Blocks.brownMushroom, Blocks.redMushroom, Items.bowl);
        rr.addShapedRecipe(new ItemStack(Items.cookie, 8), "#X#", Character.valueOf('X'), new ItemStack(Items.dye, 1, DyeColor.BROWN.getDyeDamage()), Character.valueOf('#'), Items.wheat);
        rr.addShapelessRecipe(new ItemStack(Items.pumpkinPie), Blocks.pumpkin, Items.sugar, Items.egg);
        rr.addShapedRecipe(new ItemStack(Items.melonSeeds), "M", Character.valueOf('M'), Items.melon);
        rr.addShapedRecipe(new ItemStack(Items.pumpkinSeeds, 4), "M", Character.valueOf('M'), Blocks.pumpkin);
    }
}
