/*
 * Holds what one compile of a chunk section produced: which render passes were started, which drew
 * geometry, the tile entities found, the face-to-face visibility graph and an optional translucent
 * buffer snapshot. A rebuild fills a fresh instance as it walks the blocks. The empty flag starts
 * true and drops to false only when some pass is marked as having content.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ChunkRenderState
{
    /**
     * Shared placeholder state whose pass-marking methods throw and whose faces never see each
     * other; RenderChunk installs it at construction and on every reset.
     */
    public static final ChunkRenderState EMPTY = new EmptyChunkRenderState();

    private final List<TileEntity> tileEntities;

    /**
     * Indexed by pass ordinal; set once a pass's builder has been started, even if no block then
     * draws into it.
     */
    private final boolean[] renderedPasses;

    private boolean empty;

    /**
     * Indexed by pass ordinal; set only for passes where at least one block drew something, which
     * is what isPassEmpty reads.
     */
    private final boolean[] passHasContent;

    private VisGraph visGraph;

    private BufferSnapshot compiledChunk;

    protected void markPassHasContent(EnumBlockRenderType pass)
    {
        this.empty = false;
        this.passHasContent[pass.ordinal()] = true;
    }

    public boolean isPassEmpty(EnumBlockRenderType pass)
    {
        return !this.passHasContent[pass.ordinal()];
    }

    public VisGraph getVisGraph()
    {
        return this.visGraph;
    }

    public void setVisGraph(VisGraph visGraph)
    {
        this.visGraph = visGraph;
    }

    public BufferSnapshot getCompiledChunk()
    {
        return this.compiledChunk;
    }

    public void setCompiledChunk(BufferSnapshot state)
    {
        this.compiledChunk = state;
    }

    public boolean isEmpty()
    {
        return empty;
    }

    public ChunkRenderState()
    {
        this.visGraph = new VisGraph();
        this.tileEntities = Lists.newArrayList();
        this.renderedPasses = new boolean[EnumBlockRenderType.values().length];
        this.passHasContent = new boolean[EnumBlockRenderType.values().length];
        this.empty = true;
    }

    public boolean isPassRendered(EnumBlockRenderType pass)
    {
        return this.renderedPasses[pass.ordinal()];
    }

    public void setPassRendered(EnumBlockRenderType pass)
    {
        this.renderedPasses[pass.ordinal()] = true;
    }

    /**
     * Delegates to the graph, which stores every connection in both directions, so the argument
     * order does not matter.
     */
    public boolean isVisible(Direction from, Direction to)
    {
        return this.visGraph.isConnected(from, to);
    }

    public List<TileEntity> getTileEntities()
    {
        return this.tileEntities;
    }

    public void addTileEntity(TileEntity tileEntityIn)
    {
        this.tileEntities.add(tileEntityIn);
    }
}
