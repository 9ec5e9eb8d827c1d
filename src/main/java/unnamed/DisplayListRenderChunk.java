/*
 * RenderChunk variant that reserves one run of display lists at construction, one list per render
 * pass, and deletes that run together with the other resources.
 */
package unnamed;

public class DisplayListRenderChunk extends RenderChunk
{
    /**
     * Allocated as a field initialiser, so every instance owns its lists from construction until
     * releaseResources.
     */
    private final int displayListBase = GlUtil.genDisplayLists(EnumBlockRenderType.values().length);

    public DisplayListRenderChunk(World world, WorldRenderer worldRenderer, BlockPos position, int index)
    {
        super(world, worldRenderer, position, index);
    }
    

    @Override
    public void releaseResources()
    {
        super.releaseResources();
        GlUtil.deleteDisplayLists(this.displayListBase, EnumBlockRenderType.values().length);
    }

    /**
     * Returns the base list name plus the pass ordinal, or -1 when the given state shows that pass
     * empty. For example, a base of 40 and pass ordinal 2 give 42.
     */
    public int getListIndex(EnumBlockRenderType pass, ChunkRenderState state)
    {
        return state.isPassEmpty(pass) ? -1 : displayListBase + pass.ordinal();
    }
}
