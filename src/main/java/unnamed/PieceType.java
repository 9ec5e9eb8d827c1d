package unnamed;

/**
 * One kind of stronghold piece in the random choice: its class, its weight, how many times it has
 * been placed and how many it may be (0 for no limit).
 */
class PieceType {
  public Class pieceClass;
  public final int weight;
  public int count;
  public int maxCount;

  public PieceType(Class pieceClass, int weight, int maxCount)
  {
    this.pieceClass = pieceClass;
    this.weight = weight;
    this.maxCount = maxCount;
  }

  /**
   * True while the limit is not reached; the depth is for subclasses that need one.
   */
  public boolean canGenerate(int depth)
  {
    return this.maxCount == 0 || this.count < this.maxCount;
  }

  public boolean isRepeatable()
  {
    return this.maxCount == 0 || this.count < this.maxCount;
  }
}
