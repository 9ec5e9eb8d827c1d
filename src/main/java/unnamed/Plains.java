package unnamed;

import java.util.Random;

public class Plains extends Biome {

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        super.decorate(world, random, pos);
        // About one chunk in 1000 gets the feature. It is placed one block above the top solid
        // or liquid block, offset 8..23 on each axis.
        if (random.nextInt(1000) == 0) {
            BlockPos top = world.getTopSolidOrLiquidBlock(pos.addCoords(random.nextInt(16) + 8, 0, random.nextInt(16) + 8));
            new DesertWellFeature(Blocks.sandstone).generate(world, random, top.up());
        }

    }

    public Plains(int id) {
        super(id);
        waterCreatureSpawns.clear();
        fillerBlock = Blocks.blockQV.getDefaultState();
        topBlock = Blocks.blockQV.getDefaultState();
        decorator.treesPerChunk = -999;
        decorator.flowersPerChunk = 2;
        decorator.grassPerChunk = 50;
        decorator.cactiPerChunk = 10;
        waterCreatureSpawns.clear();
    }

}
