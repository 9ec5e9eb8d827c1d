/*
 * Biome with twenty grass per chunk that places seven extra grass plants before the base
 * decoration. Tree picks take the shared AcaciaTreeGenerator four times in five and
 * monsterSpawnTable otherwise. Its mutation is a DesertMutationBiome wrapping this biome.
 */
package unnamed;

import java.util.Random;

public class TallGrassBiome extends Biome {
    private static final AcaciaTreeGenerator tallGrassFeature = new AcaciaTreeGenerator(false);

    protected TallGrassBiome(int id) {
        super(id);
        this.waterCreatureSpawns.add(new SpawnEntry(Horse.class, 1, 2, 6));
        this.decorator.treesPerChunk = 1;
        this.decorator.flowersPerChunk = 4;
        this.decorator.grassPerChunk = 20;
    }

    @Override
    public void decorate(World world, Random random, BlockPos pos) {

        this.randomTreeGen.setType(PlantVariant.GRASS);
        for (int attempt = 0; attempt < 7; attempt++) {
            int x = random.nextInt(16) + 8;
            int z = random.nextInt(16) + 8;
            int y = random.nextInt(world.getHeight(pos.addCoords(x, 0, z)).getY() + 32);

            this.randomTreeGen.generate(world, random, pos.addCoords(x, y, z));
        }

        super.decorate(world, random, pos);
    }

    @Override
    public TreeGenerator pickSpawnTable(Random random) {
        return random.nextInt(5) > 0 ? tallGrassFeature : this.monsterSpawnTable;
    }

    @Override
    protected Biome createMutation(int id) {
        Biome mutation = new DesertMutationBiome(id, this);
        // Heights are rescaled from this biome's own, replacing what the wrapper copied; for
        // example, baseHeight 0.2 gives 0.6, minHeight 0.1 gives 0.35 and a variation of 0.1 gives
        // 1.25.
        mutation.baseHeight = (this.baseHeight + 1.0F) * 0.5F;
        mutation.minHeight = (this.minHeight * 0.5F) + 0.3F;
        mutation.baseHeightVariation = (this.baseHeightVariation * 0.5F) + 1.2F;
        return mutation;
    }


}
