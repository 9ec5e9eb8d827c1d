package unnamed;

import java.util.concurrent.Callable;

class WorldDetail implements Callable {
	final World world;

	WorldDetail(World world) {
		this.world = world;
	}

	/**
	 * Player count, the same separator as the client queue detail, then the list's own string form.
	 */
	public String describe() {
		return world.loadedEntities.size() + StringTableY.strings[379] + world.loadedEntities;
	}

	@Override
	public Object call() {
		return this.describe();
	}
}
