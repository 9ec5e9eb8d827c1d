package unnamed;

import java.util.Iterator;
import java.util.Random;

/**
 * Cane stacks as a column of at most three blocks, growing from an age counter.
 */
public class SugarCane extends Block {

	/**
	 * Age 0 to 15 is the whole metadata.
	 */
	public static final PropertyInteger age = PropertyInteger.createRange(StringTableQ.strings[0x60be & 0x6b9], 0, 15);

	@Override
	public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
		this.checkAndDropBlock(world, pos, state);
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, age);
	}

	/**
	 * Allowed on another cane, or on grass, dirt or sand that has a Material.water block at
	 * offset(direction).down() for some horizontal direction.
	 */
	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		Block block = world.getBlockState(pos.down()).getBlock();
		if(block == this) {
			return true;
		} else if(block != Blocks.GRASS && block != Blocks.DIRT && block != Blocks.blockQV) {
			return false;
		} else {
			Iterator it = Plane.HORIZONTAL.iterator();

			Direction direction;
			do {
				if(!it.hasNext()) {
					return false;
				}

				direction = (Direction)it.next();
			} while(world.getBlockState(pos.offset(direction).down()).getBlock().getMaterial() != Material.water);

			return true;
		}
	}

	protected final boolean checkAndDropBlock(World world, BlockPos pos, BlockState2 state) {
		if(this.canGrowAt(world, pos)) {
			return true;
		} else {
			this.dropBlockAsItem(world, pos, state, 0);
			world.setBlockToAir(pos);
			return false;
		}
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	public boolean canGrowAt(World world, BlockPos pos) {
		return this.canPlaceBlockAt(world, pos);
	}

	@Override
	public int colorMultiplier(IBlockAccess blockAccess, BlockPos pos, int pass) {
		return BiomeColorHelper.getGrassColor(blockAccess, pos);
	}

	@Override
	public void updateTick(World world, BlockPos pos, BlockState2 state, Random rand) {
		// Ticks continue when reeds sit at pos.down(). Otherwise unsupported cane is dropped
		// first.
		if(world.getBlockState(pos.down()).getBlock() == Blocks.blockSm || this.checkAndDropBlock(world, pos, state)) {
			if(world.isAirBlock(pos.up())) {
				int i;
				// i counts this block plus the unbroken cane blocks below. Growth is
				// allowed only while i < 3, which keeps the column at three.
				for(i = 1; world.getBlockState(pos.down(i)).getBlock() == this; ++i) {
					;
				}

				if(i < 3) {
					int j = state.getValue(age).intValue();
					// Sixteen ticks per new block: age 15 places a cane at pos.up() and resets
					// to 0.
					if(j == 15) {
						world.setBlockState(pos.up(), this.getDefaultState());
						world.setBlockState(pos, state.withProperty(age, Integer.valueOf(0)), 4);
					} else {
						world.setBlockState(pos, state.withProperty(age, Integer.valueOf(j + 1)), 4);
					}
				}
			}

		}
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		return this.getDefaultState().withProperty(age, Integer.valueOf(meta));
	}

	@Override
	public Item getItemDrop(BlockState2 state, Random rand, int bonus) {
		return Items.sugar;
	}

	@Override
	public DrawMode getDrawMode() {
		return DrawMode.MODEL;
	}

	protected SugarCane() {
		super(Material.plants);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(age, Integer.valueOf(0)));
		float f = 0.375F;
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
		this.setTickRandomly(true);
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
	public int getMetaFromState(BlockState2 state) {
		return state.getValue(age).intValue();
	}

	@Override
	public Item getPickItem(World world, BlockPos pos) {
		return Items.sugar;
	}
}
