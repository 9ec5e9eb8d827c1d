/*
 * Pairs a texture capability flag with the index of the bound unit.
 */
package unnamed;

class TextureUnitState
{
  public GlCapability texture = new GlCapability(3553);
  public int boundUnit = 0;
}
