/*
 * Wraps another biome through DelegatingBiome and sends decorate straight to the wrapped biome
 * instead of to super.decorate.
 */
package unnamed;

import java.util.Random;

class ForestMutated extends DelegatingBiome {

	final Forest owner;

	ForestMutated(Forest owner, int id, Biome wrapped) {
		super(id, wrapped);
		this.owner = owner;
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		this.wrapped.decorate(world, random, pos);
	}

}
