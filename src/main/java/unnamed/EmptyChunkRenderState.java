/*
 * Placeholder state for sections with nothing compiled: both pass-marking methods throw
 * UnsupportedOperationException, no pair of faces is visible, and the inherited flags report every
 * pass empty and unrendered.
 */
package unnamed;

final class EmptyChunkRenderState extends ChunkRenderState
{
    @Override
    public void setPassRendered(EnumBlockRenderType pass)
    {
        throw new UnsupportedOperationException();
    }

    @Override 
    protected void markPassHasContent(EnumBlockRenderType pass)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isVisible(Direction from, Direction to)
    {
        return false;
    }
}
