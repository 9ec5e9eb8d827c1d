/*
 * Guava callback that reports a download's outcome for the pack chosen in the prompt. It reaches
 * the connection and pack id through the prompt callback's accept task.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class ResourcePackDownloadCallbackNested implements FutureCallback<Object> {
	final ResourcePackPromptCallback outer;

	public void onFailure(Throwable throwable) {
		outer.outer.parent.connection
				.sendPacket(new ObjectivePacket(outer.outer.packId, ObjectiveValue.FAILED_DOWNLOAD));
	}

	ResourcePackDownloadCallbackNested(ResourcePackPromptCallback callback) {
		outer = callback;
	}

	public void onSuccess(Object result) {
		outer.outer.parent.connection
				.sendPacket(new ObjectivePacket(outer.outer.packId, ObjectiveValue.SUCCESSFULLY_LOADED));
	}
}
