/*
 * Biome2 group whose stat base item is the item form of the brick block.
 */
package unnamed;

final class PlainBiome extends Biome2 {
    @Override
    public Item getStatBase() {
        return Item.getItemFromBlock(Blocks.BRICK_BLOCK);
    }

    PlainBiome(int n, String string) {
        super(n, string);
    }
}
