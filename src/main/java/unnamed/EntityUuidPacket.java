/*
 * Carries one entity UUID instead of entity data; the receiver turns it back into an entity by
 * looking it up in a world.
 */
package unnamed;

import java.util.UUID;

public class EntityUuidPacket implements Packet {
	private UUID uuid;

	public EntityUuidPacket() {
	}

	public EntityUuidPacket(final UUID uuid) {
		this.uuid = uuid;
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.uuid = buf.readUuid();
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeUuid(this.uuid);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}

	/**
	 * The result is whatever getEntityByUuid returns for this UUID in the given world.
	 */
	public Entity resolveEntity(final ServerWorld worldClientIn) {
		return worldClientIn.getEntityByUuid(this.uuid);
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}
}
