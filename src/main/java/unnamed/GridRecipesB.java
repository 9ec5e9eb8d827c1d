package unnamed;

/**
 * The weapon recipes: a sword per material ('X' the material, '#' a stick), then the bow and the
 * arrows.
 */
public class GridRecipesB {
    private final String[] swordPattern = new String[]{"X", "X", "#"};
    private final Item[][] swords = new Item[][]{{Items.ironIngot, Items.goldIngot, Items.diamond}, {Items.ironSword, Items.goldenSword, Items.diamondSword}};

    public void registerGridRecipesB(RecipeRegistry2 rr) {
        for (int i = 0; i < this.swords[0].length; ++i) {
            rr.addShapedRecipe(new ItemStack(this.swords[1][i]), this.swordPattern, Character.valueOf('#'), Items.stick, Character.valueOf('X'), this.swords[0][i]);
        }

        rr.addShapedRecipe(new ItemStack(Items.bow, 1), " #X", "# X", " #X", Character.valueOf('X'), Items.string, Character.valueOf('#'), Items.stick);
        rr.addShapedRecipe(new ItemStack(Items.arrow, 4), "X", "#", "Y", Character.valueOf('Y'), Items.feather, Character.valueOf('X'), Items.flint, Character.valueOf('#'), Items.stick);
    }
}
