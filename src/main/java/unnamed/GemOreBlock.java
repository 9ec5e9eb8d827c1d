/*
 * A gourd-material block that drops melons instead of itself, 3 to 7 at a time.
 */
package unnamed;

import java.util.Random;

public class GemOreBlock extends Block {

    protected GemOreBlock() {
        super(Material.gourd, MapColor.LIME);
        setCreativeTab(Biome2.TYPE_J);
    }

    @Override
    public int quantityDropped(Random r) {
        return 3 + r.nextInt(5);
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random r, int fortune) {
        return Items.melon;
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random r) {
        // Fortune 2 adds 0 to 2 to the base roll, and the total never exceeds 9.
        return Math.min(9, quantityDropped(r) + r.nextInt(1 + fortune));
    }
}
