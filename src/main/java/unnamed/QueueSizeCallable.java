/*
 * Callable that describes the world's trackedEntities as its size, a separator string and its
 * contents.
 */
package unnamed;

import java.util.concurrent.Callable;

class QueueSizeCallable implements Callable {
	final World2 server;

	QueueSizeCallable(World2 world) {
		this.server = world;
	}

	public String describe() {
		return server.trackedEntities.size() + StringTableY.strings[379] + server.trackedEntities;
	}

	@Override
	public Object call() {
		return this.describe();
	}
}
