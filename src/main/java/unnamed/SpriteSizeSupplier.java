/*
 * Joins a sprite's width, a fixed table string and its height into one string when called.
 * TextureAtlas adds it as a crash-report detail when mipmaps fail.
 */
package unnamed;

import java.util.concurrent.Callable;

class SpriteSizeSupplier implements Callable {
    final TextureAtlas atlas;
    final AtlasSprite sprite;

    SpriteSizeSupplier(TextureAtlas atlas, AtlasSprite sprite) {
        this.atlas = atlas;
        this.sprite = sprite;
    }

    public String getSpriteSize() {
        return this.sprite.getWidth() + StringTable5.strings[0x517f & 0x57c] + this.sprite.getHeight();
    }

    @Override
    public Object call() {
        return this.getSpriteSize();
    }
}
