package unnamed;

/**
 * The ender eye. Used on an end portal frame it sets the frame's eye, if it holds none yet, and
 * the eye that completes the twelve frames around a 3×3 opening fills the opening with end
 * portal. Used in the air, the server throws one toward the nearest stronghold, if any.
 */
public class EnderEyeItem extends Item {
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        BlockState2 state = world.getBlockState(pos);
        if (state.getBlock() != Blocks.endPortalFrame) {
            return false;
        }
        // A frame that holds an eye answers the use with nothing; the client leaves the world to
        // the server.
        if (world.isRemote || state.getValue(EndPortalFrameBlock.EYE).booleanValue()) {
            return true;
        }
        world.setBlockState(pos, state.withProperty(EndPortalFrameBlock.EYE, Boolean.TRUE));
        if (!player.abilities.isCreativeMode) {
            --stack.stackSize;
        }
        // The frame may stand on any side of the opening and at any of three places along it.
        for (Direction inward : Plane.HORIZONTAL) {
            for (int along = -1; along <= 1; ++along) {
                BlockPos centre = pos.offset(inward, 2).offset(inward.rotateY(), along);
                if (ringHoldsEyes(world, centre)) {
                    for (BlockPos opening : BlockPos.getAllInBox(centre.add(-1, 0, -1), centre.add(1, 0, 1))) {
                        world.setBlockState(opening, Blocks.endPortal.getDefaultState());
                    }
                    return true;
                }
            }
        }
        return true;
    }

    private static boolean ringHoldsEyes(World world, BlockPos centre) {
        for (Direction side : Plane.HORIZONTAL) {
            for (int along = -1; along <= 1; ++along) {
                BlockState2 state = world.getBlockState(centre.offset(side, 2).offset(side.rotateY(), along));
                if (state.getBlock() != Blocks.endPortalFrame || !state.getValue(EndPortalFrameBlock.EYE).booleanValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (!world.isRemote) {
            BlockPos stronghold = world.getStructurePos("Stronghold", new BlockPos(player));
            if (stronghold != null) {
                world.spawnEntityInWorld(new EnderEye(world, player.posX, player.posY + player.getEyeHeight(), player.posZ, stronghold));
                if (!player.abilities.isCreativeMode) {
                    --stack.stackSize;
                }
            }
        }
        return stack;
    }
}
