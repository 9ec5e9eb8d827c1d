/*
 * Describes a weighted entry for a piece class with a placement cap, where a maxCount of 0 means
 * no cap.
 */
package unnamed;

public class PieceWeight
{
    public int maxCount;
    public Class <? extends BoundedPiece > pieceClass;
    public final int weight;
    public int placed;

    /**
     * Gives the same result as canPlace.
     */
    public boolean canPlaceAt(int maxDepth)
    {
        return this.maxCount == 0 || this.placed < this.maxCount;
    }

    public PieceWeight(Class <? extends BoundedPiece > pieceClass, int weight, int maxPlaceCount)
    {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.maxCount = maxPlaceCount;
    }

    public boolean canPlace()
    {
        return this.maxCount == 0 || this.placed < this.maxCount;
    }
}
