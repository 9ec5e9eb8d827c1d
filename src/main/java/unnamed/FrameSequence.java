/*
 * Holds an ordered list of FrameEntry values plus width, height, a default frame and an
 * interpolation flag. Position-based queries index straight into that list. getAltFrameAt falls
 * back to the default frame when a position has no alternate. getIndices gathers the distinct
 * frame indices. FrameSequenceSerializer builds these objects from JSON and writes them back.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class FrameSequence implements DataObject
{
	private final int defaultFrame;

	private final int width;

	private final int height;

	private final boolean interpolated;

	private final List<FrameEntry> entries;

	public int getWidth()
	{
		return this.width;
	}

	public boolean hasAltAt(int i)
	{
		return !getEntry(i).isAltMissing();
	}

	/**
	 * A HashSet drops duplicates and order, so [2, 2, 5] yields {2, 5}.
	 */
	public Set<Integer> getIndices()
	{
		Set<Integer> set = Sets.newHashSet();
		for (FrameEntry s : this.entries) {
			set.add(Integer.valueOf(s.getIndex()));
		}
		return set;
	}

	public int getIndexAt(int i)
	{
		return getEntry(i).getIndex();
	}

	public boolean isInterpolated()
	{
		return this.interpolated;
	}

	public int getDefaultFrame()
	{
		return this.defaultFrame;
	}
	
	/**
	 * Example: entries [FrameEntry(3), FrameEntry(4, 7)] with default 2 give 2 at position 0 and 7
	 * at position 1.
	 */
	public int getAltFrameAt(int i)
	{
		FrameEntry s = getEntry(i);
		return s.isAltMissing() ? this.defaultFrame : s.getAltIndex();
	}

	public FrameSequence(List<FrameEntry> entries, int width, int height, int defaultFrame, boolean interpolated)
	{
		this.entries = entries;
		this.width = width;
		this.height = height;
		this.defaultFrame = defaultFrame;
		this.interpolated = interpolated;
	}
	
	public int size()
	{
		return this.entries.size();
	}
	
	/**
	 * Every per-position accessor goes through here; an out-of-range position throws from
	 * List.get.
	 */
	private FrameEntry getEntry(int i)
	{
		return this.entries.get(i);
	}

	public int getHeight()
	{
		return this.height;
	}
}
