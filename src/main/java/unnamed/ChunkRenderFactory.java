/*
 * Builds one RenderChunk for a world, world renderer, section origin and index.
 */
package unnamed;

public interface ChunkRenderFactory
{
    RenderChunk createRenderChunk(World world, WorldRenderer worldRenderer, BlockPos position, int index);
}
