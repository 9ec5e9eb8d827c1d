package unnamed;

/**
 * A sprite waiting for its place in the atlas, at the size it takes there.
 */
public class Texture
{
    private final AtlasSprite sprite;

    public Texture(final AtlasSprite sprite)
    {
        this.sprite = sprite;
    }

    public AtlasSprite getSprite()
    {
        return this.sprite;
    }

    public int getWidth()
    {
        return this.sprite.getWidth();
    }

    public int getHeight()
    {
        return this.sprite.getHeight();
    }
}
