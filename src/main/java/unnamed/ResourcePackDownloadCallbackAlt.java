/*
 * Guava callback with the same behaviour as ResourcePackDownloadCallback. It sends FAILED_DOWNLOAD
 * or SUCCESSFULLY_LOADED for packId through the listener's connection and ignores the result
 * value.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class ResourcePackDownloadCallbackAlt implements FutureCallback<Object> {
	final ClientPacketListener parent;
	final String packId;

	public void onSuccess(Object result) {
		parent.connection.sendPacket(new ObjectivePacket(this.packId, ObjectiveValue.SUCCESSFULLY_LOADED));
	}

	ResourcePackDownloadCallbackAlt(ClientPacketListener listener, String id) {
		parent = listener;
		packId = id;
	}

	@Override
	public void onFailure(Throwable throwable) {
		parent.connection.sendPacket(new ObjectivePacket(this.packId, ObjectiveValue.FAILED_DOWNLOAD));
	}
}
