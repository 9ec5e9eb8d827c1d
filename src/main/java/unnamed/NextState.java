package unnamed;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.BiMap;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The states a connection passes through: the handshake, then status or login, then play. Each
 * state knows its packet classes and their ids, one table for each direction.
 */
public enum NextState {
   HANDSHAKING(-1),
   PLAY(0),
   STATUS(1),
   LOGIN(2);

   private static final NextState[] BY_ID = new NextState[4];
   private static final Map<Class<? extends Packet>, NextState> STATES_BY_CLASS = Maps.newHashMap();
   private final int id;
   private final Map<PacketDirection, BiMap<Integer, Class<? extends Packet>>> packets = Maps.newEnumMap(PacketDirection.class);

   NextState(int id) {
      this.id = id;
   }

   private void register(PacketDirection direction, int packetId, Class<? extends Packet> packetClass) {
      BiMap<Integer, Class<? extends Packet>> table = this.packets.get(direction);

      if (table == null) {
         table = HashBiMap.create();
         this.packets.put(direction, table);
      }

      if (table.containsValue(packetClass) || STATES_BY_CLASS.containsKey(packetClass)) {
         throw new IllegalArgumentException(direction + " packet " + packetClass + " is already known to a state");
      } else {
         table.put(packetId, packetClass);
         STATES_BY_CLASS.put(packetClass, this);
      }
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name();
   }

   /**
    * A new, empty packet of the class with this id, or null when the id is unknown here.
    */
   public Packet getPacket(PacketDirection direction, int packetId) throws InstantiationException, IllegalAccessException {
      BiMap<Integer, Class<? extends Packet>> table = this.packets.get(direction);
      Class<? extends Packet> packetClass = table == null ? null : table.get(packetId);
      return packetClass == null ? null : packetClass.newInstance();
   }

   /**
    * Null when the packet's class is not registered for this direction.
    */
   public Integer getPacketId(PacketDirection direction, Packet packet) {
      BiMap<Integer, Class<? extends Packet>> table = this.packets.get(direction);
      return table == null ? null : table.inverse().get(packet.getClass());
   }

   public static NextState byId(int id) {
      return id >= -1 && id <= 2 ? BY_ID[id + 1] : null;
   }

   public static NextState fromPacket(Packet packet) {
      return STATES_BY_CLASS.get(packet.getClass());
   }

