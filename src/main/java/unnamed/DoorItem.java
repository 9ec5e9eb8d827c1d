/*
 * Places two Blocks.bed states: FOOT at the target and HEAD one step along the player's horizontal
 * facing. It acts only on the server and only from a click on a top face. Both spots must be
 * placeable and either replaceable or air, and each must rest on a block with a solid top surface.
 */
package unnamed;

/**
 * Item that places a two-part block stretching in the player's facing direction.
 */
public class DoorItem extends Item {
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else if (side != Direction.UP) {
            return false;
        } else {
            boolean replaceable = world.getBlockState(pos).getBlock().isReplaceable(world, pos);
            if (!replaceable) {
                // A non-replaceable clicked block moves the first part to pos.up().
                pos = pos.up();
            }

            // floor(yaw * 4 / 360 + 0.5) & 3 rounds yaw to one of 4 horizontal indices, e.g. yaw
            // 100 gives floor(1.61) = 1.
            Direction facing = Direction.getHorizontal(MathHelper.floor((double) (player.rotationYaw * 4.0F / 360.0F) + 0.5) & 3);
            BlockPos otherPos = pos.offset(facing);
            if (player.canPlaceItemAt(pos, side, stack) && player.canPlaceItemAt(otherPos, side, stack)) {
                boolean otherReplaceable = world.getBlockState(otherPos).getBlock().isReplaceable(world, otherPos);
                // replaceable refers to the clicked block, so when it was not replaceable the spot
                // above it must be air; a replaceable clicked block is replaced in place.
                boolean blocked = !replaceable && !world.isAirBlock(pos) || !otherReplaceable && !world.isAirBlock(otherPos);
                if (blocked) {
                    return false;
                } else if (World.doesBlockHaveSolidTopSurface(world, pos.down()) && World.doesBlockHaveSolidTopSurface(world, otherPos.down())) {
                    BlockState2 state = Blocks.bed.getDefaultState().withProperty(DoorBlock.POWERED, Boolean.FALSE).withProperty(DoorBlock.KEY, facing).withProperty(DoorBlock.HALF, DoorHalf.FOOT);
                    // The HEAD part is set only when setting FOOT returned true; the stack count
                    // drops in both cases.
                    if (world.setBlockState(pos, state, 3)) {
                        world.setBlockState(otherPos, state.withProperty(DoorBlock.HALF, DoorHalf.HEAD), 3);
                    }

                    --stack.stackSize;
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public DoorItem() {
        this.setCreativeTab(Biome2.TYPE_I);
    }
}
