package unnamed;

class TexGenEntry
{
  public int handle = -1;
  public int capacity;
  public CapabilityState buffer;

  /**
   * The first argument is stored as capacity; 분 is passed to CapabilityState.
   */
  public TexGenEntry(int plane, int 분)
  {
    this.capacity = plane;
    this.buffer = new CapabilityState(분);
  }
}
