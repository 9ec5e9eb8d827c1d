/*
 * A wood block in creative tab TYPE_J that drops Items.book, three at a time.
 */
package unnamed;

import java.util.Random;

public class TripleDropBlock
extends Block {
    @Override
    public int quantityDropped(Random random) {
        // Always three Items.book, whatever the random source.
        return 3;
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random random, int n) {
        // The item is fixed, whatever the state or n.
        return Items.book;
    }

    public TripleDropBlock() {
        super(Material.wood);
        this.setCreativeTab(Biome2.TYPE_J);
    }
}
