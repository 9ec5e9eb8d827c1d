/*
 * Cache loader for SkinManager's profile texture cache. On each miss it asks the Minecraft
 * singleton's session service, not the manager's own sessionService field, for the profile's
 * textures, passing false as the second argument.
 */
package unnamed;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.util.Map;

class ProfileTextureLoader extends CacheLoader<GameProfile, Map<Type, MinecraftProfileTexture>> {
    final SkinManager manager;

    @Override
    public Map<Type, MinecraftProfileTexture> load(GameProfile profile) {
        return Minecraft.getMinecraft().getSessionService().getTextures(profile, false);
    }

    ProfileTextureLoader(SkinManager skinManager) {
        this.manager = skinManager;
    }
}
