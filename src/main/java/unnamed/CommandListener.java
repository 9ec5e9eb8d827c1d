/*
 * Callback interface for connection events in which every handler defaults to a no-op, so
 * implementers override only what they need. send is the one abstract method and must be
 * implemented.
 */
package unnamed;

import com.google.gson.JsonObject;

public interface CommandListener
{
	public default void onError(final Connection connection, final Throwable t) {}
	public default void onMessage(final Connection connection, final String msg) {}
	/**
	 * By default, a Message passed to onMessage is routed to onResult.
	 */
	public default void onMessage(final Connection connection, final Message m) { onResult(connection, m); }
	public default void onJson(final Connection connection, final JsonObject json) {}
	public default void onResult(final Connection connection, final Message m) {}
	public default void onProgress(final Connection connection, final Message m) {}
	public default void onStatus(final Connection connection, final String status) {}
	public default void onNamedResult(final Connection connection, final String name, final PlayerRecord pe) {}
	public default void onDone(final Connection connection, final PlayerRecord pe) {}

	public void send(CommandSender sender, Command command, int permissions, String name, Object... arguments);

}
