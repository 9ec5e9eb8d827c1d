package unnamed;

/**
 * Nine of a material pack into its storage block, and the block breaks back into nine.
 */
public class StorageBlockRecipes {
    private final Block[] blocks = new Block[]{Blocks.goldBlock, Blocks.ironBlock, Blocks.diamondBlock, Blocks.emeraldBlock, Blocks.lapisBlock};
    private final Item[] materials = new Item[]{Items.goldIngot, Items.ironIngot, Items.diamond, Items.emerald, Items.dye};
    // the damage of each material stack; only the lapis dye carries one
    private final int[] materialDamage = new int[]{0, 0, 0, 0, DyeColor.BLUE.getDyeDamage()};

    public void registerStorageRecipes(RecipeRegistry2 rr) {
        for (int i = 0; i < this.blocks.length; ++i) {
            rr.addShapedRecipe(new ItemStack(this.blocks[i]), "###", "###", "###", Character.valueOf('#'), new ItemStack(this.materials[i], 1, this.materialDamage[i]));
            rr.addShapedRecipe(new ItemStack(this.materials[i], 9, this.materialDamage[i]), "#", Character.valueOf('#'), this.blocks[i]);
        }
    }
}
