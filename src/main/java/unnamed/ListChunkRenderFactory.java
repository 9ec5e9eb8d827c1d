/*
 * Creates DisplayListRenderChunk sections, each of which holds one display list per render pass.
 */
package unnamed;

public class ListChunkRenderFactory implements ChunkRenderFactory
{
    @Override
    public RenderChunk createRenderChunk(World world, WorldRenderer worldRenderer, BlockPos position, int index)
    {
        return new DisplayListRenderChunk(world, worldRenderer, position, index);
    }
}
