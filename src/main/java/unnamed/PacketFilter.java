package unnamed;

/**
 * Hook that receives the texture atlas through accept().
 */
public interface PacketFilter
{
    void accept(final TextureAtlas textureMap);
}
