package unnamed;

import java.util.Random;

public class TripleDropBlock
extends Block2 {
    @Override
    public int quantityDropped(Random random) {
        // Always three Items.BOOK, whatever the random source.
        return 3;
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random random, int n) {
        return Items.BOOK;
    }

    public TripleDropBlock() {
        super(Material.hay);
        this.setCreativeTab(Biome2.BUILDING_BLOCKS);
    }
}
