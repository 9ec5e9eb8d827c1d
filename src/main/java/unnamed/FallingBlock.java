package unnamed;

import java.util.Random;

/**
 * A block that falls when the block under it is air, fire or a liquid. It becomes an
 * EntityFallingBlock, unless fallInstantly is set (chunk generators raise it for their decoration
 * pass) or the area around it is not loaded: then it is moved straight down to where it comes to
 * rest.
 */
public class FallingBlock extends Block {
    public static boolean fallInstantly;

    public FallingBlock(Material material) {
        super(material);
    }

    public FallingBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
        this.onNeighborBlockChange(world, pos, state, this);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState2 state, Block neighbor) {
        // While a generator decorates, the block comes to rest at once, with no tick left behind.
        if (fallInstantly) {
            this.checkFall(world, pos, state);
        } else {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        if (!world.isRemote) {
            this.checkFall(world, pos, state);
        }
    }

    @Override
    public int tickRate(World world) {
        return 2;
    }

    private void checkFall(World world, BlockPos pos, BlockState2 state) {
        BlockPos below = pos.offset(Direction.DOWN);
        if (pos.getY() < 0 || !canFallInto(world.getBlockState(below))) {
            return;
        }

        if (!fallInstantly && world.isAreaLoaded(pos, 32)) {
            EntityFallingBlock entity = new EntityFallingBlock(world, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, state);
            this.onStartFalling(entity);
            world.spawnEntity(entity);
        } else {
            world.setBlockToAir(pos);
            while (below.getY() > 0 && canFallInto(world.getBlockState(below))) {
                below = below.offset(Direction.DOWN);
            }
            if (below.getY() > 0) {
                world.setBlockState(below.offset(Direction.UP), state);
            }
        }
    }

    public static boolean canFallInto(BlockState2 state) {
        Block block = state.getBlock();
        Material material = block.getMaterial();
        return block == Blocks.air || material == Material.fire || material == Material.water || material == Material.lava;
    }

    /**
     * Lets a subclass set up the entity before it is spawned.
     */
    protected void onStartFalling(EntityFallingBlock entity) {
    }

    /**
     * Lets a subclass react where its falling copy has come to rest as a block again.
     */
    public void onBlockDestroyed(World world, BlockPos pos) {
    }
}
