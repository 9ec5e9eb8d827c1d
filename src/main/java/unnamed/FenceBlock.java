/*
 * A post that joins its four horizontal neighbours. canConnectTo decides each side.
 * getActualState, setBoundsForConnections and addCollisionBoxesToList each recompute those four
 * tests from the world, since the metadata is always 0. Selection bounds stretch the centre post
 * toward the connected sides, and collision uses up to two boxes 1.5 high. Server-side activation
 * is handed to LeashItem.leashNearbyMobs.
 */
package unnamed;

import java.util.List;

public class FenceBlock extends Block {
    public static final BooleanStateProperty NORTH = BooleanStateProperty.create(StringTableQ.TABLE[0x75ad & 0x1e9]);
    public static final BooleanStateProperty WEST;
    public static final BooleanStateProperty SOUTH;
    public static final BooleanStateProperty EAST = BooleanStateProperty.create(StringTableQ.TABLE[0x3ea & 0x51ae]);

    @Override
    public BlockState2 getActualState(BlockState2 state, IBlockAccess access, BlockPos pos) {
        // Connections are derived from the neighbours on every call; none are stored.
        return state.withProperty(NORTH, this.canConnectTo(access, pos.north())).withProperty(EAST, this.canConnectTo(access, pos.east())).withProperty(SOUTH, this.canConnectTo(access, pos.south())).withProperty(WEST, this.canConnectTo(access, pos.west()));
    }

    public FenceBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
        this.setDefaultState(this.blockState.getBaseState().withProperty(NORTH, false).withProperty(EAST, false).withProperty(SOUTH, false).withProperty(WEST, false));
        this.setCreativeTab(Biome2.TYPE_I);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess access, BlockPos pos, Direction facing) {
        // Every face is drawn, whatever the neighbour.
        return true;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    public boolean canConnectTo(IBlockAccess access, BlockPos pos) {
        Block block = access.getBlockState(pos).getBlock();
        // Connects to fences of the same material, any fence gate, or opaque solid blocks that are
        // not gourd. It never connects to a barrier.
        return block != Blocks.BARRIER && (block instanceof FenceBlock && block.material == this.material || block instanceof FenceGateBlock || block.material.isOpaque() && block.isOpaqueCube() && block.material != Material.gourd);
    }

    public FenceBlock(Material material) {
        this(material, material.getMapColor());
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction facing, float f, float f2, float f3) {
        // The client always reports the click as handled. On the server the result comes from
        // LeashItem.leashNearbyMobs.
        return world.isRemote || LeashItem.leashNearbyMobs(player, world, pos);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // All four flags come from getActualState, so nothing is kept in metadata.
        return 0;
    }

    @Override
    public void setBoundsForConnections(IBlockAccess access, BlockPos pos) {
        // The centre post spans 0.375..0.625 on x and z, and each connected side pushes its edge
        // to 0 or 1. For example, north and east connected give x 0.375..1.0 and z 0.0..0.625.
        boolean bl = this.canConnectTo(access, pos.north());
        boolean bl2 = this.canConnectTo(access, pos.south());
        boolean bl3 = this.canConnectTo(access, pos.west());
        boolean bl4 = this.canConnectTo(access, pos.east());
        float f = 0.375f;
        float f3 = 0.625f;
        float f4 = 0.375f;
        float f5 = 0.625f;
        if (bl) {
            f4 = 0.0f;
        }
        if (bl2) {
            f5 = 1.0f;
        }
        if (bl3) {
            f = 0.0f;
        }
        if (bl4) {
            f3 = 1.0f;
        }
        this.setBlockBounds(f, 0.0f, f4, f3, 1.0f, f5);
    }

    @Override
    public boolean isPassable(IBlockAccess access, BlockPos pos) {
        // Always reports the block as not passable.
        return false;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, NORTH, EAST, WEST, SOUTH);
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState2 state, AxisAlignedBB box, List<AxisAlignedBB> list, Entity entity) {
        float f;
        boolean bl = this.canConnectTo(world, pos.north());
        boolean bl2 = this.canConnectTo(world, pos.south());
        boolean bl3 = this.canConnectTo(world, pos.west());
        boolean bl4 = this.canConnectTo(world, pos.east());
        float f2 = 0.375f;
        float f3 = 0.625f;
        float f4 = 0.375f;
        float f5 = 0.625f;
        if (bl) {
            f4 = 0.0f;
        }
        if (bl2) {
            f5 = 1.0f;
        }
        // collision boxes are raised to 1.5 so entities cannot jump over
        if (bl || bl2) {
            // The north-south box covers the post plus any north or south arm.
            this.setBlockBounds(f2, 0.0f, f4, f3, 1.5f, f5);
            super.addCollisionBoxesToList(world, pos, state, box, list, entity);
        }
        f2 = 0.375f;
        f3 = 0.625f;
        f = 0.375f;
        f5 = 0.625f;
        if (bl3) {
            f2 = 0.0f;
        }
        if (bl4) {
            f3 = 1.0f;
        }
        // The east-west box is added when there is a west or east arm, or when there is no north
        // or south arm, so an isolated post still gets its central box. For example, with only
        // north connected, just the first box is added: x 0.375..0.625, z 0.0..0.625.
        if (bl3 || bl4 || !bl && !bl2) {
            this.setBlockBounds(f2, 0.0f, f, f3, 1.5f, f5);
            super.addCollisionBoxesToList(world, pos, state, box, list, entity);
        }
        if (bl) {
            f = 0.0f;
        }
        if (bl2) {
            f5 = 1.0f;
        }
        // After collision, the bounds are left as a single box reaching every connected side at
        // height 1.0, the same result as setBoundsForConnections.
        this.setBlockBounds(f2, 0.0f, f, f3, 1.0f, f5);
    }

    static {
        // SOUTH and WEST are assigned here, while NORTH and EAST are set at declaration; all four
        // exist before any instance is built.
        SOUTH = BooleanStateProperty.create(StringTableQ.TABLE[0x3ab & 0x25ab]);
        WEST = BooleanStateProperty.create(StringTableQ.TABLE[0x23ac & 0x4dec]);
    }
}
