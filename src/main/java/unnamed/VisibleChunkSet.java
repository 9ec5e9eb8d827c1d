package unnamed;

/**
 * The last render chunk added during a walk over chunks, with its walk entry made only when
 * asked for and then reused, so a chunk put on several lists shares one entry.
 */
public class VisibleChunkSet {
    private RenderChunk chunk;
    private RenderInfo info;

    public void add(RenderChunk chunk) {
        this.chunk = chunk;
        this.info = null;
    }

    public RenderInfo get() {
        if (this.info == null) {
            this.info = new RenderInfo(this.chunk, null, 0);
        }

        return this.info;
    }
}
