/*
 * Carries an action state, a block position and a direction as one packet. Write and read handle
 * them in the same order: the enum, then the position, then the direction's index as one byte.
 * handle casts the listener to GamePacketVisitor and dispatches through accept, so any other
 * listener type fails with ClassCastException.
 */
package unnamed;

public class ActionPacket implements Packet {
    private BlockPos position;
    private Direction flags;
    private ActionState type;

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeEnum(this.type);
        buffer.writeBlockPos(this.position);
        buffer.writeByte(this.flags.getIndex());
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.type = buffer.readEnum(ActionState.class);
        this.position = buffer.readBlockPos();
        this.flags = Direction.byIndex(buffer.readUnsignedByte());
    }

    public ActionState getType() {
        return this.type;
    }

    public void accept(GamePacketVisitor gamePacketVisitor) {
        gamePacketVisitor.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((GamePacketVisitor)message);
    }

    public Direction getFlags() {
        return this.flags;
    }

    public BlockPos getPosition() {
        return this.position;
    }

    /**
     * The constructor takes type, position, direction, which matches the wire order. The fields
     * are assigned by name, so the order of their declarations plays no part.
     */
    public ActionPacket(ActionState actionState, BlockPos blockPos, Direction direction) {
        this.type = actionState;
        this.position = blockPos;
        this.flags = direction;
    }

    public ActionPacket() {
    }
}
