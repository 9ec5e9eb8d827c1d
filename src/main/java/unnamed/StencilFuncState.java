/*
 * Holds the stencil function's reference, function and mask values, with initial settings.
 */
package unnamed;

class StencilFuncState
{
  public int stencilRef = -1;
  public int stencilFunc = 519;
  public int stencilMask = 0;
}
