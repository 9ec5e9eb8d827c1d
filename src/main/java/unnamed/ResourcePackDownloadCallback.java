/*
 * Guava callback that reports a resource pack download to the server for packId. Failure sends
 * FAILED_DOWNLOAD and success sends SUCCESSFULLY_LOADED; the result value is ignored.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class ResourcePackDownloadCallback implements FutureCallback<Object> {
	final ClientPacketListener parent;
	final String packId;

	ResourcePackDownloadCallback(ClientPacketListener listener, String id) {
		parent = listener;
		packId = id;
	}

	public void onFailure(Throwable throwable) {
		parent.connection.sendPacket(new ObjectivePacket(this.packId, ObjectiveValue.FAILED_DOWNLOAD));
	}

	public void onSuccess(Object result) {
		parent.connection.sendPacket(new ObjectivePacket(this.packId, ObjectiveValue.SUCCESSFULLY_LOADED));
	}
}
