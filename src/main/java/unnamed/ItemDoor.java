package unnamed;

/**
 * Places a two-part door block. As in BlockBed, the lower part (FOOT) sits at the clicked
 * position and the upper part (HEAD) at pos.up().
 */
public class ItemDoor extends Item {
    private final Block block;

    public ItemDoor(Block block) {
        this.block = block;
        this.setCreativeTab(Biome2.TYPE_H);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        if (side != Direction.UP) {
            return false;
        } else {
            Block clicked = world.getBlockState(pos).getBlock();

            if (!clicked.isReplaceable(world, pos)) {
                pos = pos.offset(side);
            }

            if (!player.canPlaceItemAt(pos, side, stack)) {
                return false;
            } else if (!this.block.canPlaceBlockAt(world, pos)) {
                return false;
            } else {
                placeDoor(world, pos, Direction.fromAngle(player.rotationYaw), this.block);
                --stack.stackSize;
                return true;
            }
        }
    }

    /**
     * The hinge goes to the right when only the left side has a door next to it, or when the
     * right side has more solid blocks beside the two parts than the left.
     */
    public static void placeDoor(World world, BlockPos pos, Direction facing, Block door) {
        BlockPos right = pos.offset(facing.rotateY());
        BlockPos left = pos.offset(facing.rotateYCCW());
        int solidLeft = (world.getBlockState(left).getBlock().isNormalCube() ? 1 : 0) + (world.getBlockState(left.up()).getBlock().isNormalCube() ? 1 : 0);
        int solidRight = (world.getBlockState(right).getBlock().isNormalCube() ? 1 : 0) + (world.getBlockState(right.up()).getBlock().isNormalCube() ? 1 : 0);
        boolean doorLeft = world.getBlockState(left).getBlock() == door || world.getBlockState(left.up()).getBlock() == door;
        boolean doorRight = world.getBlockState(right).getBlock() == door || world.getBlockState(right.up()).getBlock() == door;
        boolean hingeRight = doorLeft && !doorRight || solidRight > solidLeft;
        BlockPos upper = pos.up();
        BlockState2 state = door.getDefaultState().withProperty(BlockBed.FACING, facing).withProperty(BlockBed.HALF, hingeRight ? BedHalf.UPPER : BedHalf.LOWER);
        world.setBlockState(pos, state.withProperty(BlockBed.PART, BedPart.FOOT), 2);
        world.setBlockState(upper, state.withProperty(BlockBed.PART, BedPart.HEAD), 2);
        world.notifyNeighborsOfStateChange(pos, door);
        world.notifyNeighborsOfStateChange(upper, door);
    }
}
