package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * One step of the visibility walk over render chunks: the chunk reached, the face it was entered
 * through, how many steps from the camera's chunk it lies, and the directions already taken.
 */
public class RenderInfo {
    final RenderChunk chunk;
    final Direction facing;
    final Set<Direction> visibleTypes = EnumSet.noneOf(Direction.class);
    final int depth;

    RenderInfo(RenderChunk chunk, Direction facing, int depth) {
        this.chunk = chunk;
        this.facing = facing;
        this.depth = depth;
    }
}
