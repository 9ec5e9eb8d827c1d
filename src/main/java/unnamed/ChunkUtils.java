package unnamed;

/**
 * Facts about a world chunk column that the chunk render lists ask for.
 */
public class ChunkUtils {

    /**
     * True when any of the column's sixteen entity lists holds an entity.
     */
    public static boolean hasEntities(ChunkColumn chunk) {
        for (TypeIndexedSet<Entity> list : chunk.getEntityListArray()) {
            if (!list.isEmpty()) {
                return true;
            }
        }

        return false;
    }
}
