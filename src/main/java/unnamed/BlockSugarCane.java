/*
 * A plant that grows upward one segment at a time through random ticks, keeping an AGE counter
 * from 0 to 15 and a column limit of three. It stays only when no solid-shaped block is beside it
 * horizontally and a Blocks.SUGAR_CANE or Blocks.blockQV block is beneath it. It is destroyed
 * whenever a neighbor change breaks that rule. Each collision applies 1.0 damage of type
 * ActionType.CACTUS to the entity.
 */
package unnamed;

import java.util.Random;

public class BlockSugarCane extends Block {

    public static final PropertyInteger AGE = PropertyInteger.createRange(StringTableQ.strings[0x40ba & 0x20bc], 0, 15);

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return super.canPlaceBlockAt(world, pos) && canBlockStay(world, pos);
    }

    public boolean canBlockStay(World world, BlockPos pos) {
        // Solid-shaped material on any of the four horizontal sides forbids the block.
        for (Direction direction : Plane.HORIZONTAL) {
            BlockPos sidePos = pos.offset(direction);
            Material sideMaterial = world.getBlockState(sidePos).getBlock().getMaterial();
            if (sideMaterial.isSolidShape()) {
                return false;
            }
        }

        // The block at pos.down() must be this plant or sand.
        Block below = world.getBlockState(pos.down()).getBlock();
        return below == Blocks.SUGAR_CANE || below == Blocks.blockQV;
    }

    @Override
    public AxisAlignedBB getSelectedBox(World world, BlockPos pos) {
        float f = 0.0625F;
        // The selection outline is inset 1/16 on x and z but keeps full height.
        return new AxisAlignedBB(pos.getX() + f,
                pos.getY(),
                pos.getZ() + f,
                pos.getX() + 1 - f,
                pos.getY() + 1,
                pos.getZ() + 1 - f);
    }

    @Override

    public BlockState2 getStateFromMeta(int meta) {
        return getDefaultState().withProperty(AGE, meta);
    }

    @Override

    public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // A new segment goes at pos.up(), and only while that cell is air.
        BlockPos up = pos.up();

        if (world.isAirBlock(up)) {
            int height;

            // Count how tall the column already is.
            for (height = 1; world.getBlockState(pos.down(height)).getBlock() == this; ++height) {
                ;
            }

            if (height < 3) {
                int age = state.getValue(AGE);

                // AGE climbs by one per tick; after 15 increments from 0, the next tick places a
                // segment and resets AGE.
                if (age == 15) {
                    world.setBlockStateSilent(up, getDefaultState());
                    BlockState2 newState = state.withProperty(AGE, 0);
                    world.setBlockState(pos, newState, 4);
                    // Runs the stay check on the new segment at once, destroying it if it cannot
                    // stay there.
                    onNeighborChanged(world, up, newState, this);

                } else {
                    world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(age + 1)), 4);
                }
            }
        }
    }

    @Override
    public void onNeighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        if (!canBlockStay(world, pos)) {
            world.destroyBlock(pos, true);
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public DrawMode getDrawMode() {
        return DrawMode.MODEL;
    }

    protected BlockSugarCane() {
        super(Material.cactus);
        setDefaultState(blockState.getDefaultState().withProperty(AGE, 0));
        setTickRandomly(true);
        setCreativeTab(Biome2.TYPE_I);
    }

    @Override

    public void onEntityCollision(World world, BlockPos pos, BlockState2 state, Entity entity) {
        // Every collision call applies 1.0 damage.
        entity.attackEntityFrom(ActionType.CACTUS, 1.0F);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
        float f = 0.0625F;
        // Collision stops 1/16 below the top and 1/16 in from each side, so it is smaller than the
        // selection box.
        return new AxisAlignedBB(pos.getX() + f, pos.getY(), pos.getZ() + f, pos.getX() + 1 - f, pos.getY() + 1 - f, pos.getZ() + 1 - f);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, AGE);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(AGE);
    }
}
