/*
 * Receives packets by double dispatch. A packet's handle casts the PacketListener to this
 * interface and calls accept, which picks the visit overload matching the packet's static type. A
 * concrete implementation must define every overload. A packet that casts to this type fails with
 * ClassCastException when given a listener that does not implement it.
 */
package unnamed;

public interface GamePacketVisitor extends PacketListener {
    public void visit(PlayerAbilitiesPacket2 packet);

    public void visit(CounterPacket packet);

    public void visit(ByteValuePacket packet);

    public void visit(PluginMessagePacket packet);

    public void visit(ChatPacket packet);

    public void visit(EquipmentPacket packet);

    public void visit(SpawnEntityPacket packet);

    public void visit(ObjectivePacket packet);

    /**
     * The position, rotation and combined movement packets all arrive here through
     * PlayerPacket.accept, so this overload must check isHasPos and isHasRot.
     */
    public void visit(PlayerPacket packet);

    public void visit(TwoBytePacket packet);

    public void visit(TitlePacket packet);

    public void visit(ConfirmTransactionPacket packet);

    public void visit(SetSlotPacket packet);

    public void visit(EntityUuidPacket packet);

    public void visit(ActionPacket packet);

    public void visit(PlayerAbilitiesPacket packet);

    public void visit(EmptyPacket packet);

    public void visit(ContainerPacket packet);

    public void visit(PositionedColor packet);

    public void visit(ClickWindowPacket packet);

    public void visit(EffectPacket packet);

    public void visit(DisconnectPacket packet);

    public void visit(ValuePacket packet);
}
