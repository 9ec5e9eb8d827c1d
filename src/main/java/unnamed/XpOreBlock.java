/*
 * Defines a rock-material block, drawn as a model and backed by a new StorageTileEntity, that
 * returns no item from getItem or getItemDrop and instead releases experience when its drops are
 * rolled.
 */
package unnamed;

import java.util.Random;

public class XpOreBlock extends ConnectingBlock {

    protected XpOreBlock() {
        super(Material.rock);
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return null;
    }

    @Override
    public DrawMode getDrawMode() {
        return DrawMode.MODEL;
    }

    @Override
    public int quantityDropped(Random r) {
        return 0;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new StorageTileEntity();
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);

        // The superclass drop runs first; then 15 plus two rolls of 0 to 14 gives 15 to 43
        // experience.
        dropXpOnBlockBreak(world, pos, 15 + world.rand.nextInt(15) + world.rand.nextInt(15));
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random random, int fortune) {
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }
}