   static {
      PacketDirection in = PacketDirection.SERVERBOUND;
      PacketDirection out = PacketDirection.CLIENTBOUND;
      HANDSHAKING.register(in, 0x00, HandshakePacket.class);

      PLAY.register(out, 0x00, PingPacket.class);
      PLAY.register(out, 0x01, JoinGamePacket.class);
      PLAY.register(out, 0x02, UseItemPacket.class);
      PLAY.register(out, 0x03, TimeUpdatePacket.class);
      PLAY.register(out, 0x04, SetWindowSlotPacket.class);
      PLAY.register(out, 0x05, ItemIdPacket.class);
      PLAY.register(out, 0x06, UpdateHealth.class);
      PLAY.register(out, 0x07, EntityData.class);
      PLAY.register(out, 0x08, PositionData.class);
      PLAY.register(out, 0x09, ByteValueData.class);
      PLAY.register(out, 0x0A, EntityRef.class);
      PLAY.register(out, 0x0B, SlotData.class);
      PLAY.register(out, 0x0C, EntitySpawnPacket.class);
      PLAY.register(out, 0x0D, IntPairData.class);
      PLAY.register(out, 0x0E, ItemEntityPacket.class);
      PLAY.register(out, 0x0F, MobSpawnPacket.class);
      PLAY.register(out, 0x10, NamedItemData.class);
      PLAY.register(out, 0x12, BaseEntityData.class);
      PLAY.register(out, 0x13, IntArrayData.class);
      PLAY.register(out, 0x14, EntityMovePacket.class);
      PLAY.register(out, 0x15, RelativeMovePacket.class);
      PLAY.register(out, 0x16, EntityMovePacket.Look.class);
      PLAY.register(out, 0x17, EntityMovePacket.LookMove.class);
      PLAY.register(out, 0x18, TimedEntityData.class);
      PLAY.register(out, 0x19, EntityVariantPacket.class);
      PLAY.register(out, 0x1A, EntityFlagsPacket.class);
      PLAY.register(out, 0x1B, PairedEntityPacket.class);
      PLAY.register(out, 0x1C, EntryListPacket.class);
      PLAY.register(out, 0x1D, LightInfoPacket.class);
      PLAY.register(out, 0x1E, EntityStatusPacket.class);
      PLAY.register(out, 0x1F, ExperiencePacket.class);
      PLAY.register(out, 0x20, UpdateAttributesPacket.class);
      PLAY.register(out, 0x21, ChunkDataPacket.class);
      PLAY.register(out, 0x22, MultiBlockChangePacket.class);
      PLAY.register(out, 0x23, BlockChangePacket.class);
      PLAY.register(out, 0x24, BlockActionPacket.class);
      PLAY.register(out, 0x25, BlockAction.class);
      PLAY.register(out, 0x26, ChunkBulk.class);
      PLAY.register(out, 0x27, Explosion.class);
      PLAY.register(out, 0x28, Effect.class);
      PLAY.register(out, 0x29, SoundEffect.class);
      PLAY.register(out, 0x2A, ParticleEffect.class);
      PLAY.register(out, 0x2B, SetExperience.class);
      PLAY.register(out, 0x2C, EntityTeleport.class);
      PLAY.register(out, 0x2D, NamedSlot.class);
      PLAY.register(out, 0x2E, CloseWindow.class);
      PLAY.register(out, 0x2F, SetSlot.class);
      PLAY.register(out, 0x30, WindowItems.class);
      PLAY.register(out, 0x31, WindowProperty.class);
      PLAY.register(out, 0x32, ConfirmTransaction.class);
      PLAY.register(out, 0x33, PositionedItems.class);
      PLAY.register(out, 0x34, MapData.class);
      PLAY.register(out, 0x35, ItemPacket.class);
      PLAY.register(out, 0x36, BlockPositionPacket.class);
      PLAY.register(out, 0x37, CountMapPacket.class);
      PLAY.register(out, 0x38, PlayerInfoPacket.class);
      PLAY.register(out, 0x39, PlayerAbilitiesPacket3.class);
      PLAY.register(out, 0x3A, StringArrayPacket.class);
      PLAY.register(out, 0x3B, ObjectivePacket2.class);
      PLAY.register(out, 0x3C, TeamPacket.class);
      PLAY.register(out, 0x3D, DisplayObjectivePacket.class);
      PLAY.register(out, 0x3E, TeamUpdatePacket.class);
      PLAY.register(out, 0x3F, CustomPayloadPacket.class);
      PLAY.register(out, 0x40, ChatPacket2.class);
      PLAY.register(out, 0x41, DifficultyPacket.class);
      PLAY.register(out, 0x42, SlotPacket.class);
      PLAY.register(out, 0x43, EntityReferencePacket.class);
      PLAY.register(out, 0x44, MovementPacket.class);
      PLAY.register(out, 0x45, TypedMessage.class);
      PLAY.register(out, 0x46, IntValuePacket.class);
      PLAY.register(out, 0x47, PairPacket.class);
      PLAY.register(out, 0x48, LinkPacket.class);
      PLAY.register(out, 0x49, ItemStackPacket.class);

      PLAY.register(in, 0x00, CounterPacket.class);
      PLAY.register(in, 0x01, DisconnectPacket.class);
      PLAY.register(in, 0x02, SpawnEntityPacket.class);
      PLAY.register(in, 0x03, PlayerPacket.class);
      PLAY.register(in, 0x04, PlayerPositionPacket.class);
      PLAY.register(in, 0x05, PlayerRotationPacket.class);
      PLAY.register(in, 0x06, PlayerPositionRotationPacket.class);
      PLAY.register(in, 0x07, ActionPacket.class);
      PLAY.register(in, 0x08, PositionedColor.class);
      PLAY.register(in, 0x09, ValuePacket.class);
      PLAY.register(in, 0x0A, EmptyPacket.class);
      PLAY.register(in, 0x0B, EffectPacket.class);
      PLAY.register(in, 0x0C, PlayerAbilitiesPacket.class);
      PLAY.register(in, 0x0D, ByteValuePacket.class);
      PLAY.register(in, 0x0E, ClickWindowPacket.class);
      PLAY.register(in, 0x0F, ConfirmTransactionPacket.class);
      PLAY.register(in, 0x10, SetSlotPacket.class);
      PLAY.register(in, 0x11, TwoBytePacket.class);
      PLAY.register(in, 0x12, EquipmentPacket.class);
      PLAY.register(in, 0x13, PlayerAbilitiesPacket2.class);
      PLAY.register(in, 0x14, ChatPacket.class);
      PLAY.register(in, 0x15, TitlePacket.class);
      PLAY.register(in, 0x16, ContainerPacket.class);
      PLAY.register(in, 0x17, PluginMessagePacket.class);
      PLAY.register(in, 0x18, EntityUuidPacket.class);
      PLAY.register(in, 0x19, ObjectivePacket.class);

      STATUS.register(in, 0x00, EmptyPacket2.class);
      STATUS.register(out, 0x00, JsonPacket.class);
      STATUS.register(in, 0x01, TimestampPacket.class);
      STATUS.register(out, 0x01, CounterPacket2.class);

      LOGIN.register(out, 0x00, LoginDisconnectPacket.class);
      LOGIN.register(out, 0x01, EncryptionRequest.class);
      LOGIN.register(out, 0x02, LoginSuccess.class);
      LOGIN.register(out, 0x03, IdPacket.class);
      LOGIN.register(in, 0x00, LoginStartPacket.class);
      LOGIN.register(in, 0x01, EncryptionResponsePacket.class);

      for (NextState state : values()) {
         BY_ID[state.id + 1] = state;
      }
   }
}
