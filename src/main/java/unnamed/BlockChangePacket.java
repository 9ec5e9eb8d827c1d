/*
 * Sends one block position together with the block state found there. The state travels as its
 * index in Block.stateIds and is looked up in that same table on read, so both sides need
 * identical tables.
 */
package unnamed;

public class BlockChangePacket implements Packet {
    private BlockPos position;
    private BlockState2 blockState;

    public void accept(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.position = buffer.readBlockPos();
        this.blockState = (BlockState2)Block.stateIds.getAt(buffer.readVarInt());
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((PacketHandler)message);
    }

    public BlockState2 getBlockState() {
        return this.blockState;
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeBlockPos(this.position);
        buffer.writeVarInt(Block.stateIds.indexOf(this.blockState));
    }

    /**
     * The world's state is captured at construction, so later changes to that block are not
     * carried by this packet.
     */
    public BlockChangePacket(World world, BlockPos blockPos) {
        this.position = blockPos;
        this.blockState = world.getBlockState(this.position);
    }

    public BlockChangePacket() {
    }

    public BlockPos getPosition() {
        return this.position;
    }
}
