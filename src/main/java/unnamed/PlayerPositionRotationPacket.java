/*
 * Writes three position doubles (x, z, y), then yaw and pitch floats, then the base on-ground
 * byte, with read mirroring that order. Both constructors set hasPos and hasRot.
 */
package unnamed;

public class PlayerPositionRotationPacket extends PlayerPacket {
    @Override
    public void handle(PacketListener message) {
        super.accept((GamePacketVisitor)message);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.x = buffer.readDouble();
        this.z = buffer.readDouble();
        this.y = buffer.readDouble();
        this.yaw = buffer.readFloat();
        this.pitch = buffer.readFloat();
        super.read(buffer);
    }

    public PlayerPositionRotationPacket() {
        this.hasPos = true;
        this.hasRot = true;
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.z);
        buffer.writeDouble(this.y);
        buffer.writeFloat(this.yaw);
        buffer.writeFloat(this.pitch);
        super.write(buffer);
    }

    /**
     * Rotation parameters come as pitch then yaw, the reverse of the wire order. They are assigned
     * by name, so the reversal never reaches the buffer.
     */
    public PlayerPositionRotationPacket(double x, double z, double y, float pitch, float yaw, boolean onGround) {
        this.x = x;
        this.z = z;
        this.y = y;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.hasRot = true;
        this.hasPos = true;
    }
}
