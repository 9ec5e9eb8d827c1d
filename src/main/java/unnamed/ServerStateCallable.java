/*
 * Callable that returns one of two fixed strings, depending on whether the client's server loader
 * is null.
 */
package unnamed;

import java.util.concurrent.Callable;

class ServerStateCallable implements Callable {
	final World2 server;

	public String describe() {
		return server.minecraft.getServerLoader() == null ? StringTable5.strings[377] : StringTable5.strings[378];
	}

	ServerStateCallable(World2 world) {
		this.server = world;
	}

	@Override
	public Object call() {
		return this.describe();
	}
}
