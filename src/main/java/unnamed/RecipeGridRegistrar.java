/*
 * Registers one shaped recipe for each material and piece, 16 in all, by pairing each column of
 * ingredients with each pattern row.
 */
package unnamed;

public class RecipeGridRegistrar {
    /**
     * Pattern i goes with ingredients row i + 1, so there must be one pattern per piece row; the
     * rows hold two or three strings.
     */
    private final String[][] patterns = new String[][]{{StringTable4.strings[0x35e & 0x594c], StringTable2.strings[0x153c & 0x80d]}, {StringTable2.strings[0x452c & 0x284e], StringTable4.strings[0x2d5c & ~0x3e33], StringTable4.strings[~0x7eb3 & 0x14c]}, {StringTable4.strings[0x154c & ~0x5e33], StringTable2.strings[0x382d & 0x21c], StringTable2.strings[0x166c & ~0x37f3]}, {StringTable2.strings[0x22c & 0x100c], StringTable2.strings[0x26e & ~0x7fe2]}};
    // first row holds the materials, each further row the pieces made from them
    private final Item[][] ingredients = new Item[][]{{Items.leather, Items.ironIngot, Items.diamond, Items.goldIngot}, {Items.leatherHelmet, Items.ironHelmet, Items.diamondHelmet, Items.goldenHelmet}, {Items.leatherChestplate, Items.ironChestplate, Items.diamondChestplate, Items.goldenChestplate}, {Items.leatherLeggings, Items.ironLeggings, Items.diamondLeggings, Items.goldenLeggings}, {Items.leatherBoots, Items.ironBoots, Items.diamondBoots, Items.goldenBoots}};

    public void register(RecipeRegistry2 rr) {
        // Example: i = 1 takes the second material, and row 0 then registers the second helmet
        // from patterns[0], with 'X' standing for that material.
        for (int i = 0; i < this.ingredients[0].length; ++i) {
            Item top = this.ingredients[0][i];

            for (int row = 0; row < this.ingredients.length - 1; ++row) {
                Item sheet = this.ingredients[row + 1][i];
                rr.addShapedRecipe(new ItemStack(sheet), this.patterns[row], Character.valueOf('X'), top);
            }
        }

    }
}
