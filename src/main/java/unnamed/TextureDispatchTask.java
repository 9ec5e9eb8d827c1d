/*
 * Second stage of SkinLoadTask: for each SKIN or CAPE entry in the fetched texture map, it asks
 * the loader's skin manager to load that texture and report it to the loader's callback. Other
 * kinds in the map are ignored, and an empty map does nothing.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

class TextureDispatchTask implements Runnable
{
	final Map textures;

	final SkinLoadTask loader;

	@Override
	public void run()
	{
		// The skin is requested before the cape, and each one only when its key is present.
		if (this.textures.containsKey(MinecraftProfileTexture.Type.SKIN)) {
			this.loader.skinManager.loadTextureWithCallback((MinecraftProfileTexture)this.textures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN, this.loader.callback);
		}
		if (this.textures.containsKey(MinecraftProfileTexture.Type.CAPE)) {
			this.loader.skinManager.loadTextureWithCallback((MinecraftProfileTexture)this.textures.get(MinecraftProfileTexture.Type.CAPE), MinecraftProfileTexture.Type.CAPE, this.loader.callback);
		}
	}
	
	TextureDispatchTask(SkinLoadTask loader, Map textures)
	{
		this.loader = loader;
		this.textures = textures;
	}
}
