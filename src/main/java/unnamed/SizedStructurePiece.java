/*
 * Adds no state or behavior to BoundedPiece. Both constructors just forward to it.
 */
package unnamed;

public abstract class SizedStructurePiece extends BoundedPiece
{
    public SizedStructurePiece()
    {
    }

    protected SizedStructurePiece(StartPiece start, int type)
    {
        super(start, type);
    }
}
