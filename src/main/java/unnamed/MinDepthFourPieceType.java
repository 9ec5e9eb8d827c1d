/*
 * Piece type that refuses to generate unless the passed counter is above four.
 */
package unnamed;

final class MinDepthFourPieceType
  extends PieceType
{
  MinDepthFourPieceType(Class paramClass, int paramInt1, int paramInt2)
  {
    super(paramClass, paramInt1, paramInt2);
  }
  
  @Override
  public boolean canGenerate(int paramInt)
  {
    // Strict comparison: 4 is rejected, 5 accepted.
    return (super.canGenerate(paramInt)) && (paramInt > 4);
  }
}
