/*
 * Acts as a PersistentSender bound to one TileHolder. Its world and position come from the holder,
 * and it reports no entity. setKey stores the key through the superclass and then calls
 * holder.updateWorld. onMessageSet marks the block for update, and encode writes the block
 * position.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class TileHolderState extends PersistentSender {

    final TileHolder holder;
    TileHolderState(TileHolder tileHolder) {
        holder = tileHolder;
    }

    @Override
    public void setKey(String s) {
        super.setKey(s);
        holder.updateWorld();
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Entity getCommandSenderEntity() {
        return null;
    }

    @Override
    public Vec3 getPositionVector() {
        // Reports the centre of the block rather than its corner.
        return new Vec3(holder.position.getX() + 0.5,
            holder.position.getY() + 0.5,
            holder.position.getZ() + 0.5);
    }

    @Override
    public void onMessageSet() {
        holder.getWorld().markBlockForUpdate(holder.position);
    }

    @Override
    public World getEntityWorld() {
        return holder.getWorld();
    }

    @Override
    public BlockPos getPosition() {
        return holder.position;
    }

    @Override
    public void encode(ByteBuf buf) {
        // Writes x, y and z as three 4-byte ints, 12 bytes in that order, which any decoder must
        // read back in the same order.
        buf.writeInt(holder.position.getX());
        buf.writeInt(holder.position.getY());
        buf.writeInt(holder.position.getZ());
    }
}
