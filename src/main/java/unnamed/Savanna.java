/*
 * Defines savanna biomes in three zones held in variantType: low by default, mid for plateaus
 * (which also set 3 trees), high for mutations built by createMutation. buildSurfaceBlocks picks
 * the top and filler blocks per column from the zone and the surface noise before calling
 * buildSurface, and decorate adds block swaps and extra features after the inherited decoration.
 */
package unnamed;

import java.util.Random;

public class Savanna extends Biome {

	/**
	 * Zone codes compared against variantType; only initMutation sets zoneHigh.
	 */
	private final int zoneLow = 0;
	private final int zoneMid = 1;
	private final int zoneHigh = 2;

	private int variantType;
	private final Decorator extraFeature = new DecorationFeature(Blocks.blockSj.getDefaultState().withProperty(PlantBlock2.variant, PlantType2.STONE), 9);
	private final AcaciaTreeGenerator bandBlocks = new AcaciaTreeGenerator(false);

	protected Savanna(int id, boolean plateau) {
		super(id);
		this.variantType = this.zoneLow;
		if (plateau) {
			this.decorator.treesPerChunk = 3;
			this.variantType = this.zoneMid;
		}
	}

	@Override
	public TreeGenerator pickSpawnTable(Random random) {
		// Two calls in three return the shared AcaciaTreeGenerator; the rest defer to Biome.
		return random.nextInt(3) > 0 ? this.bandBlocks : super.pickSpawnTable(random);
	}

	@Override
	public void buildSurfaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double noise) {
		// Reset on every call, because these fields are shared across columns and would otherwise
		// keep the previous column's choice.
		this.fillerBlock = Blocks.blockTk.getDefaultState();
		this.topBlock = Blocks.blockRl.getDefaultState();

		// High zone with noise below -1 or above 2 uses blockQK; e.g. noise 2.5 there gives
		// blockQK, while 1.5 falls to the next test and gives blockRK.
		if ((noise < -1.0D || noise > 2.0D) && this.variantType == this.zoneHigh) {
			this.fillerBlock = Blocks.blockQK.getDefaultState();
			this.topBlock = Blocks.blockQK.getDefaultState();
			this.buildSurface(world, random, storage, x, z, noise);
			return;
		}

		// Low and high zones switch to blockRK above noise 1; the mid zone keeps the defaults at
		// any noise.
		if (noise > 1.0D && this.variantType != this.zoneMid) {
			this.fillerBlock = Blocks.blockRK.getDefaultState();
			this.topBlock = Blocks.blockRK.getDefaultState();
		}

		this.buildSurface(world, random, storage, x, z, noise);
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		super.decorate(world, random, pos);
		// 3 to 8 random positions with y offsets 4 to 31 turn blockRK into blockTk, using flag 2
		// in setBlockState.
		int patchCount = 3 + random.nextInt(6);

		for (int patch = 0; patch < patchCount; ++patch) {
			BlockPos target = pos.addCoords(random.nextInt(16), random.nextInt(28) + 4, random.nextInt(16));
			if (world.getBlockState(target).getBlock() == Blocks.blockRK) {
				world.setBlockState(target, Blocks.blockTk.getDefaultState(), 2);
			}
		}

		// Seven attempts at random offsets, y 0 to 63 above pos.
		for (int attempt = 0; attempt < 7; ++attempt) {
			int offsetX = random.nextInt(16);
			int offsetY = random.nextInt(64);
			int offsetZ = random.nextInt(16);
			this.extraFeature.generate(world, random, pos.addCoords(offsetX, offsetY, offsetZ));
		}

	}

	@Override
	protected Biome createMutation(int id) {
		// Builds a fresh low-zone Savanna and converts it; this biome is only read.
		return (new Savanna(id, false)).initMutation(this);
	}

	private Savanna initMutation(Biome base) {
		this.variantType = this.zoneHigh;
		// Copies colour, name with a suffix, height and height/humidity from the base biome onto
		// the new instance.
		this.setColorAndFlag(base.colorValue, true);
		this.setBiomeName(base.biomeName + StringTableQ.strings[~0x6f82 & 0x4ce5]);
		this.setHeight(new BiomeHeight(base.minHeight, base.baseHeightVariation));
		this.setHeightAndHumidity(base.baseHeight, base.humidity);
		return this;
	}

}
