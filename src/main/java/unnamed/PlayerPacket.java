/*
 * Base movement packet that writes only an on-ground flag as one byte. Subclasses put position
 * and/or rotation fields ahead of it and set hasPos and hasRot. accept passes this with static
 * type PlayerPacket, so PlayerPositionPacket, PlayerRotationPacket and
 * PlayerPositionRotationPacket, which call super.accept, all reach visit(PlayerPacket), where
 * isHasPos and isHasRot tell them apart.
 */
package unnamed;

public class PlayerPacket implements Packet {
    protected boolean onGround;
    protected double x;
    protected float yaw;
    protected float pitch;
    protected boolean hasPos;
    protected boolean hasRot;
    protected double z;
    protected double y;

    @Override
    public void read(PacketBuffer buffer) {
        // Any nonzero byte counts as on ground, which covers the 1 or 0 that write sends.
        this.onGround = buffer.readUnsignedByte() != 0;
    }

    public void accept(GamePacketVisitor gamePacketVisitor) {
        gamePacketVisitor.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((GamePacketVisitor)message);
    }

    public float getYaw() {
        return this.yaw;
    }

    public void setHasPos(boolean hasPos) {
        this.hasPos = hasPos;
    }

    public double getY() {
        return this.y;
    }

    public double getX() {
        return this.x;
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeByte(this.onGround ? 1 : 0);
    }

    public double getZ() {
        return this.z;
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    public float getPitch() {
        return this.pitch;
    }

    public boolean isHasRot() {
        return this.hasRot;
    }

    public PlayerPacket() {
    }

    public PlayerPacket(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isHasPos() {
        return this.hasPos;
    }
}
