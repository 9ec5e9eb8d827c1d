/*
 * Lazily builds a ChunkRequest from the stored RenderChunk and caches it; setContext replaces the
 * context and drops the cached request, so the next getResult rebuilds it.
 */
package unnamed;

public class ContextHolder
{
    private RenderChunk context;
    private ChunkRequest resultHolder;
    
    public ContextHolder() {
    }
    
    public ChunkRequest getResult() {
        if (this.resultHolder == null) {
            this.resultHolder = new ChunkRequest(this.context, null, 0);
        }
        return this.resultHolder;
    }
    
    public void setContext(final RenderChunk context) {
        this.context = context;
        this.resultHolder = null;
    }
}
