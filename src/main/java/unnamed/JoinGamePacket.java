/*
 * Describes a player's entry into a world: entity id, a game mode and hardcore flag packed into
 * one byte, max players, difficulty, view distance, level type name and a reduced-debug flag.
 * write and read keep the same field order, and handle dispatches to a PacketHandler.
 */
package unnamed;

public class JoinGamePacket implements Packet {
	private int entityId;
	private Difficulty gameMode;
	private GameMode dimension;
	private GeneratorType levelType;
	private int maxPlayers;
	private int viewDistance;
	private boolean reducedDebugInfo;
	private boolean hardcore;

	public JoinGamePacket() {
	}

	public JoinGamePacket(final int entityId, final GameMode dimensionIn, final boolean hardcoreIn,
			final int maxPlayers, final Difficulty difficultyIn, final int viewDistance, final GeneratorType levelTypeIn,
			final boolean reducedDebugInfoIn) {
		this.entityId = entityId;
		this.maxPlayers = maxPlayers;
		// The difficulty argument is kept in the field named gameMode and the game mode in
		// dimension, and the getters return them under those names.
		this.gameMode = difficultyIn;
		this.dimension = dimensionIn;
		this.hardcore = hardcoreIn;
		this.viewDistance = viewDistance;
		this.levelType = levelTypeIn;
		this.reducedDebugInfo = reducedDebugInfoIn;
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.entityId = buf.readInt();
		final short b0 = buf.readUnsignedByte();
		// bit 8 of this byte carries the hardcore flag
		this.hardcore = ((b0 & 0x8) == 0x8);
		// The mask clears only the 0x8 bit, so what remains is the game mode id. For example, byte
		// 9 gives hardcore true and id 1.
		this.dimension = GameMode.byId(b0 & 0xFFFFFFF7);
		// Read as a signed byte, so only values 0 to 127 round-trip; 200 would come back as -56.
		this.maxPlayers = buf.readByte();
		this.gameMode = Difficulty.byId(buf.readUnsignedByte());
		// Read unsigned, so view distance covers 0 to 255.
		this.viewDistance = buf.readUnsignedByte();
		// The name is read with a 16-character limit. An unknown name, for which fromName returns
		// null, falls back to GeneratorType.normal.
		this.levelType = GeneratorType.fromName(buf.readString(16));
		if (this.levelType == null) {
			this.levelType = GeneratorType.normal;
		}
		this.reducedDebugInfo = buf.readBoolean();
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeInt(this.entityId);
		// Game mode ids must stay below 8 so they never overlap the hardcore bit. For example, id
		// 1 with hardcore set writes 1 | 0x8 = 9.
		int i = this.dimension.getId();
		if (this.hardcore) {
			i |= 0x8;
		}
		buf.writeByte(i);
		buf.writeByte(this.maxPlayers);
		buf.writeByte(this.gameMode.getId());
		buf.writeByte(this.viewDistance);
		buf.writeString(this.levelType.getName());
		buf.writeBoolean(this.reducedDebugInfo);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((PacketHandler) packetListener);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public boolean isHardcore() {
		return this.hardcore;
	}

	public GameMode getDimension() {
		return this.dimension;
	}

	public Difficulty getGameMode() {
		return this.gameMode;
	}

	public int getMaxPlayers() {
		return this.maxPlayers;
	}

	public GeneratorType getLevelType() {
		return this.levelType;
	}

	public int getViewDistance() {
		return this.viewDistance;
	}

	public boolean isReducedDebugInfo() {
		return this.reducedDebugInfo;
	}

	public void accept(final PacketHandler worldPacketVisitor) {
		worldPacketVisitor.visit(this);
	}
}
