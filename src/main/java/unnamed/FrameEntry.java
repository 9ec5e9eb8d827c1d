/*
 * Pairs a frame index with an optional alternate index, where -1 means there is no alternate; the
 * one-argument constructor sets that -1.
 */
package unnamed;

public class FrameEntry
{
	private final int altIndex;
	
	private final int index;
	
	public int getAltIndex()
	{
		return this.altIndex;
	}

	public boolean isAltMissing()
	{
		return this.altIndex == -1;
	}

	public FrameEntry(int index, int altIndex)
	{
		this.index = index;
		this.altIndex = altIndex;
	}

	public FrameEntry(int index)
	{
		this(index, -1);
	}

	public int getIndex()
	{
		return this.index;
	}
}
