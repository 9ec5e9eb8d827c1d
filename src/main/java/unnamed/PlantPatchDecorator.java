package unnamed;

import java.util.Random;

/**
 * Scatters short grass of one kind (grass, fern or dead shrub) on free spots around a position,
 * after sinking the position through air to the ground.
 */
public class PlantPatchDecorator extends Decorator {
    private final BlockState2 plant;

    public PlantPatchDecorator(PlantType3 type) {
        this.plant = Blocks.tallGrass.getDefaultState().withProperty(PlantBlock3.VARIANT, type);
    }

    /**
     * 128 tries within 7 blocks sideways and 3 up or down; the plant goes on each free spot where
     * it can stay. Always true.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        while (pos.getY() > 0) {
            Material material = world.getBlockState(pos).getBlock().getMaterial();

            if (!world.isAirBlock(pos) && material != Material.air) {
                break;
            }

            pos = pos.offset(Direction.DOWN);
        }

        for (int i = 0; i < 128; ++i) {
            BlockPos spot = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (world.isAirBlock(spot) && ((PlantBlock3) Blocks.tallGrass).canPlaceOnSurface(world, spot, this.plant)) {
                world.setBlockStateWithFlags(spot, this.plant, 2);
            }
        }

        return true;
    }
}
