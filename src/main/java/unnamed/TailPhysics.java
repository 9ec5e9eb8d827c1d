/*
 * Holds one player's tail simulation state as mutable doubles with package-private accessors and
 * no logic of its own. TailRenderer keeps one instance per player, writes the targets drag,
 * heightDelta, pitch, spring, lean and weight each frame, then advances six value and velocity
 * pairs toward them: posX with forceX, yOffset with velocityZ, length with momentum, posZ with
 * stiffness, tension with rollVelocity, and rest with lift. All fields but restLength start at
 * zero, so a new tail begins hanging at rest.
 */
package unnamed;

public class TailPhysics {
	private double pitch;
	/**
	 * Velocity of tension, damped and integrated each frame toward lean.
	 */
	private double rollVelocity;
	/**
	 * Velocity of posX; TailRenderer pulls it toward drag, damps it, then adds it to posX.
	 */
	private double forceX;
	private double drag;
	/**
	 * Running total of body yaw change, reduced by a fixed fraction each frame.
	 */
	private double slack;
	private double tension;
	private double posX;
	private double angle;
	private double posZ;
	private double spring;
	private double rest;
	private double velocityZ;
	private double weight;
	private double length;
	private double yOffset;
	private double heightDelta;
	private double lift;
	private double lean;
	private double stiffness;
	/**
	 * Holds the previous frame's body yaw; the initial value is what TailRenderer compares against
	 * to detect that no yaw has been stored yet.
	 */
	private double restLength = 1.4722222222222223 * -678.566037735849;
	/**
	 * Velocity of length, pulled toward pitch the same way as the other pairs.
	 */
	private double momentum;

	double getRestLength() {
		return restLength;
	}

	void setRestLength(double restLength) {
		this.restLength = restLength;
	}

	void setMomentum(double momentum) {
		this.momentum = momentum;
	}

	double getSpring() {
		return spring;
	}

	double getLength() {
		return length;
	}

	double getPosZ() {
		return posZ;
	}

	void setSlack(double slack) {
		this.slack = slack;
	}

	void setWeight(double weight) {
		this.weight = weight;
	}

	double getSlack() {
		return slack;
	}

	double getForceX() {
		return forceX;
	}

	double getWeight() {
		return weight;
	}

	void setPosZ(double posZ) {
		this.posZ = posZ;
	}

	void setYOffset(double yOffset) {
		this.yOffset = yOffset;
	}

	double getPitch() {
		return pitch;
	}

	double getAngle() {
		return angle;
	}

	void setTension(double tension) {
		this.tension = tension;
	}

	double getHeightDelta() {
		return heightDelta;
	}

	double getLean() {
		return lean;
	}

	void setVelocityZ(double velocityZ) {
		this.velocityZ = velocityZ;
	}

	double getVelocityZ() {
		return velocityZ;
	}

	void setHeightDelta(double heightDelta) {
		this.heightDelta = heightDelta;
	}

	double getStiffness() {
		return stiffness;
	}

	double getLift() {
		return lift;
	}

	void setRest(double rest) {
		this.rest = rest;
	}

	double getMomentum() {
		return momentum;
	}

	void setDrag(double drag) {
		this.drag = drag;
	}

	double getTension() {
		return tension;
	}

	void setForceX(double forceX) {
		this.forceX = forceX;
	}

	void setPosX(double posX) {
		this.posX = posX;
	}

	void setSpring(double spring) {
		this.spring = spring;
	}

	void setLength(double length) {
		this.length = length;
	}

	double getDrag() {
		return drag;
	}

	double getRollVelocity() {
		return rollVelocity;
	}

	void setStiffness(double stiffness) {
		this.stiffness = stiffness;
	}

	double getRest() {
		return rest;
	}

	void setPitch(double pitch) {
		this.pitch = pitch;
	}

	double getPosX() {
		return posX;
	}

	void setRollVelocity(double rollVelocity) {
		this.rollVelocity = rollVelocity;
	}

	void setAngle(double angle) {
		this.angle = angle;
	}

	void setLean(double lean) {
		this.lean = lean;
	}

	double getYOffset() {
		return yOffset;
	}

	void setLift(double lift) {
		this.lift = lift;
	}
}
