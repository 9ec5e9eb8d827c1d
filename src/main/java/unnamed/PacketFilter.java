package unnamed;

/**
 * Hook that receives the texture atlas through register().
 */
public interface PacketFilter
{
    void register(final TextureAtlas textureMap);
}
