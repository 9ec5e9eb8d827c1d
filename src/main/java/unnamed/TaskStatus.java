package unnamed;

/**
 * Where a chunk render task stands: waiting, being built, being uploaded, or finished.
 */
public enum TaskStatus {
   PENDING,
   COMPILING,
   UPLOADING,
   DONE;
}
