/*
 * Adds three doubles ahead of the base on-ground byte, in the order x, z, y on both write and
 * read. Both constructors set hasPos, so a packet that is read in also reports having a position.
 */
package unnamed;

public class PlayerPositionPacket extends PlayerPacket {
    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.z);
        buffer.writeDouble(this.y);
        super.write(buffer);
    }

    @Override
    public void handle(PacketListener message) {
        super.accept((GamePacketVisitor)message);
    }

    /**
     * The parameters run x, z, y, matching the wire order.
     */
    public PlayerPositionPacket(double x, double z, double y, boolean onGround) {
        this.x = x;
        this.z = z;
        this.y = y;
        this.onGround = onGround;
        this.hasPos = true;
    }

    public PlayerPositionPacket() {
        this.hasPos = true;
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.x = buffer.readDouble();
        this.z = buffer.readDouble();
        this.y = buffer.readDouble();
        super.read(buffer);
    }
}
