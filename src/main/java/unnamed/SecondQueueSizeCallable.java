/*
 * Callable that describes the world's deferredEntities as its size, a separator string and its
 * contents.
 */
package unnamed;

import java.util.concurrent.Callable;

class SecondQueueSizeCallable implements Callable {
	final World2 server;

	SecondQueueSizeCallable(World2 world) {
		this.server = world;
	}

	public String describe() {
		return server.deferredEntities.size() + StringTableY.strings[379] + server.deferredEntities;
	}

	@Override
	public Object call() {
		return this.describe();
	}
}
