/*
 * Resolves player skin textures. Profile texture maps come from a cache that expires entries 15
 * seconds after their last access. Each texture becomes a resource location backed by a
 * downloadable image cached on disk under its hash. A texture already present in the
 * TextureManager is reported to the callback at once; otherwise the callback fires later through
 * TextureCallback. Background profile loads run on a shared static executor.
 */
package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SkinManager {
    final MinecraftSessionService sessionService;
    private final TextureManager cache;
    private final File dir;

    /**
     * With a core size of 0, idle threads end after one minute. The executor is static, so all
     * SkinManager instances share it.
     */
    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
    private final LoadingCache<GameProfile, Map<Type, MinecraftProfileTexture>> textureCache;

    public ResourceLocation loadTexture(MinecraftProfileTexture texture, Type type) {
        return loadTextureWithCallback(texture, type, null);
    }

    public Map<Type, MinecraftProfileTexture> getTextures(GameProfile profile) {
        return textureCache.getUnchecked(profile);
    }

    public Map<Type, MinecraftProfileTexture> loadSkinTextures(GameProfile profile) {
        return this.getTextures(profile);
    }

    public ResourceLocation loadSkin(MinecraftProfileTexture texture, Type type) {
        return this.loadTexture(texture, type);
    }

    public ResourceLocation loadTextureWithCallback(MinecraftProfileTexture texture, Type type, TextureCallback2 callback) {
        ResourceLocation location = new ResourceLocation(StringTableQ.strings[0x176f & 0x21ef] + texture.getHash());
        // When the texture is already registered, the callback runs synchronously on the calling
        // thread.
        if (cache.get(location) != null) {
            if (callback != null) {
                callback.onTextureLoaded(type, location, texture);
            }
        } else {
            // Disk files fan out by the first two hash characters, so hash ab34 goes to
            // dir/ab/ab34. Hashes of two or fewer characters use a fixed subdirectory name.
            File subDir = new File(dir, texture.getHash().length() > 2 ? texture.getHash().substring(0, 2) : StringTableQ.strings[0x570 & 0x1170]);
            File file = new File(subDir, texture.getHash());
            // Only SKIN textures get a TextureProcessor; images of other types pass through
            // TextureCallback unchanged.
            TextureProcessor processor = type == Type.SKIN ? new TextureProcessor() : null;
            DownloadableImage image = new DownloadableImage(file, texture.getUrl(), DefaultPlayerSkin.getDefaultSkin(), new TextureCallback(this, processor, callback, type, location, texture));
            cache.loadEntry(location, image);
        }

        // The location is returned at once, before any download has finished.
        return location;
    }

    public SkinManager(TextureManager textureManager, File dir, MinecraftSessionService sessionService) {
        cache = textureManager;
        this.dir = dir;
        this.sessionService = sessionService;
        textureCache = CacheBuilder.newBuilder().expireAfterAccess(15L, TimeUnit.SECONDS).build(new ProfileTextureLoader(this));
    }

    public void loadProfileTextures(GameProfile profile, TextureCallback2 callback, boolean requireSecure) {
        EXECUTOR.submit(new SkinLoadTask(this, profile, requireSecure, callback));
    }
}
