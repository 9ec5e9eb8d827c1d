/*
 * Command sender bound to one MinecartTNTVariant, answering position, world and entity queries
 * from that cart's current fields and pushing its key and message into the cart's data watcher
 * whenever the message is set.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class ControllerImpl extends PersistentSender
{
    final MinecartTNTVariant owner;
    
    @Override
    public Entity getCommandSenderEntity() {
        return this.owner;
    }
    
    @Override
    public Vec3 getPositionVector() {
        return new Vec3(this.owner.posX, this.owner.posY, this.owner.posZ);
    }
    
    @Override
    public int getId() {
        return 1;
    }
    
    @Override
    public BlockPos getPosition() {
        // Y is raised by half a block before the position is built, while X and Z are passed
        // through unchanged.
        return new BlockPos(this.owner.posX, this.owner.posY + 0.5, this.owner.posZ);
    }
    
    @Override
    public World getEntityWorld() {
        return this.owner.world;
    }
    
    @Override
    public void encode(final ByteBuf buf) {
        buf.writeInt(this.owner.getEntityId());
    }
    
    @Override
    public void onMessageSet() {
        // Slots 23 and 24 are the ones the cart registers in entityInit and reads back in
        // onDataChanged; the message is stored as JSON text.
        this.owner.getDataWatcher().updateObject(23, this.getKey());
        this.owner.getDataWatcher().updateObject(24, ComponentJson.toJson(this.getMessage()));
    }
    
    ControllerImpl(final MinecartTNTVariant owner) {
        super();
        this.owner = owner;
    }
}
