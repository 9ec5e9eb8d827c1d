package unnamed;

import java.util.Random;

public class BlockFungus extends Block {
    @Override
    public void updateTick(World var1, BlockPos var2, BlockState2 var3, Random var4) {
        // Once block light at var2 exceeds 11, the block drops its items and turns to air.
        if (var1.getLightFor(LightType.BLOCK, var2) > 11) {
            this.dropBlockAsItem(var1, var2, var1.getBlockState(var2), 0);
            var1.setBlockToAir(var2);
        }

    }

    protected BlockFungus() {
        super(Material.snowCover);
        this.setTickRandomly(true);
        this.setCategory(Biome2.TYPE_J);
    }

    @Override
    public int quantityDropped(Random var1) {
        // Always drops 4, each a snowball.
        return 4;
    }

    @Override
    public Item getItemDropped(BlockState2 var1, Random var2, int var3) {
        return Items.snowball;
    }
}
