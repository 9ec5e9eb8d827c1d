/*
 * A moisture-tracking ground block whose AGE, 0..7, is stored directly as metadata. On each random
 * tick, AGE goes back to 7 when water is in the scan box or rain falls just above; otherwise it
 * counts down. At 0, with no crop or stem above, the block turns into DIRT. A qualifying fall onto
 * it, or a solid-shaped block above it, also reverts it to DIRT. Both getItemDrop and getFireInfo
 * give DIRT items.
 */
package unnamed;

import java.util.Random;

public class FireBlock extends Block {
    /**
     * The range 0..7 fits the three bits masked in getStateFromMeta.
     */
    public static final PropertyInteger AGE = PropertyInteger.createRange(EndermiteStrings.TABLE[~0x7e12 & 0x1cd], 0, 7);
    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, AGE);
    }

    /**
     * Scans the 9x2x9 box from (-4,0,-4) to (4,1,4), 162 positions, and stops at the first block
     * whose material is Material.water.
     */
    private boolean hasWaterNearby(World world, BlockPos pos) {
        BlockPos from = pos.addCoords(-4, 0, -4);
        BlockPos to = pos.addCoords(4, 1, 4);
        for (MutableVec3i current : BlockPos.getAllInBoxMutable(from, to)) {
            if (world.getBlockState(current).getBlock().getMaterial() != Material.water) continue;
            return true;
        }
        return false;
    }

    @Override
    public Item getFireInfo(World world, BlockPos pos) {
        return Item.getItemFromBlock(Blocks.DIRT);
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random random, int n) {
        // The drop is whatever DIRT drops when its COLOR is PaintColor.DIRT.
        return Blocks.DIRT.getItemDrop(Blocks.DIRT.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.DIRT), random, n);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // AGE maps directly to metadata 0..7.
        return state.getValue(AGE);
    }

    protected FireBlock() {
        super(Material.ground);
        this.setDefaultState(this.blockState.getBaseState().withProperty(AGE, 0));
        this.setTickRandomly(true);
        // The bounds are 0.9375 high, although getCollisionBoundingBox returns a full cube.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.9375f, 1.0f);
        this.setLightOpacity(255);
    }

    @Override
    public BlockState2 getStateFromMeta(int n) {
        // Masking with 7 keeps AGE in range; for example, 13 gives 5.
        return this.getDefaultState().withProperty(AGE, n & 7);
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess access, BlockPos pos, Direction facing) {
        switch (facing) {
            case UP: {
                return true;
            }
            case NORTH: 
            case SOUTH: 
            case WEST: 
            case EAST: {
                Block block = access.getBlockState(pos).getBlock();
                // A side face is drawn unless the block at pos is a full cube or FARMLAND.
                return !block.isFullCube() && block != Blocks.FARMLAND;
            }
        }
        // DOWN, and any other value, falls through to the superclass.
        return super.shouldSideBeRendered(access, pos, facing);
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
        int n = state.getValue(AGE);
        // A water-material neighbour or rain at pos.up() resets AGE to 7. Otherwise AGE drops
        // by one per random tick, and only at 0 can the block turn to dirt.
        if (this.hasWaterNearby(world, pos) || world.isRainingAt(pos.up())) {
            if (n < 7) {
                // Writes only when AGE is below 7, so an AGE already at 7 causes no update.
                world.setBlockState(pos, state.withProperty(AGE, 7), 2);
            }
        } else if (n > 0) {
            world.setBlockState(pos, state.withProperty(AGE, n - 1), 2);
        } else if (!this.hasCropAbove(world, pos)) {
            world.setBlockState(pos, Blocks.DIRT.getDefaultState());
        }
    }

    @Override
    public void onFallenUpon(World world, BlockPos pos, Entity entity, float f) {
        if (entity instanceof LivingEntity2) {
            LivingEntity2 living = (LivingEntity2)entity;
            // The chance grows with f. At f <= 0.5 the block never reverts; at f >= 1.5 it always
            // does.
            if (!world.isRemote && world.rand.nextFloat() < f - 0.5f) {
                // non-players only trample when the game rule allows it
                if (!(living instanceof EntityPlayer) && !world.getGameRules().getBoolean(StringTableQ.TABLE[~0x7c01 & 0xffd])) {
                    // This early return also skips super.onFallenUpon.
                    return;
                }
                world.setBlockState(pos, Blocks.DIRT.getDefaultState());
            }
            // Non-living entities never reach this call, because the whole body is inside the
            // LivingEntity2 check.
            super.onFallenUpon(world, pos, entity, f);
        }
    }

    private boolean hasCropAbove(World world, BlockPos pos) {
        Block block = world.getBlockState(pos.up()).getBlock();
        // Only these two block classes keep an AGE-0 block from reverting.
        return block instanceof CropBlock || block instanceof StemBlock2;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        // A full unit cube, taller than the 0.9375 bounds.
        return new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState2 state, Block neighbour) {
        super.onNeighborBlockChange(world, pos, state, neighbour);
        // A solid-shaped material at pos.up() turns this block back into dirt.
        if (world.getBlockState(pos.up()).getBlock().getMaterial().isSolidShape()) {
            world.setBlockState(pos, Blocks.DIRT.getDefaultState());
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
