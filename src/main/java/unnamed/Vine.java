/*
 * Implements a thin panel block, 0.125 thick, attached to one horizontal side, with the side kept
 * in attachedDirection. Placement uses the clicked face when the block behind it can support the
 * panel, then the first horizontal direction that can, and otherwise the default north state. When
 * a neighbour changes and the support is gone, the block drops and becomes air. Bounds are
 * recomputed from the state before collision and outline boxes are read.
 */
package unnamed;

import java.util.Iterator;

public class Vine extends Block {

    /**
     * Restricted to horizontal directions; metadata stores the horizontal index.
     */
    public static final PropertyDirection attachedDirection = PropertyDirection.ofDirections(StringTableQ.strings[0xb9 & 0x8bb], Plane.HORIZONTAL);

    protected Vine() {
        super(Material.circuits);
        this.setDefaultState(this.blockState.getBaseState().withProperty(attachedDirection, Direction.NORTH));
        this.setType(Biome2.TYPE_I);
    }

    @Override
    public AxisAlignedBB getPixel(World world, BlockPos pos, BlockState2 bs) {
        // Bounds are set on the block instance, so they must be refreshed for this position before
        // the parent reads them.
        this.setBlockBoundsBasedOnState((IBlockAccess) world, pos);
        return super.getPixel(world, pos, bs);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos) {
        this.setBlockBoundsBasedOnState((IBlockAccess) world, pos);
        return super.getCollisionBoundingBox(world, pos);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess access, BlockPos pos) {
        BlockState2 iblockstate = access.getBlockState(pos);

        // Leaves the bounds unchanged if another block now occupies pos.
        if (iblockstate.getBlock() == this) {
            float f = 0.125F;
            // The panel lies against the supporting neighbour: north puts it on the south edge at
            // z 0.875 to 1, and west on the east edge. East and any unmapped value take the
            // default, which is the west edge.
            switch (FacingSwitchMap3.byIndex[iblockstate.getValue(attachedDirection).ordinal()]) {
                case 1:
                    this.setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
                    break;
                case 2:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
                    break;
                case 3:
                    this.setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                case 4:
                default:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Accepted when any of the four horizontal neighbours reports a solid side.
        return world.getBlockState(pos.west()).getBlock().isSideSolid() || world.getBlockState(pos.east()).getBlock().isSideSolid() || world.getBlockState(pos.north()).getBlock().isSideSolid() || world.getBlockState(pos.south()).getBlock().isSideSolid();
    }

    protected boolean canAttachTo(World world, BlockPos pos, Direction facing) {
        // Checks the neighbour on the opposite side, so facing north tests pos.south().
        Block block = world.getBlockState(pos.offset(facing.getOpposite())).getBlock();
        return block.isSideSolid();
    }

    @Override
    public BlockState2 onBlockPlaced(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // Uses the clicked face only when it is horizontal and supported.
        if (facing.getAxis().isHorizontal() && this.canAttachTo(world, pos, facing)) {
            return this.getDefaultState().withProperty(attachedDirection, facing);
        } else {
            // Takes the first supported direction in Plane.HORIZONTAL iteration order.
            Iterator iterator = Plane.HORIZONTAL.iterator();

            Direction enumfacing;
            do {
                if (!iterator.hasNext()) {
                    // When no direction has support, the default north state is returned.
                    return this.getDefaultState();
                }

                enumfacing = (Direction) iterator.next();
            } while (!this.canAttachTo(world, pos, enumfacing));

            return this.getDefaultState().withProperty(attachedDirection, enumfacing);
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborPos) {
        Direction enumfacing = state.getValue(attachedDirection);

        // Drops the block and sets air when the support is gone; the parent handler still runs
        // afterwards.
        if (!this.canAttachTo(world, pos, enumfacing)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }

        super.neighborChanged(world, pos, state, neighborPos);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Direction enumfacing = Direction.fromMeta(meta);
        // Vertical directions from metadata fall back to north.
        if (enumfacing.getAxis() == Axis.Y) {
            enumfacing = Direction.NORTH;
        }

        return this.getDefaultState().withProperty(attachedDirection, enumfacing);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // Stores the horizontal index, which Direction.fromMeta reads back on load.
        return state.getValue(attachedDirection).getHorizontalIndex();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new StateProperty[] { attachedDirection });
    }

    @Override
    public EnumBlockRenderType getBlockLayer() {
        return EnumBlockRenderType.CUTOUT;
    }
}
