package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

/**
 * Callback handed to the skin manager's texture loader, receiving the texture kind, its resource
 * location and the profile texture.
 */
public interface TextureCallback2
{
	void onTextureLoaded(MinecraftProfileTexture.Type paramType, ResourceLocation paramResourceLocation, MinecraftProfileTexture paramMinecraftProfileTexture);
}
