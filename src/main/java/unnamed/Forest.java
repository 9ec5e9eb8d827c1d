/*
 * Builds forest-type biomes whose integer variant (the code tests 0 to 3) changes decorator
 * counts, colours, spawns, tree choice and decoration. The constructor applies per-variant
 * settings on top of shared defaults, pickSpawnTable picks a tree generator (decorate also calls
 * it for the variant-3 grid), and decorate adds that grid and a few plant attempts through
 * randomTreeGen before handing on to Biome.decorate. createMutation produces either a new
 * variant-1 Forest or a ForestMutated or ForestFlowerMutated wrapper around this biome.
 */
package unnamed;

import java.util.Random;

public class Forest extends Biome {

	/**
	 * These generators are static and shared; ForestFlowerMutated also picks between flowerSurface
	 * and defaultSurface, so changes here reach mutated forests too.
	 */
	protected static final BirchTreeGenerator defaultSurface = new BirchTreeGenerator(false, false);
	protected static final BirchTreeGenerator flowerSurface = new BirchTreeGenerator(false, true);
	protected static final DarkOakTreeGenerator swampSurface = new DarkOakTreeGenerator(false);

	/**
	 * Only values 0 to 3 are tested; any other value keeps the shared settings made first in the
	 * constructor.
	 */
	private final int variant;

	public Forest(int id, int variant) {
		super(id);
		this.variant = variant;
		// Shared defaults; variants 1 and 3 overwrite the tree count further down, so these
		// assignments must come first.
		this.decorator.treesPerChunk = 10;
		this.decorator.mushroomsPerChunk = 2;

		if (this.variant == 1) {
			this.decorator.treesPerChunk = 6;
			this.decorator.reedsPerChunk = 100;
			this.decorator.mushroomsPerChunk = 1;
		}

		this.setSkyColor(5159473);
		this.setHeightAndHumidity(0.7F, 0.8F);

		// Variant 2 runs after the shared setHeightAndHumidity call, so its 0.6/0.6 replaces
		// 0.7/0.8.
		if (this.variant == 2) {
			this.waterColor = 353825;
			this.colorValue = 3175492;
			this.setHeightAndHumidity(0.6F, 0.6F);
		}

		if (this.variant == 0) {
			// The Wolf entry goes into waterCreatureSpawns, and only for variant 0.
			this.waterCreatureSpawns.add(new SpawnEntry(Wolf.class, 5, 4, 4));
		}

		if (this.variant == 3) {
			// Variant 3 sets the decorator's tree count to -999; its trees come from the grid that
			// decorate places itself.
			this.decorator.treesPerChunk = -999;
		}
	}

	@Override
	public TreeGenerator pickSpawnTable(Random random) {
		// Variant 3 takes swampSurface when nextInt(3) is 1 or 2 (2 in 3); otherwise any variant
		// but 2 takes monsterSpawnTable 4 times in 5 and defaultSurface else. Variant 2
		// short-circuits both draws and always gets defaultSurface.
		return this.variant == 3 && random.nextInt(3) > 0 ? swampSurface : (this.variant != 2 && random.nextInt(5) != 0 ? monsterSpawnTable : defaultSurface);
	}

