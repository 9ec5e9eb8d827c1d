/*
 * Thin wooden post backed by a MultiSlotDevice tile entity, with no collision box and passable to
 * movement. It cannot be placed where hasAttachedBlock reports an attachment. Use on the server
 * hands the player to the tile entity's activate. Picking or breaking it yields string.
 */
package unnamed;

import java.util.Random;

public class ContainerBlock extends ConnectingBlock {

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		return !this.hasAttachedBlock(world, pos) && super.canPlaceBlockAt(world, pos);
	}

	protected ContainerBlock() {
		super(Material.wood);
		float f = 0.25F;
		// With f = 0.25 the box spans 0.25 to 0.75 on x and z at full height, so it is half a
		// block wide.
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
	}

	@Override
	public TileEntity createNewTileEntity(World world, int meta) {
		return new MultiSlotDevice();
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
		return null;
	}

	@Override
	public Item getPickItem(World world, BlockPos pos) {
		return Items.string;
	}

	@Override
	public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos pos) {
		// The shared block bounds are refreshed from the world before the selection box is built
		// from them.
		this.setBlockBoundsBasedOnState(world, pos);
		return super.getSelectedBoundingBox(world, pos);
	}

	@Override
	public Item getItemDrop(BlockState2 state, Random rand, int bonus) {
		return Items.string;
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
		// The client reports success without touching the tile entity. The server returns false
		// when the tile entity is missing or of another type.
		if(world.isRemote) {
			return true;
		} else {
			TileEntity iinventory = world.getTileEntity(pos);
			return iinventory instanceof MultiSlotDevice && ((MultiSlotDevice)iinventory).activate(player);
		}
	}

	@Override
	public boolean isPassable(IBlockAccess blockAccess, BlockPos pos) {
		return true;
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}
}
