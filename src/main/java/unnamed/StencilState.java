package unnamed;

/**
 * Groups a stencil function state with a write mask and three operation codes.
 */
class StencilState
{
  public StencilFuncState funcState = new StencilFuncState();
  public int writeMask = -1;
  public int depthFailOp = 7680;
  public int stencilFailOp = 7680;
  public int depthPassOp = 7680;
}
