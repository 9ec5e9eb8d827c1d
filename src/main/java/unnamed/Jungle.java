/*
 * Defines jungle biomes in dense and sparse forms: the sparse flag sets 2 instead of 50 trees,
 * drops the EntityPlayer2 creature entry and rules out the mega-tree choice in pickSpawnTable.
 * decorate runs the inherited decoration first, then places one Pumpkin feature and makes 50
 * SeaPickle attempts. The three shared block states are built once, jungleVines in the static
 * block.
 */
package unnamed;

import java.util.Random;

public class Jungle extends Biome {

    private static final BlockState2 jungleLog = Blocks.blockTO.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.JUNGLE);
    private static final BlockState2 jungleLeaves = Blocks.blockQx.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.JUNGLE).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);
    /**
     * Set in the static block to an oak-variant leaves state with needsDecayCheck false.
     */
    private static final BlockState2 jungleVines;
    private final boolean sparse;

    public Jungle(int id, boolean sparse) {
        super(id);
        this.sparse = sparse;
        if (sparse) {
            decorator.treesPerChunk = 2;
        } else {
            decorator.treesPerChunk = 50;
        }

        decorator.mushroomsPerChunk = 25;
        decorator.reedsPerChunk = 4;
        if (!sparse) {
            creatureSpawns.add(new SpawnEntry(EntityPlayer2.class, 2, 1, 1));
        }

        waterCreatureSpawns.add(new SpawnEntry(Chicken.class, 10, 4, 4));
    }

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        super.decorate(world, random, pos);
        int offsetX = random.nextInt(16) + 8;
        int offsetZ = random.nextInt(16) + 8;
        // y is drawn from 0 up to twice the top height and is added to pos's own y.
        int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.addCoords(offsetX, 0, offsetZ)).getY() * 2);
        (new Pumpkin()).generate(world, random, pos.addCoords(offsetX, y, offsetZ));
        SeaPickle seaPickle = new SeaPickle();

        for (int attempt = 0; attempt < 50; ++attempt) {
            // Each of the 50 attempts starts at y 128 at a random column offset 8 to 23.
            seaPickle.generate(world, random, pos.addCoords(random.nextInt(16) + 8, 128, random.nextInt(16) + 8));
        }

    }

    @Override
    public Decorator createRandomFeature(Random random) {
        // One call in 4 yields the SMALL_JUNGLE patch, else JUNGLE.
        return random.nextInt(4) == 0 ? new PlantPatchDecorator(PlantType3.SMALL_JUNGLE) : new PlantPatchDecorator(PlantType3.JUNGLE);
    }

    @Override
    public TreeGenerator pickSpawnTable(Random random) {
        // Dense: 1/10 creatureSpawnTable, 9/20 BlockPatch, 3/20 mega tree (arguments 10 and 20),
        // 3/10 normal tree of height 4 to 10. Sparse skips the mega draw, so the normal tree takes
        // 9/20.
        return random.nextInt(10) == 0 ? creatureSpawnTable : (random.nextInt(2) == 0 ? new BlockPatch(jungleLog, jungleVines) : (!sparse && random.nextInt(3) == 0 ? new MegaJungleTreeGenerator(false, 10, 20, jungleLog, jungleLeaves) : new TreeGenerator(false, 4 + random.nextInt(7), jungleLog, jungleLeaves, true)));
    }

    static {
        jungleVines = Blocks.blockQx.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.OAK).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);
    }

}
