package unnamed;

/**
 * The tool recipes: one shaped recipe per tool and material, with 'X' in the pattern standing for
 * the material and '#' for a stick.
 */
public class GridRecipes {
    private final String[][] patterns = new String[][]{{"XXX", " # ", " # "}, {"XX", "X#", " #"}};
    // first row holds the materials, each further row the tools made from them
    private final Object[][] ingredients = new Object[][]{{Blocks.planks, Blocks.cobblestone, Items.ironIngot, Items.diamond}, {Items.woodenPickaxe, Items.stonePickaxe, Items.ironPickaxe, Items.diamondPickaxe}, {Items.woodenAxe, Items.stoneAxe, Items.ironAxe, Items.diamondAxe}};

    public void registerGridRecipes(RecipeRegistry2 rr) {
        for (int i = 0; i < this.ingredients[0].length; ++i) {
            Object material = this.ingredients[0][i];

            // patterns[row] pairs with ingredients[row + 1].
            for (int row = 0; row < this.ingredients.length - 1; ++row) {
                Item tool = (Item) this.ingredients[row + 1][i];
                rr.addShapedRecipe(new ItemStack(tool), this.patterns[row], Character.valueOf('#'), Items.stick, Character.valueOf('X'), material);
            }
        }
    }
}