	@Override
	protected Biome setColorAndFlag(int color, boolean darken) {
		// Variant 2 resets waterColor to its constructor value before darkening, so repeated calls
		// never halve it twice; masking with 16711422 (0xFEFEFE) clears each channel's low bit so
		// the shift halves red, green and blue without bits crossing channels.
		if (this.variant == 2) {
			this.waterColor = 353825;
			this.colorValue = color;
			if (darken) {
				this.waterColor = (this.waterColor & 16711422) >> 1;
			}
			return this;
		} else {
			return super.setColorAndFlag(color, darken);
		}
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		if (this.variant == 3) {
			// 4x4 grid of trees with small random jitter
			for (int gridX = 0; gridX < 4; ++gridX) {
				for (int gridZ = 0; gridZ < 4; ++gridZ) {
					// Offsets run 9 to 23: the cell start gridX*4 plus 9, plus 0 to 2 of jitter;
					// e.g. gridX 3 with jitter 2 gives 23.
					int offsetX = gridX * 4 + 1 + 8 + random.nextInt(3);
					int offsetZ = gridZ * 4 + 1 + 8 + random.nextInt(3);
					BlockPos treePos = world.getTopSolidOrLiquidBlock(pos.addCoords(offsetX, 0, offsetZ));
					if (random.nextInt(20) == 0) {
						(new SugarCaneFeature()).generate(world, random, treePos);
					} else {
						TreeGenerator generator = this.pickSpawnTable(random);
						generator.prepare();
						// finishGeneration runs only when generate reports success, after prepare
						// was called.
						if (generator.generate(world, random, treePos)) {
							generator.finishGeneration(world, random, treePos);
						}
					}
				}
			}
		}

		// nextInt(5) - 3 gives -3 to 1, so other variants place one plant only on a draw of 1 (1
		// in 5); variant 1, after +2, places 0 to 3.
		int flowerCount = random.nextInt(5) - 3;
		if (this.variant == 1) {
			flowerCount += 2;
		}

		for (int flower = 0; flower < flowerCount; ++flower) {
			int flowerType = random.nextInt(3);
			if (flowerType == 0) {
				this.randomTreeGen.setType(PlantVariant.SYRINGA);
			} else if (flowerType == 1) {
				this.randomTreeGen.setType(PlantVariant.ROSE);
			} else if (flowerType == 2) {
				this.randomTreeGen.setType(PlantVariant.PAEONIA);
			}

			// Up to five tries per plant; y is drawn below the top solid-or-liquid height plus 32,
			// and the loop stops at the first successful generate.
			for (int attempt = 0; attempt < 5; ++attempt) {
				int offsetX = random.nextInt(16) + 8;
				int offsetZ = random.nextInt(16) + 8;
				int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.addCoords(offsetX, 0, offsetZ)).getY() + 32);
				if (this.randomTreeGen.generate(world, random, new BlockPos(pos.getX() + offsetX, y, pos.getZ() + offsetZ))) {
					break;
				}
			}
		}

		// Base decoration runs last, after this biome's grid and plants.
		super.decorate(world, random, pos);
	}

	@Override
	public FlowerType getRandomFlowerEntry(Random random, BlockPos pos) {
		if (this.variant == 1) {
			// Noise v maps to (1+v)/2, clamped to at most 0.9999 so the index stays below
			// values().length; e.g. v = 0 gives 0.5, the middle entry.
			double noise = MathHelper.clamp((1.0D + this.biomeRandomA.getValue((double)pos.getX() / 48.0D, (double)pos.getZ() / 48.0D)) / 2.0D, 0.0D, 0.9999D);
			FlowerType entry = FlowerType.values()[(int)(noise * FlowerType.values().length)];
			return entry == FlowerType.BLUE_ORCHID ? FlowerType.POPPY : entry;
		} else {
			return super.getRandomFlowerEntry(random, pos);
		}
	}

	@Override
	public int getGrassColorAt(BlockPos pos) {
		int color = super.getGrassColorAt(pos);
		// Variant 3 averages each channel with 2634762: + binds before >>, and the mask keeps
		// every channel's low bit zero so each 9-bit sum shifts back into its own channel.
		return this.variant == 3 ? (color & 16711422) + 2634762 >> 1 : color;
	}

	@Override
	protected Biome createMutation(int id) {
		// Only the biome whose id matches stoneBeachBiome gets a fresh variant-1 Forest with 0.2
		// more height variation and its own name and colours; setColorAndFlag on that variant-1
		// instance goes to Biome's version.
		if (this.biomeId == Biome.stoneBeachBiome.biomeId) {
			Forest mutation = new Forest(id, 1);
			mutation.setHeight(new BiomeHeight(this.minHeight, this.baseHeightVariation + 0.2F));
			mutation.setBiomeName(StringTable5.strings[~0x7f0f & 0xad4]);
			mutation.setColorAndFlag(6976549, true);
			mutation.setSkyColor(8233509);
			return mutation;
		} else {
			// The desertHills and sandHills ids get ForestFlowerMutated, every other id
			// ForestMutated; both receive this biome as owner and as the wrapped biome.
			return this.biomeId != Biome.desertHillsBiome.biomeId && this.biomeId != Biome.sandHillsBiome.biomeId ? new ForestMutated(this, id, this) : new ForestFlowerMutated(this, id, this);
		}
	}

}
