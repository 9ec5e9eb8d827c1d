/*
 * Sends four ability flags packed into one byte, followed by fly speed and walk speed as floats.
 * The constructor copies values from a DecayConfig, and read and write go through the setters and
 * getters for the flags.
 */
package unnamed;

public class PlayerAbilitiesPacket2 implements Packet {
	private boolean invulnerable;
	private boolean flying;
	private boolean allowFlying;
	private boolean creative;
	private float flySpeed;
	private float walkSpeed;

	public PlayerAbilitiesPacket2() {
	}

	/**
	 * isCreativeMode maps to creative, and the speeds are taken through getFlySpeed and
	 * getWalkSpeed.
	 */
	public PlayerAbilitiesPacket2(final DecayConfig playerAbilitiesIn) {
		this.setInvulnerable(playerAbilitiesIn.invulnerable);
		this.setFlying(playerAbilitiesIn.flying);
		this.setAllowFlying(playerAbilitiesIn.allowFlying);
		this.setCreative(playerAbilitiesIn.isCreativeMode);
		this.setFlySpeed(playerAbilitiesIn.getFlySpeed());
		this.setWalkSpeed(playerAbilitiesIn.getWalkSpeed());
	}

	@Override
	public void read(final PacketBuffer buf) {
		// Bits are 0x1 invulnerable, 0x2 flying, 0x4 allow flying and 0x8 creative; any higher
		// bits are ignored.
		final byte b0 = buf.readByte();
		this.setInvulnerable((b0 & 0x1) > 0);
		this.setFlying((b0 & 0x2) > 0);
		this.setAllowFlying((b0 & 0x4) > 0);
		this.setCreative((b0 & 0x8) > 0);
		this.setFlySpeed(buf.readFloat());
		this.setWalkSpeed(buf.readFloat());
	}

	@Override
	public void write(final PacketBuffer buf) {
		// For example, flying and creative set gives 0x2 | 0x8 = 0x0A, and read then sees flying
		// and creative true and the other two false.
		byte b0 = 0;
		if (this.isInvulnerable()) {
			b0 |= 0x1;
		}
		if (this.isFlying()) {
			b0 |= 0x2;
		}
		if (this.isAllowFlying()) {
			b0 |= 0x4;
		}
		if (this.isCreative()) {
			b0 |= 0x8;
		}
		buf.writeByte(b0);
		// Fly speed comes before walk speed, the same order read uses.
		buf.writeFloat(this.flySpeed);
		buf.writeFloat(this.walkSpeed);
	}

	public boolean isInvulnerable() {
		return this.invulnerable;
	}

	public void setInvulnerable(final boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean isFlying() {
		return this.flying;
	}

	public void setFlying(final boolean flying) {
		this.flying = flying;
	}

	public boolean isAllowFlying() {
		return this.allowFlying;
	}

	public void setAllowFlying(final boolean allowFlying) {
		this.allowFlying = allowFlying;
	}

	public boolean isCreative() {
		return this.creative;
	}

	public void setCreative(final boolean creative) {
		this.creative = creative;
	}

	public void setFlySpeed(final float flySpeedIn) {
		this.flySpeed = flySpeedIn;
	}

	public void setWalkSpeed(final float walkSpeedIn) {
		this.walkSpeed = walkSpeedIn;
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}
}
