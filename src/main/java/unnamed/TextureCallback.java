/*
 * Wraps an optional TextureFilter and a TextureCallback2 for one texture. Images pass through the
 * delegate when one is set and otherwise come back unchanged. On completion the delegate is
 * notified first, and then the callback receives the texture's type, location and texture. A null
 * delegate or callback is simply skipped.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.awt.image.BufferedImage;

class TextureCallback implements TextureFilter {
    final SkinManager manager;
    final TextureFilter delegate;
    final Type type;
    final ResourceLocation location;
    final TextureCallback2 callback;
    final MinecraftProfileTexture texture;

    @Override
    public void onComplete() {
        if (delegate != null) {
            delegate.onComplete();
        }

        if (callback != null) {
            callback.onTextureLoaded(type, location, texture);
        }
    }

    @Override
    public BufferedImage processImage(BufferedImage image) {
        if (delegate != null) {
            image = delegate.processImage(image);
        }

        return image;
    }

    TextureCallback(SkinManager skinManager, TextureFilter delegate, TextureCallback2 callback, Type type, ResourceLocation resourceLocation, MinecraftProfileTexture minecraftProfileTexture) {
        this.manager = skinManager;
        this.delegate = delegate;
        this.callback = callback;
        this.type = type;
        this.location = resourceLocation;
        this.texture = minecraftProfileTexture;
    }
}
