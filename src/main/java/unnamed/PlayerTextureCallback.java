/*
 * Receives loaded profile textures for a DownloadRequest. A skin sets its location and a metadata
 * value from the texture, with a fixed string from the table when that value is absent. A cape
 * sets the cape location, and other types are ignored.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

class PlayerTextureCallback implements TextureCallback2 {
	final DownloadRequest owner;

	PlayerTextureCallback(DownloadRequest request) {
		owner = request;
	}

	@Override
	public void onTextureLoaded(Type type, ResourceLocation location,
			MinecraftProfileTexture texture) {
		switch (type) {
		case SKIN:
			owner.skinLocation = location;
			owner.skinType = texture.getMetadata(Messages.strings[170]);

			if (owner.skinType == null) {
				owner.skinType = StringTableQ.strings[249];
			}

			break;

		case CAPE:
			owner.capeLocation = location;
		}
	}
}
