/*
 * Callable whose result is the client mod name reported by the world's Minecraft player; call just
 * delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClientInfoCallable implements Callable {
	final World2 server;

	ClientInfoCallable(World2 world) {
		this.server = world;
	}

	public String describe() {
		return server.minecraft.player.getClientModName();
	}

	@Override
	public Object call() {
		return this.describe();
	}
}
