/*
 * Holds four texture-coordinate generation entries; S and T are created in field initialisers and
 * R and Q in the constructor.
 */
package unnamed;

class TexGenState
{
  public TexGenEntry texGenS = new TexGenEntry(8192, 3168);
  public TexGenEntry texGenT = new TexGenEntry(8193, 3169);
  public TexGenEntry texGenR;
  public TexGenEntry texGenQ;

  TexGenState()
  {
    this.texGenR = new TexGenEntry(8194, 3170);
    this.texGenQ = new TexGenEntry(8195, 3171);
  }
}
