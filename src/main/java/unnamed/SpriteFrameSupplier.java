/*
 * Produces a sprite's frame count followed by a fixed table string when called. TextureAtlas adds
 * one to a crash-report section when mipmap generation fails.
 */
package unnamed;

import java.util.concurrent.Callable;

class SpriteFrameSupplier implements Callable {
    final TextureAtlas atlas;
    final AtlasSprite sprite;

    SpriteFrameSupplier(TextureAtlas atlas, AtlasSprite sprite) {
        this.atlas = atlas;
        this.sprite = sprite;
    }

    public String getSpriteFrameCount() {
        return this.sprite.getFrameCount() + StringTable5.strings[0x247c & ~0x7d82];
    }

    @Override
    public Object call() {
        return this.getSpriteFrameCount();
    }
}
