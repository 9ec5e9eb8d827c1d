package unnamed;

class TexGenEntry
{
  public int handle = -1;
  public int capacity;
  public GlCapability buffer;

  /**
   * The first argument is stored as capacity; 분 is passed to GlCapability.
   */
  public TexGenEntry(int plane, int 분)
  {
    this.capacity = plane;
    this.buffer = new GlCapability(분);
  }
}
