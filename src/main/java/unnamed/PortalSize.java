package unnamed;

/**
 * Measures a frame along one axis. Unless a frame 2..21 wide and 3..21 high is found, bottomLeft
 * ends null and the sizes end at 0.
 */
public class PortalSize
{
    private final World world;
    private final Axis axis;
    private final Direction leftDir;
    final Direction rightDir;
    int portalBlockCount = 0;
    BlockPos bottomLeft;
    int width;
    int height;

    public int getHeight() {
        return height;
    }

    protected boolean isEmptyOrPortal(Block block) {
        // Air material, fire and portal all count as open interior.
        return block.material == Material.air || block == Blocks.blockQW || block == Blocks.blockSE;
    }

    public boolean isValid() {
        return bottomLeft != null && width >= 2 && width <= 21 && height >= 3 && height <= 21;
    }

    protected int calculateHeight() {
        BlockPos pos;
        height = 0;
        // Each row adds one to height. The loop stops at 21, at a non-open cell, or where the
        // cell at i = 0 or i = width - 1 lacks obsidian beside it.
        outer: while (height < 21) {
            for (int i = 0; i < width; i++) {
                pos = bottomLeft.offsetTimes(rightDir, i).up(height);
                Block block = world.getBlockState(pos).getBlock();
                if (!isEmptyOrPortal(block)) {
                    break outer;
                }
                if (block == Blocks.blockSE) {
                    ++portalBlockCount;
                }
                if (i == 0 ? world.getBlockState(pos.offset(leftDir)).getBlock() != Blocks.blockSs : i == width - 1 && world.getBlockState(pos.offset(rightDir)).getBlock() != Blocks.blockSs) {
                    break outer;
                }
            }
            ++height;
        }
        // The row above the last must be all obsidian, or height is reset and the frame is
        // rejected.
        for (int i = 0; i < width; ++i) {
            if (world.getBlockState(bottomLeft.offsetTimes(rightDir, i).up(height)).getBlock() != Blocks.blockSs) {
                height = 0;
                break;
            }
        }
        if (height <= 21 && height >= 3) {
            return height;
        }
        // Clearing these makes isValid return false.
        bottomLeft = null;
        width = 0;
        height = 0;
        return 0;
    }

    public int getWidth() {
        return width;
    }

    protected int findFrameEdge(BlockPos pos, Direction dir) {
        int i;
        // Scans up to 22 steps. The count is returned only if the scan ends on obsidian; otherwise
        // the result is 0.
        for (i = 0; i < 22; i++) {
            BlockPos pos1 = pos.offsetTimes(dir, i);
            if (!isEmptyOrPortal(world.getBlockState(pos1).getBlock()) || world.getBlockState(pos1.down()).getBlock() != Blocks.blockSs)
                break;
        }
        return world.getBlockState(pos.offsetTimes(dir, i)).getBlock() == Blocks.blockSs ? i : 0;
    }

    public PortalSize(World world, BlockPos pos, Axis axis) {
        this.world = world;
        this.axis = axis;
        if (axis == Axis.X) {
            leftDir = Direction.EAST;
            rightDir = Direction.WEST;
        } else {
            leftDir = Direction.NORTH;
            rightDir = Direction.SOUTH;
        }
        BlockPos start = pos;
        // Moves at most 21 steps, stopping at Y 0 or when the down() neighbour is not open.
        while (pos.getY() > start.getY() - 21 && pos.getY() > 0 && isEmptyOrPortal(world.getBlockState(pos.down()).getBlock())) {
            pos = pos.down();
        }
        // edgeOffset is -1 when no obsidian edge exists, which leaves bottomLeft null.
        int edgeOffset = findFrameEdge(pos, leftDir) - 1;
        if (edgeOffset >= 0) {
            bottomLeft = pos.offsetTimes(leftDir, edgeOffset);
            width = findFrameEdge(bottomLeft, rightDir);
            if (width < 2 || width > 21) {
                bottomLeft = null;
                width = 0;
            }
        }
        if (bottomLeft != null) {
            height = calculateHeight();
        }
    }

    public void createPortal() {
        // Fills the full width x height area with portal blocks carrying this axis.
        for (int i = 0; i < width; i++) {
            BlockPos pos = bottomLeft.offsetTimes(rightDir, i);
            for (int j = 0; j < height; j++) {
                world.setBlockStateWithFlags(pos.up(j), Blocks.blockSE.getDefaultBlockState().withProperty(BlockPortal.AXIS, axis), 2);
            }
        }
    }
}
