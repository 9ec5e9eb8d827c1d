package unnamed;

import java.util.Random;

public class DecorativeBlock extends Block {

    @Override
    public int quantityDropped(Random random) {
        // Always drops four Items.clayBall, whatever the random source or fortune.
        return 4;
    }

    @Override
    public Item getItemDropped(BlockState2 state, Random random, int fortune) {
        return Items.clayBall;
    }

    public DecorativeBlock() {
        super(Material.clay);
        this.setCreativeTab(Biome2.TYPE_J);
    }

}
