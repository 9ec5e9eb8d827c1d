package unnamed;

import java.util.function.BooleanSupplier;

/**
 * Eased value between 0 and 1 that follows an on/off pose of an entity (sneaking, blocking).
 * Renderers read it in place of the pose's sudden jump; each read moves the animation towards
 * the pose as it is now. The getters are the names the renderers read it by.
 */
public class PoseAnimation {
	private final Animation animation;
	private final BooleanSupplier pose;
	private final double seconds;

	public PoseAnimation(Animation animation, BooleanSupplier pose, double seconds) {
		this.animation = animation;
		this.pose = pose;
		this.seconds = seconds;
	}

	public double getProgress() {
		double target = this.pose.getAsBoolean() ? 1.0D : 0.0D;
		if (this.animation.getTarget() != target) {
			this.animation.animateTo(target, this.seconds);
		}
		this.animation.update();
		return this.animation.getValue();
	}

	public double getScale() {
		return this.getProgress();
	}

	public double getHeight() {
		return this.getProgress();
	}

	public double getVerticalOffset() {
		return this.getProgress();
	}

	public double heightOffset() {
		return this.getProgress();
	}

	public double getBlockProgress() {
		return this.getProgress();
	}
}
