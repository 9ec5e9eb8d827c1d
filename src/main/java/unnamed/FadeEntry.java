/*
 * Fade state per chunk, holding a start time in milliseconds or -1 until first drawn.
 */
package unnamed;

class FadeEntry {
	public long startTime;
	public Direction box;

	FadeEntry(long startTime, Direction box) {
		this.startTime = startTime;
		this.box = box;
	}
}
