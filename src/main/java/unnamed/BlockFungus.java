/*
 * Snow-material block that ticks randomly and, once block light at its position exceeds 11, drops
 * its items and turns to air; its drop count and item are fixed at four snowballs.
 */
package unnamed;

import java.util.Random;

public class BlockFungus extends Block {
    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // Once block light at pos exceeds 11, the block drops its items and turns to air.
        if (world.getLightFor(LightType.BLOCK, pos) > 11) {
            this.dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
            world.setBlockToAir(pos);
        }

    }

    protected BlockFungus() {
        super(Material.snowBlock);
        // Enables the random ticks that call updateTick and its light check.
        this.setTickRandomly(true);
        this.setCategory(Biome2.TYPE_J);
    }

    @Override
    public int quantityDropped(Random random) {
        return 4;
    }

    @Override
    public Item getItemDropped(BlockState2 state, Random random, int fortune) {
        return Items.snowball;
    }
}
