/*
 * Places a sign against the clicked face of a solid block: a standing blockTC on an UP face, a
 * wall-mounted blockTh facing the side on other faces, and never on a DOWN face. The client
 * returns true once the checks pass. The server places the block, takes one item and hands the new
 * tile entity to onOpenInventory unless applyTileEntityData handled the stack.
 */
package unnamed;

public class SignItem extends Item
{
    public SignItem()
    {
        super();
        maxStackSize = 16;
        setCreativeTab(Biome2.TYPE_I);
    }

	@Override
	public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, BlockPos pos, Direction side, float f, float f1, float f2)
    {
        if (side == Direction.DOWN)
        {
            return false;
        }

        if (!world.getBlockState(pos).getBlock().getMaterial().isSolidShape())
        {
            return false;
        }

        // From here on, pos is the neighbouring cell on the clicked side, where the sign goes.
        pos = pos.offset(side);

        if (!entityplayer.canPlaceItemAt(pos, side, itemstack))
        {
            return false;
        }

        if (!Blocks.blockTC.canPlaceBlockAt(world, pos))
        {
            return false;
        }

        if (world.isRemote)
        {
            return true;
        }

        if (side == Direction.UP)
        {
            // Yaw maps to one of 16 steps. Yaw 90 gives (270*16/360) + 0.5 = 12.5, floored to 12.
            // Yaw 180 gives 16.5, floored to 16, and & 15 wraps that to 0.
            int rotation = MathHelper.floorDouble((entityplayer.rotationYaw + 180F) * 16F / 360F + 0.5D) & 15;
            world.setBlockStateWithFlags(pos, Blocks.blockTC.getDefaultState().withProperty(AgeableCropBlock2.AGE, Integer.valueOf(rotation)), 3);
        }
        else
        {
            world.setBlockStateWithFlags(pos, Blocks.blockTh.getDefaultState().withProperty(WallMountedBlock.FACING, side), 3);
        }

        itemstack.stackSize--;
        TileEntity tileentity = world.getTileEntity(pos);

        if (tileentity instanceof MultiSlotDevice && !ItemHead.applyTileEntityData(world, entityplayer, pos, itemstack))
        {
            entityplayer.onOpenInventory((MultiSlotDevice)tileentity);
        }

        return true;
    }
}
