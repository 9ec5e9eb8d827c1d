/*
 * A replaceable plant block, drawn as a cross, whose VARIANT property is stored as metadata and
 * whose tint is the biome's grass colour at its position. It stays only on ground that
 * isValidGround accepts in the block below. Bonemeal works on any variant except DEFAULT, and grow
 * then replaces the plant through flowerBlock. Broken with shears by a server-side player, it
 * drops a tallGrass stack keeping its variant meta. Broken any other way, it goes through the
 * normal harvest path.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PlantBlock3 extends SurfacePlantBlock implements Fertilizable
{
	public static final PropertyEnum<PlantType3> VARIANT = PropertyEnum.<PlantType3>createAll(PlantStrings.strings[~0x377A & 0x22B1], PlantType3.class);

	protected PlantBlock3()
	{
		super(Material.vine);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(VARIANT, PlantType3.DEFAULT));
		float f = 0.4F;
		// With f = 0.4 the box runs from 0.1 to 0.9 on x and z and is 0.8 tall.
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.8F, 0.5F + f);
	}
	
	@Override
	public boolean isReplaceable(World worldIn, BlockPos pos)
    {
        return true;
    }

	@Override
	public int getMetaFromState(BlockState2 state)
	{
		return state.getValue(VARIANT).getMeta();
	}

	@Override
	public BlockState2 getStateFromMeta(int meta)
	{
		return this.getDefaultState().withProperty(VARIANT, PlantType3.fromMeta(meta));
	}
	
	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, VARIANT);
	}

	@Override
	public DrawMode getDrawMode()
	{
		return DrawMode.CROSS;
	}

	@Override
	public Item getItemDropped(BlockState2 state, Random rand, int fortune)
	{
		// One roll in eight (nextInt(8) == 0) yields wheat seeds; the other seven return null.
		return rand.nextInt(8) == 0 ? Items.wheatSeeds : null;
	}

	@Override
	public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list)
	{
		// Only metas 1 and 2 get stacks here; meta 0 is not listed.
		for (int i = 1; i < 3; ++i)
		{
			list.add(new ItemStack(item, 1, i));
		}
	}

	@Override
	public int colorMultiplier(IBlockAccess blockAccess, BlockPos pos, int side)
	{
		// The side argument is ignored; every face takes the same biome grass colour.
		return blockAccess.getBiome(pos).getGrassColorAt(pos);
	}

	@Override
	public void grow(World world, Random rand, BlockPos pos, BlockState2 state)
	{
		// BROWN grows into a double fern and every other variant into double grass. Nothing is
		// placed if flowerBlock cannot go here.
		PlantVariant dye = PlantVariant.GRASS;

		if (state.getValue(VARIANT) == PlantType3.BROWN)
		{
			dye = PlantVariant.FERN;
		}

		if (Blocks.flowerBlock.canPlaceBlockAt(world, pos))
		{
			Blocks.flowerBlock.placeFlower(world, pos, dye, 2);
		}
	}
	
	@Override
	public boolean canPlaceOnSurface(World world, BlockPos pos, BlockState2 blockState)
    {
        // Support is judged by the block below pos.
        return this.isValidGround(world.getBlockState(pos.down()).getBlock());
    }

	@Override
	public boolean canUseBonemeal(World world, Random rand, BlockPos pos, BlockState2 state)
	{
		return true;
	}
	
	@Override
	public boolean canGrow(World world, BlockPos pos, BlockState2 state, boolean isRemote)
	{
		// Only DEFAULT reports that it cannot grow; every other variant can.
		return state.getValue(VARIANT) != PlantType3.DEFAULT;
	}

	@Override
	public int quantityDroppedWithBonus(int fortune, Random random)
	{
		// Example: fortune 0 gives 1 + nextInt(1) = 1, and fortune 2 gives 1 + nextInt(5), which
		// is 1 to 5.
		return 1 + random.nextInt(fortune * 2 + 1);
	}
	
	@Override
	public void harvestBlock(World world, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity tile)
    {
        // Shears take this path only on the server: it adds the block's stat and spawns a
        // tallGrass stack with this variant's meta, and super.harvestBlock is not called.
        if (!world.isRemote && player.getHeldItemMainhand() != null && player.getHeldItemMainhand().getItem() == Items.shears)
        {
            player.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);
            spawnAsEntity(world, pos, new ItemStack(Blocks.tallGrass, 1, state.getValue(VARIANT).getMeta()));
        }
        else
        {
            super.harvestBlock(world, player, pos, state, tile);
        }
    }
	
	@Override
	public int getBaseColor()
	{
		return Constants.getColor(0.5D, 1.0D);
	}
	
	@Override
	public int getRenderColor(BlockState2 state)
	{
		if (state.getBlock() != this)
		{
			return super.getRenderColor(state);
		}
		else
		{
			PlantType3 type = state.getValue(VARIANT);
			// DEFAULT renders untinted white (0xFFFFFF); the other variants use the same colour as
			// getBaseColor.
			return type == PlantType3.DEFAULT ? 0xFFFFFF : Constants.getColor(0.5D, 1.0D);
		}
	}
	
	@Override
	public int getMetaAt(World world, BlockPos pos)
	{
		BlockState2 metaState = world.getBlockState(pos);
		// This reads the meta of whatever block is at pos, through that block's own
		// getMetaFromState, not necessarily this one.
		return metaState.getBlock().getMetaFromState(metaState);
	}
}
