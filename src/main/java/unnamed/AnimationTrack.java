/*
 * Groups named property tracks that animate a bone tree together, and apply hands each one the
 * same root and time in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnimationTrack {
	public String name;
	public List<PropertyTrack> segments;

	public AnimationTrack(String name) {
		segments = new ArrayList<>();
		this.name = name;
	}

	public int getDuration() {
		int duration = 0;

		for (PropertyTrack segment : segments) {
			int max = segment.keyframes.size();
			if (max > 0) {
				// Reads the last keyframe as the track's end, which assumes keyframes are in time
				// order; the longest track wins and the time is truncated to int.
				duration = (int) Math.max(duration, segment.keyframes.get(max - 1).time);
			}
		}

		return duration;
	}

	public void apply(Bone root, float time) {
		Iterator iterator = segments.iterator();

		while (iterator.hasNext()) {
			PropertyTrack segment = (PropertyTrack) iterator.next();
			segment.applyTo(root, time);
		}

	}
}
