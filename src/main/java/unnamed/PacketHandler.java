/*
 * Client-side dispatch target for many packet types. Each packet's handle casts the listener to
 * this interface and calls accept, and overload resolution on the packet's static type selects the
 * matching visit. A concrete implementation must define every overload.
 */
package unnamed;

public interface PacketHandler extends PacketListener {
    public void visit(CustomPayloadPacket packet);

    public void visit(Explosion packet);

    public void visit(MapData packet);

    public void visit(LinkPacket packet);

    public void visit(StringArrayPacket packet);

    public void visit(JoinGamePacket packet);

    /**
     * BlockActionPacket arrives with its block id already masked to 12 bits and both action values
     * in 0 to 255.
     */
    public void visit(BlockActionPacket packet);

    public void visit(PlayerAbilitiesPacket3 packet);

    public void visit(CloseWindow packet);

    /**
     * The status value here is in 0 to 255, as read from an unsigned byte.
     */
    public void visit(EntityStatusPacket packet);

    public void visit(PingPacket packet);

    public void visit(ChatPacket2 packet);

    public void visit(EntitySpawnPacket packet);

    public void visit(EntryListPacket packet);

    public void visit(SlotPacket packet);

    public void visit(TimeUpdatePacket packet);

    public void visit(DifficultyPacket packet);

    public void visit(LightInfoPacket packet);

    public void visit(PairedEntityPacket packet);

    public void visit(ParticleEffect packet);

    public void visit(TeamPacket packet);

    public void visit(SoundEffect packet);

    public void visit(DisplayObjectivePacket packet);

    public void visit(NamedSlot packet);

    public void visit(PlayerInfoPacket packet);

    public void visit(WindowItems packet);

    public void visit(TeamUpdatePacket packet);

    public void visit(TimedEntityData packet);

    public void visit(MobSpawnPacket packet);

    public void visit(PositionData packet);

    /**
     * Each record resolves its full position through this packet's chunkCoords, so the records
     * depend on this packet's state.
     */
    public void visit(MultiBlockChangePacket packet);

    public void visit(Effect packet);

    public void visit(BlockAction packet);

    public void visit(ItemIdPacket packet);

    public void visit(BaseEntityData packet);

    public void visit(RelativeMovePacket packet);

    public void visit(SetExperience packet);

    public void visit(PositionedItems packet);

    public void visit(EntityMovePacket packet);

    public void visit(IntPairData packet);

    public void visit(PairPacket packet);

    public void visit(ItemPacket packet);

    public void visit(EntityVariantPacket packet);

    public void visit(SlotData packet);

    public void visit(EntityTeleport packet);

    public void visit(IntArrayData packet);

    public void visit(ChunkBulk packet);

    public void visit(SetSlot packet);

    public void visit(NamedItemData packet);

    public void visit(UpdateHealth packet);

    public void visit(TypedMessage packet);

    public void visit(ByteValueData packet);

    public void visit(ItemStackPacket packet);

    /**
     * Modifiers rebuilt by read share one fixed name, since the wire carries no modifier names.
     */
    public void visit(UpdateAttributesPacket packet);

    public void visit(EntityData packet);

    public void visit(MovementPacket packet);

    /**
     * The state comes from an index lookup in Block.stateIds, so it reflects whatever table the
     * receiver holds.
     */
    public void visit(BlockChangePacket packet);

    public void visit(ItemEntityPacket packet);

    public void visit(ConfirmTransaction packet);

    public void visit(EntityFlagsPacket packet);

    public void visit(UseItemPacket packet);

    public void visit(IntValuePacket packet);

    public void visit(WindowProperty packet);

    public void visit(SetWindowSlotPacket packet);

    public void visit(CountMapPacket packet);

    /**
     * Fields arrive already matched to the wire order bar, level, total.
     */
    public void visit(ExperiencePacket packet);

    /**
     * The data bytes stay packed as received, and getPrimaryBitMask tells which sections they
     * hold.
     */
    public void visit(ChunkDataPacket packet);

    public void visit(EntityRef packet);

    public void visit(BlockPositionPacket packet);

    public void visit(ObjectivePacket2 packet);

    public void visit(EntityReferencePacket packet);
}
