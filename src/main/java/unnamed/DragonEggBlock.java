package unnamed;

/**
 * Egg block that is a little narrower than a full cube. Clicking or using it moves it to a random
 * empty spot up to 15 blocks away horizontally and 7 vertically, trying up to 1000 spots.
 */
public class DragonEggBlock extends Block {

    public DragonEggBlock() {
        super(Material.dragonEgg);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        this.teleport(world, pos);
        return true;
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, EntityPlayer player) {
        this.teleport(world, pos);
    }

    /**
     * Only the server moves the block; the client just stops at the first empty spot found.
     */
    private void teleport(World world, BlockPos pos) {
        BlockState2 state = world.getBlockState(pos);

        if (state.getBlock() != this) {
            return;
        }

        for (int i = 0; i < 1000; ++i) {
            BlockPos target = pos.add(world.rand.nextInt(16) - world.rand.nextInt(16), world.rand.nextInt(8) - world.rand.nextInt(8), world.rand.nextInt(16) - world.rand.nextInt(16));

            if (world.isAirBlock(target)) {
                if (!world.isRemote) {
                    world.setBlockState(target, state, 2);
                    world.setBlockToAir(pos);
                }

                return;
            }
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
