/*
 * Forest biome whose variant number, fixed at construction, selects one of two forms. Variants 1
 * and 2 get more grass, dead bushes and extra trees, a dirt surface chosen from noise,
 * cactus-generator placements and a chance of pine or birch tree picks. Any other value keeps a
 * plain layout. Every variant places fern plants before the base decoration, and the generators
 * are static and shared by all instances.
 */
package unnamed;

import java.util.Random;

public class ForestVariantBiome extends Biome {
    private static final ShrubGenerator shrubGen = new ShrubGenerator();
    private static final CactusGenerator cactusGen = new CactusGenerator(Blocks.blockRQ, 0);
    private static final ForestTreeGenerator pineTreeGen = new ForestTreeGenerator(false, false);
    private static final ForestTreeGenerator birchTreeGen = new ForestTreeGenerator(false, true);

    private final int variant;
    private static final SpruceTreeGenerator oakTreeGen = new SpruceTreeGenerator(false);


    @Override
    public void buildSurfaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double noise) {
        // Variants 1 and 2 reset the blocks on each call, then choose the filler by noise: above
        // 1.75 coarse painted blockTk, between -0.95 and 1.75 podzol, otherwise blockRK.
        if (this.variant == 1 || this.variant == 2) {
            this.fillerBlock = Blocks.blockRK.getDefaultState();
            this.topBlock = Blocks.blockTk.getDefaultState();

            if (noise > 1.75D) {
                this.fillerBlock = Blocks.blockTk.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.COARSE);
            } else if (noise > -0.95D) {
                this.fillerBlock = Blocks.blockTk.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.PODZOL);
            }
        }

        this.generateTerrain(world, random, storage, x, z, noise);
    }

    public ForestVariantBiome(int id, int variant) {
        super(id);
        this.variant = variant;
        this.waterCreatureSpawns.add(new SpawnEntry(Wolf.class, 8, 4, 4));
        this.decorator.treesPerChunk = 10;

        if (variant != 1 && variant != 2) {
            this.decorator.grassPerChunk = 1;
            this.decorator.extraTreesPerChunk = 1;
        } else {
            this.decorator.grassPerChunk = 7;
            this.decorator.deadBushPerChunk = 1;
            this.decorator.extraTreesPerChunk = 3;
        }
    }

    @Override
    public TreeGenerator pickSpawnTable(Random random) {
        // For other variants, or two times in three, this picks shrubGen one time in three and
        // oakTreeGen otherwise. In the remaining third, variant 1 takes pineTreeGen with a 12 in
        // 13 chance and birchTreeGen otherwise, while variant 2 always takes birchTreeGen.
        return !(this.variant == 1 || this.variant == 2) || random.nextInt(3) != 0 ? (random.nextInt(3) == 0 ? shrubGen : oakTreeGen) : (this.variant != 2 && random.nextInt(13) != 0 ? pineTreeGen : birchTreeGen);
    }

    @Override
    protected Biome createMutation(int id) {
        // Only the biome whose id matches forestBiome gets a variant 2 mutation with the same
        // height values; any other biome falls back to the base mutation.
        return this.biomeId == forestBiome.biomeId ? (new ForestVariantBiome(id, 2)).setColorAndFlag(0x596651, true).setBiomeName(EndermiteStrings.strings[0x4bbb & 0x2fd]).setSkyColor(0x4EBA31).setHeightAndHumidity(0.25F, 0.8F).setHeight(new BiomeHeight(this.minHeight, this.baseHeightVariation)) : super.createMutation(id);
    }

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        if (this.variant == 1 || this.variant == 2) {
            // Zero to two cactus-generator placements, at surface positions 8 to 23 into the
            // chunk.
            int count = random.nextInt(3);

            for (int attempt = 0; attempt < count; ++attempt) {
                BlockPos blockpos = world.getHeight(pos.addCoords(random.nextInt(16) + 8, 0,
                        random.nextInt(16) + 8));
                cactusGen.generate(world, random, blockpos);
            }
        }

        this.randomTreeGen.setType(PlantVariant.FERN);
        for (int attempt = 0; attempt < 7; attempt++) {
            int x = random.nextInt(16) + 8;
            int z = random.nextInt(16) + 8;
            int y = random.nextInt(world.getHeight(pos.addCoords(x, 0, z)).getY() + 32);
            this.randomTreeGen.generate(world, random, pos.addCoords(x, y, z));
        }

        super.decorate(world, random, pos);
    }

    @Override
    public Decorator createRandomFeature(Random random) {
        // Four times in five this gives a fern patch, otherwise a grass patch.
        return random.nextInt(5) > 0 ? new PlantPatchDecorator(PlantType3.FERN) : new PlantPatchDecorator(PlantType3.GRASS);
    }
}
