/*
 * Deferred form of a scheduleRebuild call, queued by scheduleRebuild itself when its running check
 * fails. When drained from the pending-task queue, it calls scheduleRebuild again with the same
 * arguments and discards the returned future.
 */
package unnamed;

class RebuildTask implements Runnable {
    final ChunkRenderState state;
    final RenderDispatcher dispatcher;
    final EnumBlockRenderType pipeline;
    final VertexBuilder2 buffer;
    final RenderChunk chunk;

    @Override
    public void run() {
        this.dispatcher.scheduleRebuild(this.pipeline, this.buffer, this.chunk, this.state);
    }

    RebuildTask(final RenderDispatcher dispatcher, final EnumBlockRenderType pipeline, final VertexBuilder2 buffer, final RenderChunk chunk, final ChunkRenderState state) {
        this.dispatcher = dispatcher;
        this.pipeline = pipeline;
        this.buffer = buffer;
        this.chunk = chunk;
        this.state = state;
    }
}
