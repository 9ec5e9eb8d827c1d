/*
 * Carries world age and time of day as two longs, with the sign of the time of day used as an
 * extra flag set by the constructor.
 */
package unnamed;

public class TimeUpdatePacket implements Packet {
	private long worldAge;
	private long timeOfDay;

	public TimeUpdatePacket() {
	}

	public TimeUpdatePacket(final long worldAgeIn, final long timeOfDayIn, final boolean shouldUpdate) {
		this.worldAge = worldAgeIn;
		this.timeOfDay = timeOfDayIn;
		// When shouldUpdate is false the time is negated, so 6000 becomes -6000. Zero would stay
		// zero under negation, so it is sent as -1 to keep the value negative.
		if (!shouldUpdate) {
			this.timeOfDay = -this.timeOfDay;
			if (this.timeOfDay == 0L) {
				this.timeOfDay = -1L;
			}
		}
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.worldAge = buf.readLong();
		this.timeOfDay = buf.readLong();
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeLong(this.worldAge);
		buf.writeLong(this.timeOfDay);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((PacketHandler) packetListener);
	}

	public long getWorldAge() {
		return this.worldAge;
	}

	public long getTimeOfDay() {
		return this.timeOfDay;
	}

	public void accept(final PacketHandler worldPacketVisitor) {
		worldPacketVisitor.visit(this);
	}
}
