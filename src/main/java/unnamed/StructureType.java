package unnamed;

/**
 * Where a spawn position must leave a mob standing. STRUCTURE: on a block with a solid top, in
 * two blocks of open, dry space.
 */
public enum StructureType {
   STRUCTURE
}
