package unnamed;

/**
 * What a chunk render task does: build the chunk's geometry anew, or only sort its translucent
 * faces again for a new view point.
 */
public enum TaskType {
   REBUILD,
   RESORT;
}
