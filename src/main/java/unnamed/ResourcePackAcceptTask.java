/*
 * Runnable that opens a confirm screen for a server resource pack, keeping the pack URL and id for
 * the ResourcePackPromptCallback that handles the answer.
 */
package unnamed;

class ResourcePackAcceptTask implements Runnable {
	final String url;
	final String packId;
	final ClientPacketListener parent;

	ResourcePackAcceptTask(ClientPacketListener listener, String id, String packUrl) {
		parent = listener;
		packId = id;
		url = packUrl;
	}

	@Override
	public void run() {
		parent.minecraft.displayGuiScreen(new ConfirmScreen(new ResourcePackPromptCallback(this),
				I18n2.translate(StringTableU.strings[629]), I18n2.translate(StringTableU.strings[630]), 0));
	}
}
