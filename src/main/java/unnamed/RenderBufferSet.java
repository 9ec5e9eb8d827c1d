/*
 * Holds one VertexBuilder2 per EnumBlockRenderType, indexed by ordinal, so each pass of a chunk
 * has its own builder. Capacities are 2097152 for SOLID, 131072 for each cutout type and 262144
 * for TRANSLUCENT; any other constant's slot stays null.
 */
package unnamed;

public class RenderBufferSet {
    private final VertexBuilder2[] buffers;

    public VertexBuilder2 getBufferByIndex(final int index) {
        return this.buffers[index];
    }

    public VertexBuilder2 getBufferFor(final EnumBlockRenderType pipeline) {
        return this.buffers[pipeline.ordinal()];
    }

    public RenderBufferSet() {
        this.buffers = new VertexBuilder2[EnumBlockRenderType.values().length];
        this.buffers[EnumBlockRenderType.SOLID.ordinal()] = new VertexBuilder2(2097152);
        this.buffers[EnumBlockRenderType.CUTOUT.ordinal()] = new VertexBuilder2(131072);
        this.buffers[EnumBlockRenderType.CUTOUT_MIPPED.ordinal()] = new VertexBuilder2(131072);
        this.buffers[EnumBlockRenderType.TRANSLUCENT.ordinal()] = new VertexBuilder2(262144);
    }
}
