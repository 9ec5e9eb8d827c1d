/*
 * Wraps another biome through DelegatingBiome and overrides only tree choice: an even coin flip
 * between Forest's shared flowerSurface and defaultSurface generators.
 */
package unnamed;

import java.util.Random;

class ForestFlowerMutated extends DelegatingBiome {

	final Forest owner;

	ForestFlowerMutated(Forest owner, int id, Biome wrapped) {
		super(id, wrapped);
		this.owner = owner;
	}

	@Override
	public TreeGenerator pickSpawnTable(Random random) {
		return random.nextBoolean() ? Forest.flowerSurface : Forest.defaultSurface;
	}

}
