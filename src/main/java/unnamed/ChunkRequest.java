/*
 * Holds a RenderChunk together with a Direction and an index, plus a mutable set of Direction
 * values that starts empty for callers to fill.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public class ChunkRequest {
    final Set visibleTypes;
    final int index;
    final RenderChunk chunk;
    final Direction type;
    public ChunkRequest(final RenderChunk chunk, final Direction type, final int index) {
        this.visibleTypes = EnumSet.noneOf(Direction.class);
        this.chunk = chunk;
        this.type = type;
        this.index = index;
    }

    ChunkRequest(final RenderChunk chunk, final Direction type, final int index, final Object accessTag) {
        this(chunk, type, index);
    }
}
