/*
 * Handles the player's answer to the resource pack prompt and reports it to the server.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

class ResourcePackPromptCallback implements ConfirmCallback {
	final ResourcePackAcceptTask outer;

	@Override
	public void onResult(boolean result, int id) {
		// Refreshes the parent's minecraft reference before any use below.
		outer.parent.minecraft = Minecraft.getMinecraft();

		// Accepting marks the server entry ENABLED, sends ACCEPTED, then starts the download and
		// reports its outcome through the nested callback. Declining marks it DISABLED and sends
		// DECLINED.
		if (result) {
			if (outer.parent.minecraft.getCurrentServerData() != null) {
				outer.parent.minecraft.getCurrentServerData().setResourceMode(ResourceMode.ENABLED);
			}

			outer.parent.connection.sendPacket(new ObjectivePacket(outer.packId, ObjectiveValue.ACCEPTED));
			Futures.addCallback(outer.parent.minecraft.getResourcePackRepository().downloadResourcePack(outer.url, outer.packId),
					new ResourcePackDownloadCallbackNested(this));
		} else {
			if (outer.parent.minecraft.getCurrentServerData() != null) {
				outer.parent.minecraft.getCurrentServerData().setResourceMode(ResourceMode.DISABLED);
			}

			outer.parent.connection.sendPacket(new ObjectivePacket(outer.packId, ObjectiveValue.DECLINED));
		}

		// Either way, the current server entry is saved and the confirm screen is closed.
		ServerList3.updateServer(outer.parent.minecraft.getCurrentServerData());
		outer.parent.minecraft.displayGuiScreen((Screen) null);
	}

	ResourcePackPromptCallback(ResourcePackAcceptTask task) {
		outer = task;
	}
}
