/*
 * Piece type that refuses to generate unless the passed counter is above five.
 */
package unnamed;

final class MinDepthFivePieceType
  extends PieceType
{
  MinDepthFivePieceType(Class paramClass, int paramInt1, int paramInt2)
  {
    super(paramClass, paramInt1, paramInt2);
  }
  
  @Override
  public boolean canGenerate(int paramInt)
  {
    // Strict comparison: 5 is rejected, 6 accepted.
    return (super.canGenerate(paramInt)) && (paramInt > 5);
  }
}
