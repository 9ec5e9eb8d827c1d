/*
 * Cache entry pairing a banner texture with its last-use time in milliseconds.
 */
package unnamed;

class CachedTexture
{
    public ResourceLocation texture;
    public long lastUsed;
}
