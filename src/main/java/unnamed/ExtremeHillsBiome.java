/*
 * Hills biome with a variant flag fixed at construction. When set, the flag swaps the filler block
 * to blockRy and adds dirt and gravel patches before the base decoration. The mutation is such a
 * variant with raised height values. Tree picks always return a new spruce generator.
 */
package unnamed;

import java.util.Random;

public class ExtremeHillsBiome extends Biome {
    private final DirtPatchFeature dirtPatchGen = new DirtPatchFeature();
    private final boolean hasExtraPatches;
    private final GravelPatchFeature gravelPatchGen = new GravelPatchFeature(4);

    @Override
    protected Biome createMutation(int id) {
        Biome mutation = new ExtremeHillsBiome(id, true).setColorAndFlag(0xD2FFFF, true)
                .setBiomeName(this.biomeName + HillsSuffixStrings.strings[~0x5b85 & 0x86a]).enableSnow()
                .setHeightAndHumidity(0.0F, 0.5F).setHeight(new BiomeHeight(this.minHeight + 0.1F, this.baseHeightVariation + 0.1F));
        // These assignments come after setHeight, so they decide the final values: 0.3 and 0.4
        // above this biome, for example a minHeight of 1.0 becomes 1.3.
        mutation.minHeight = this.minHeight + 0.3F;
        mutation.baseHeightVariation = this.baseHeightVariation + 0.4F;
        return mutation;
    }

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        if (this.hasExtraPatches) {
            for (int attempt = 0; attempt < 3; attempt++) {
                // Offsets run from 8 to 23 in each axis. world.getHeight gives the surface
                // position there, where each of the three dirt patches and, below, each of the two
                // gravel patches is placed.
                int x = random.nextInt(16) + 8;
                int z = random.nextInt(16) + 8;
                this.dirtPatchGen.generate(world, random, world.getHeight(pos.addCoords(x, 0, z)));
            }

            for (int attempt = 0; attempt < 2; attempt++) {
                int x = random.nextInt(16) + 8;
                int z = random.nextInt(16) + 8;
                this.gravelPatchGen.generate(world, random, world.getHeight(pos.addCoords(x, 0, z)));
            }

        }

        super.decorate(world, random, pos);
    }

    public ExtremeHillsBiome(int id, boolean hasExtraPatches) {
        super(id);
        this.hasExtraPatches = hasExtraPatches;

        if (hasExtraPatches) {
            this.fillerBlock = Blocks.blockRy.getDefaultState();
        }

        this.waterCreatureSpawns.clear();

    }

    @Override
    public TreeGenerator pickSpawnTable(Random random) {
        return new SpruceTreeGenerator(false);
    }
}
