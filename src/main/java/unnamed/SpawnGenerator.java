package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Puts a chest of starting items near the spawn point: on the ground near the given position, with
 * a torch on each free side of it.
 */
public class SpawnGenerator {
    private final List<LootEntry2> items;
    /**
     * How many times an item is drawn into the chest.
     */
    private final int draws;

    public SpawnGenerator(List<LootEntry2> items, int draws) {
        this.items = items;
        this.draws = draws;
    }

    /**
     * Sinks through air to the ground, then tries four spots within 3 blocks of it.
     * A spot needs air with solid ground below. True once a chest is placed.
     */
    public boolean trySpawn(World world, Random rand, BlockPos pos) {
        while ((world.isAirBlock(pos) || world.getBlockState(pos).getBlock().getMaterial() == Material.air) && pos.getY() > 1) {
            pos = pos.offset(Direction.DOWN);
        }

        if (pos.getY() < 1) {
            return false;
        }

        pos = pos.offset(Direction.UP);

        for (int i = 0; i < 4; ++i) {
            BlockPos spot = pos.add(rand.nextInt(4) - rand.nextInt(4), rand.nextInt(3) - rand.nextInt(3), rand.nextInt(4) - rand.nextInt(4));

            if (!world.isAirBlock(spot) || !world.getBlockState(spot.offset(Direction.DOWN)).getBlock().getMaterial().isSolidShape()) {
                continue;
            }

            world.setBlockState(spot, Blocks.chest.getDefaultState(), 2);
            TileEntity tileEntity = world.getTileEntity(spot);

            if (tileEntity instanceof IInventory) {
                LootEntry2.distributeLoot(rand, this.items, (IInventory) tileEntity, this.draws);
            }

            for (Direction side : Plane.HORIZONTAL) {
                BlockPos torchPos = spot.offset(side);

                if (world.isAirBlock(torchPos) && world.getBlockState(torchPos.offset(Direction.DOWN)).getBlock().getMaterial().isSolidShape()) {
                    world.setBlockState(torchPos, Blocks.torch.getDefaultState(), 2);
                }
            }

            return true;
        }

        return false;
    }
}
