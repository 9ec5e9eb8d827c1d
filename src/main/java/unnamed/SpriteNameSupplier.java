/*
 * Returns its sprite's name when called. TextureAtlas adds one to a crash-report section for the
 * sprite whose mipmap generation failed.
 */
package unnamed;

import java.util.concurrent.Callable;

class SpriteNameSupplier implements Callable {
    final AtlasSprite sprite;
    final TextureAtlas atlas;

    public String getSpriteName() {
        return this.sprite.getName();
    }

    @Override
    public Object call() {
        return this.getSpriteName();
    }

    SpriteNameSupplier(TextureAtlas atlas, AtlasSprite sprite) {
        this.atlas = atlas;
        this.sprite = sprite;
    }
}
