/*
 * Creates plain RenderChunk sections, with no per-pass display lists, for the chunk render factory
 * contract.
 */
package unnamed;

public class DefaultChunkRenderFactory implements ChunkRenderFactory
{
    @Override
    public RenderChunk createRenderChunk(World world, WorldRenderer worldRenderer, BlockPos position, int index)
    {
        return new RenderChunk(world, worldRenderer, position, index);
    }
}
