/*
 * Facing block that, once added to the world, looks for a block structure around itself and turns
 * a complete one into a mob. Four patterns are built lazily on first use and cached per instance.
 * The pillar and full patterns drive trySpawnStructure, while the pedestal and base patterns are
 * checked only by matchesAnyPattern. The pillar pattern is tried first, so a position matching
 * both spawns only the ranged mob. Facing is stored under KEY and round-trips through the
 * horizontal index used as metadata.
 */
package unnamed;

import com.google.common.base.Predicate;

public class BossSpawnerBlock extends BaseBlock
{
	private BlockPatternBuilder fullPattern;
	private BlockPatternBuilder basePattern;
	private BlockPatternBuilder pillarPattern;
	/**
	 * Shared by all instances. It accepts either filter block and fills the '^' cells of the
	 * pillar and full patterns.
	 */
	private static final Predicate<BlockState2> blockFilter = new BlockFilterPredicate();
	private BlockPatternBuilder pedestalPattern;
	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, KEY);
	}
	
	@Override
	public int getMetaFromState(BlockState2 paramIBlockState)
	{
		return paramIBlockState.getValue(KEY).getHorizontalIndex();
	}
	
	public boolean matchesAnyPattern(World world, BlockPos paramBlockPos)
	{
		// Checks only the pedestal and base patterns, not the pillar and full ones used when
		// spawning.
		return (getPedestalPattern().find(world, paramBlockPos) != null) || (getBasePattern().find(world, paramBlockPos) != null);
	}
	
	@Override
	public boolean canPlaceBlockAt(World world, BlockPos paramBlockPos)
	{
		// Placement needs a replaceable block in the target cell and a solid side on the
		// neighbour below.
		return (world.getBlockState(paramBlockPos).getBlock().material.isReplaceable()) && (World.isSolidSide(world, paramBlockPos.down()));
	}
	
	protected BlockPatternBuilder getPedestalPattern()
	{
		// Built on the first call; later calls return the same cached object.
		if (pedestalPattern == null)
			pedestalPattern = PatternBuilder.builder().row(StringTableQ.strings[(0x106D & 0x20CD)], StringTableQ.strings[(0x15A9 & 0x9A5)], StringTableQ.strings[(0x31E1 & 0xFFFF89A1)]).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.PEDESTAL_BLOCK))).build();
		return pedestalPattern;
	}
	
	protected BlockPatternBuilder getBasePattern()
	{
		if (basePattern == null)
			basePattern = PatternBuilder.builder().row(GhastNbtKeys.strings[(0x50B & 0x4939)], StringTableQ.strings[(0x1DB0 & 0x61E8)], GhastNbtKeys.strings[(0x70A & 0x211A)]).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.BASE_BLOCK))).where('~', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.SPAWN_BLOCK))).build();
		return basePattern;
	}
	
	// Replaces a matched pillar or full structure with spawn blocks and spawns the matching mob in its place
	private void trySpawnStructure(World parWorld, BlockPos paramBlockPos)
	{
		PatternHelper localCachedBlockInfo1;
		if ((localCachedBlockInfo1 = getPillarPattern().find(parWorld, paramBlockPos)) != null)
		{
			// Only column 0 is changed, one cell per pattern row, so the whole pillar is
			// overwritten before the mob appears.
			for (int i = 0; i < getPillarPattern().getHeight(); i++)
				parWorld.setBlockState(localCachedBlockInfo1.getBlockInfo(0, i, 0).getPos(), Blocks.SPAWN_BLOCK.getDefaultState(), 2);
			RangedMob localRangedMob = new RangedMob(parWorld);
			// Cell (0, 2, 0) of the match gives the spawn point. The mob is centred on it
			// horizontally and raised by 0.05.
			BlockPos localBlockPos = localCachedBlockInfo1.getBlockInfo(0, 2, 0).getPos();
			localRangedMob.setLocationAndAngles(localBlockPos.getX() + 0.5D, localBlockPos.getY() + 0.05D, localBlockPos.getZ() + 0.5D, 0.0F, 0.0F);
			parWorld.spawnEntity(localRangedMob);
			// 120 particles are scattered over a box 1 wide, 2.5 high and 1 deep, starting at the
			// spawn cell.
			for (int i = 0; i < 120; i++)
				parWorld.spawnParticle(EnumParticleTypes.SPAWN_PARTICLE_A, localBlockPos.getX() + parWorld.rand.nextDouble(), localBlockPos.getY() + parWorld.rand.nextDouble() * 2.5D, localBlockPos.getZ() + parWorld.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
			// After the spawn, a second pass over the same cells calls replaceWithBlock.
			for (int i = 0; i < getPillarPattern().getHeight(); i++)
				parWorld.replaceWithBlock(localCachedBlockInfo1.getBlockInfo(0, i, 0).getPos(), Blocks.SPAWN_BLOCK);
		}
		else
		{
			// Reached only when the pillar pattern finds nothing at this position.
			if ((localCachedBlockInfo1 = getFullPattern().find(parWorld, paramBlockPos)) != null)
			{
				// Unlike the pillar case, every cell of the width-by-height grid at depth 0 is
				// overwritten.
				for (int i = 0; i < getFullPattern().getWidth(); i++)
					for (int j = 0; j < getFullPattern().getHeight(); j++)
						parWorld.setBlockState(localCachedBlockInfo1.getBlockInfo(i, j, 0).getPos(), Blocks.SPAWN_BLOCK.getDefaultState(), 2);
				// This mob stands at column 1, row 2. It is centred like the ranged mob and marked
				// angry before it is added.
				BlockPos localBlockPos = localCachedBlockInfo1.getBlockInfo(1, 2, 0).getPos();
				VillageDefender localEvilPig = new VillageDefender(parWorld);
				localEvilPig.setAngry(true);
				localEvilPig.setLocationAndAngles(localBlockPos.getX() + 0.5D, localBlockPos.getY() + 0.05D, localBlockPos.getZ() + 0.5D, 0.0F, 0.0F);
				parWorld.spawnEntity(localEvilPig);
				// Here the particles rise up to 3.9 blocks above the spawn cell.
				for (int i = 0; i < 120; i++)
					parWorld.spawnParticle(EnumParticleTypes.SPAWN_PARTICLE_B, localBlockPos.getX() + parWorld.rand.nextDouble(), localBlockPos.getY() + parWorld.rand.nextDouble() * 3.9D, localBlockPos.getZ() + parWorld.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
				for (int i = 0; i < getFullPattern().getWidth(); i++)
					for (int j = 0; j < getFullPattern().getHeight(); j++)
						parWorld.replaceWithBlock(localCachedBlockInfo1.getBlockInfo(i, j, 0).getPos(), Blocks.SPAWN_BLOCK);
			}
		}
	}
	
	@Override
	public void onBlockAdded(World world, BlockPos paramBlockPos, BlockState2 paramIBlockState)
	{
		// The parent's handling runs first and the structure check second, so a spawn always
		// starts from the already-placed block.
		super.onBlockAdded(world, paramBlockPos, paramIBlockState);
		trySpawnStructure(world, paramBlockPos);
	}
	
	@Override
	public BlockState2 getStateFromMeta(int paramInt)
	{
		// Inverse of getMetaFromState. The horizontal index is turned back into a direction.
		return getDefaultState().withProperty(KEY, Direction.byHorizontalIndex(paramInt));
	}
	
	protected BlockPatternBuilder getPillarPattern()
	{
		if (pillarPattern == null)
			pillarPattern = PatternBuilder.builder().row(GhastNbtKeys.strings[(0x50A & 0x2169)], StringTableQ.strings[(0x25A1 & 0x53B3)], StringTableQ.strings[(0x1A1 & 0x37A1)]).where('^', CachedBlockInfo.matching(blockFilter)).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.PEDESTAL_BLOCK))).build();
		return pillarPattern;
	}
	
	protected BlockPatternBuilder getFullPattern()
	{
		if (fullPattern == null)
			fullPattern = PatternBuilder.builder().row(GhastNbtKeys.strings[(0xFFFFE10B & 0x130B)], StringTableQ.strings[(0x35A4 & 0x1E0)], GhastNbtKeys.strings[(0xFFFF813A & 0x398A)]).where('^', CachedBlockInfo.matching(blockFilter)).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.BASE_BLOCK))).where('~', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.SPAWN_BLOCK))).build();
		return fullPattern;
	}
	
	@Override
	public BlockState2 onBlockPlaced(World world, BlockPos paramBlockPos, Direction paramEnumFacing, float paramFloat1, float paramFloat2, float paramFloat3, int paramInt, LivingEntity2 paramEntityLivingBase)
	{
		// Stores the direction opposite to the placer's horizontal facing, so the block faces back
		// toward them.
		return getDefaultState().withProperty(KEY, paramEntityLivingBase.getHorizontalFacing().getOpposite());
	}
	
	protected BossSpawnerBlock()
	{
		super(Material.gourd, MapColor.ORANGE);
		// Unplaced states face NORTH.
		setDefaultState(blockState.getDefaultState().withProperty(KEY, Direction.NORTH));
		setTickRandomly(true);
		setCreativeTab(Biome2.TYPE_J);
	}
}
