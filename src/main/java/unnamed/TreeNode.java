/*
 * Names a node, maps track names to animation tracks, and reports the longest track duration.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Animation tree node
 */
public class TreeNode
{
	public String name;
	public Map<String, AnimationTrack> children = new HashMap<>();

	/**
	 * Returns the largest getDuration over all tracks, or the starting value if the map is empty.
	 */
	public int maxDepth()
	{
		int depth = 0x2144 & ~0x3f5d;
		for (AnimationTrack track : children.values())
			depth = Math.max(depth, track.getDuration());
		return depth;
	}

	public TreeNode(String name)
	{
		this.name = name;
	}
}
