package unnamed;

import java.util.concurrent.Callable;

class WorldProviderDetail implements Callable {
	final World world;

	WorldProviderDetail(World world) {
		this.world = world;
	}

	public String describe() {
		// The chunk source's own summary.
		return world.getProviderName();
	}

	@Override
	public Object call() {
		return this.describe();
	}
}
