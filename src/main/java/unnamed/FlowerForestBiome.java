/*
 * Biome whose decoration and flower choice both depend on shared noise sampled at a 1/200 scale.
 * Where that noise falls below -0.8, a chunk gets more flowers and tulips; elsewhere it gets more
 * grass and extra grass plants. A flag set only on the mutation adds sunflower-type plants.
 * Decorator counts are rewritten on every decorate call, before the base decoration reads them.
 */
package unnamed;

import java.util.Random;

public class FlowerForestBiome extends Biome {
    protected boolean hasMushrooms;

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        // The noise is sampled at the chunk position offset by 8; for example, a chunk at x 192
        // reads noise at 200 / 200 = 1.0.
        if (Biome.biomeRandomA.getValue((double) (pos.getX() + 8) / 200.0D,
                (double) (pos.getZ() + 8) / 200.0D) < -0.8D) {
            this.decorator.flowersPerChunk = 15;
            this.decorator.grassPerChunk = 5;
        } else {
            this.decorator.flowersPerChunk = 4;
            this.decorator.grassPerChunk = 10;
            this.randomTreeGen.setType(PlantVariant.GRASS);
            for (int attempt = 0; attempt < 7; attempt++) {
                int x = random.nextInt(16) + 8;
                int z = random.nextInt(16) + 8;
                // y is drawn from 0 to the surface height plus 31; for example, 0 to 94 for a
                // surface at 64.
                int y = random.nextInt(world.getHeight(pos.addCoords(x, 0, z)).getY() + 32);
                this.randomTreeGen.generate(world, random, pos.addCoords(x, y, z));
            }
        }

        if (this.hasMushrooms) {
            this.randomTreeGen.setType(PlantVariant.SUNFLOWER);
            for (int attempt = 0; attempt < 10; attempt++) {
                int x = random.nextInt(16) + 8;
                int z = random.nextInt(16) + 8;
                int y = random.nextInt(world.getHeight(pos.addCoords(x, 0, z)).getY() + 32);
                this.randomTreeGen.generate(world, random, pos.addCoords(x, y, z));
            }
        }

        super.decorate(world, random, pos);
    }

    protected FlowerForestBiome(int id) {
        super(id);
        this.setHeightAndHumidity(0.8F, 0.4F);
        this.setHeight(Biome.shallowHeight);
        this.waterCreatureSpawns.add(new SpawnEntry(Horse.class, 5, 2, 6));
        this.decorator.treesPerChunk = -999;
        this.decorator.flowersPerChunk = 4;
        this.decorator.grassPerChunk = 10;
    }

    @Override
    public FlowerType getRandomFlowerEntry(Random random, BlockPos pos) {
        double flowerNoise = Biome.biomeRandomA.getValue((double) pos.getX() / 200.0D, (double) pos.getZ() / 200.0D);
        // Here the noise is sampled at the exact position, without the chunk offset; below -0.8
        // one of four tulips is chosen with equal chance.
        if (flowerNoise < -0.8D) {
            switch (random.nextInt(4)) {
                case 0:
                    return FlowerType.ORANGE_TULIP;
                case 1:
                    return FlowerType.RED_TULIP;
                case 2:
                    return FlowerType.PINK_TULIP;
                default:
                    return FlowerType.WHITE_TULIP;
            }
        } else if (random.nextInt(3) > 0) {
            int choice = random.nextInt(3);

            return choice == 0 ? FlowerType.POPPY : (choice == 1 ? FlowerType.HOUSTONIA : FlowerType.OXEYE_DAISY);
        } else {
            return FlowerType.DANDELION;
        }
    }

    @Override
    protected Biome createMutation(int id) {
        FlowerForestBiome mutation = new FlowerForestBiome(id);
        mutation.setBiomeName(StringTable3.strings[0x49dd & ~0x7e50]);
        mutation.hasMushrooms = true;
        mutation.setColor(9286496);
        mutation.waterColor = 14273354;
        return mutation;
    }
}
