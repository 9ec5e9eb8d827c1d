/*
 * Puts yaw and pitch floats ahead of the base on-ground byte and sets hasRot in both constructors.
 */
package unnamed;

public class PlayerRotationPacket extends PlayerPacket {
    @Override
    public void handle(PacketListener message) {
        super.accept((GamePacketVisitor)message);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.yaw = buffer.readFloat();
        this.pitch = buffer.readFloat();
        super.read(buffer);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeFloat(this.yaw);
        buffer.writeFloat(this.pitch);
        super.write(buffer);
    }

    public PlayerRotationPacket() {
        this.hasRot = true;
    }

    /**
     * Takes pitch before yaw, while the wire and the field assignments put yaw first.
     */
    public PlayerRotationPacket(float pitch, float yaw, boolean onGround) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.hasRot = true;
    }
}
