/*
 * Slides far-placed render chunks up into place. trackEntity registers a chunk whose x/z position,
 * offset by 8, lies more than 64 blocks horizontally from the player, and clears it otherwise.
 * Each later applyFade during drawing translates the chunk down by an eased amount that shrinks to
 * zero over the fade length read from statsManager. After that the entry is dropped.
 */
package unnamed;

import java.util.WeakHashMap;

public class DeathFadeTracker {
	private final Minecraft game;
	/**
	 * Weak keys let an entry disappear along with its chunk.
	 */
	private final WeakHashMap<RenderChunk, FadeEntry> fadeEntries;
	public int fadeDuration;

	public DeathFadeTracker(Minecraft client) {
		game = client;
		fadeEntries = new WeakHashMap<>();
		fadeDuration = 2000;
	}

	public void trackEntity(RenderChunk e, BlockPos brazier) {
		if (game.player != null) {
			BlockPos cameraLoc = game.player.getPosition();
			double distanceSq = cameraLoc.addCoords(0, -cameraLoc.getY(), 0).distanceSqTo(brazier.addCoords(8, -brazier.getY(), 8));
			if (distanceSq > 4096.0D) {
				// A start time of -1 means the fade has not begun, so the clock starts at the
				// first draw rather than at positioning.
				FadeEntry c = new FadeEntry(-1L, null);
				fadeEntries.put(e, c);
			} else {
				fadeEntries.remove(e);
			}
		}

	}

	public void applyFade(RenderChunk e) {
		if (fadeEntries.containsKey(e)) {
			FadeEntry c = fadeEntries.get(e);
			long curTime = c.startTime;
			if (curTime == -1L) {
				curTime = System.currentTimeMillis();
				c.startTime = curTime;
			}

			long delta = System.currentTimeMillis() - curTime;
			int fadeTimeMs = game.client.statsManager.fadeDuration;
			if (delta < fadeTimeMs) {
				int yCoord = e.getPosition().getY();
				// The offset starts at -yCoord and eases to 0. For example, with yCoord 64 and
				// delta 1000 of 2000 ms: t is 0.5, the ease gives 48, and the translate is -16.
				float y = (-yCoord + this.easeOutOffset((float) delta, yCoord, fadeTimeMs));
				GlStateCache.translate3f(0, y, 0);
			} else {
				fadeEntries.remove(e);
			}

		}
	}

	/**
	 * The chunk renderers' name for applyFade.
	 */
	public void recordChunk(RenderChunk e) {
		this.applyFade(e);
	}

	/**
	 * The render chunks' name for trackEntity, called when a chunk moves.
	 */
	public void onPositionChanged(RenderChunk e, BlockPos position) {
		this.trackEntity(e, position);
	}

	private float easeOutOffset(float t, float h, float d) {
		// Quadratic ease-out h*t*(2-t), which gives 0 at t=0 and h at t=1.
		t = t / d;
		return -h * t * (t - 2.0F);
	}

}
