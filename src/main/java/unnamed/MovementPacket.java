/*
 * Carries one kind of update for a MovementVisitor: its values are copied from a visitor's
 * getters, serialized by kind, and replayed onto another visitor by apply. The kind is written
 * first and selects which fields follow. SIZE sends only the target size. TRANSITION sends the
 * current size, the target size and the duration. CENTER sends the two center coordinates.
 * WARNING_TIME and WARNING_BLOCKS each send a single VarInt. INITIALIZE sends all eight values.
 * read, write and apply must keep the same field sets and order for each kind. On the receiving
 * side, fields outside a kind keep their defaults.
 */
package unnamed;

public class MovementPacket
implements Packet {
    /**
     * Target size from getTargetSize. It is sent for SIZE, TRANSITION and INITIALIZE.
     */
    private double primaryValue;
    /**
     * Center X from getCenterX. It is sent for CENTER and INITIALIZE.
     */
    private double rangeStart;
    /**
     * Taken from getAbsoluteMaxSizeValue and sent only for INITIALIZE.
     */
    private int stepCount;
    /**
     * Warning time, sent for WARNING_TIME and INITIALIZE.
     */
    private int level;
    /**
     * Time until resize. In INITIALIZE, a value above zero makes apply start a transition instead
     * of setting a fixed size.
     */
    private long duration;
    /**
     * Current size from getSizeNow, used as the start of a transition.
     */
    private double secondaryValue;
    /**
     * Warning blocks value, sent for WARNING_BLOCKS and INITIALIZE.
     */
    private int mode;
    private MovementKind kind;
    /**
     * Center Z from getCenterZ.
     */
    private double rangeEnd;

    public MovementPacket() {
    }

    /**
     * Replays the packet onto the visitor, using only the fields its kind carries.
     */
    public void apply(MovementVisitor movementVisitor) {
        switch (this.kind) {
            case SIZE: {
                movementVisitor.setSize(this.primaryValue);
                break;
            }
            case TRANSITION: {
                // The arguments go in the order current size, target size, duration, which is the
                // TRANSITION wire order.
                movementVisitor.transitionSize(this.secondaryValue, this.primaryValue, this.duration);
                break;
            }
            case CENTER: {
                movementVisitor.setCenter(this.rangeStart, this.rangeEnd);
                break;
            }
            case WARNING_TIME: {
                movementVisitor.setWarningTime(this.level);
                break;
            }
            case WARNING_BLOCKS: {
                movementVisitor.setWarningBlocksValue(this.mode);
                break;
            }
            // INITIALIZE sets the center first, then chooses a transition or a fixed size by
            // duration. For example, duration 0 calls setSize(primaryValue), while duration 1000
            // calls transitionSize(secondaryValue, primaryValue, 1000).
            case INITIALIZE: {
                movementVisitor.setCenter(this.rangeStart, this.rangeEnd);
                if (this.duration > 0L) {
                    movementVisitor.transitionSize(this.secondaryValue, this.primaryValue, this.duration);
                } else {
                    movementVisitor.setSize(this.primaryValue);
                }
                movementVisitor.setAbsoluteMaxSize(this.stepCount);
                movementVisitor.setWarningTime(this.level);
                movementVisitor.setWarningBlocksValue(this.mode);
            }
        }
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        // The kind goes first because read needs it to know which fields follow.
        packetBuffer.writeEnum(this.kind);
        switch (this.kind) {
            case SIZE: {
                packetBuffer.writeDouble(this.primaryValue);
                break;
            }
            case TRANSITION: {
                packetBuffer.writeDouble(this.secondaryValue);
                packetBuffer.writeDouble(this.primaryValue);
                packetBuffer.writeVarLong(this.duration);
                break;
            }
            case CENTER: {
                packetBuffer.writeDouble(this.rangeStart);
                packetBuffer.writeDouble(this.rangeEnd);
                break;
            }
            case WARNING_TIME: {
                packetBuffer.writeVarInt(this.level);
                break;
            }
            case WARNING_BLOCKS: {
                packetBuffer.writeVarInt(this.mode);
                break;
            }
            // This order must match read exactly: center X, center Z, current size, target size,
            // duration, max size, warning time, warning blocks.
            case INITIALIZE: {
                packetBuffer.writeDouble(this.rangeStart);
                packetBuffer.writeDouble(this.rangeEnd);
                packetBuffer.writeDouble(this.secondaryValue);
                packetBuffer.writeDouble(this.primaryValue);
                packetBuffer.writeVarLong(this.duration);
                packetBuffer.writeVarInt(this.stepCount);
                packetBuffer.writeVarInt(this.level);
                packetBuffer.writeVarInt(this.mode);
            }
        }
    }

    /**
     * Captures every value from the visitor whatever the kind; write then sends only the subset
     * that the kind needs.
     */
    public MovementPacket(MovementVisitor movementVisitor, MovementKind movementKind) {
        this.kind = movementKind;
        this.rangeStart = movementVisitor.getCenterX();
        this.rangeEnd = movementVisitor.getCenterZ();
        this.secondaryValue = movementVisitor.getSizeNow();
        this.primaryValue = movementVisitor.getTargetSize();
        this.duration = movementVisitor.getTimeUntilResize();
        this.stepCount = movementVisitor.getAbsoluteMaxSizeValue();
        this.level = movementVisitor.getWarningTimeValue();
        this.mode = movementVisitor.getWarningBlocks();
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        // The kind read here decides how many further bytes this packet consumes.
        this.kind = packetBuffer.readEnum(MovementKind.class);
        switch (this.kind) {
            case SIZE: {
                this.primaryValue = packetBuffer.readDouble();
                break;
            }
            case TRANSITION: {
                this.secondaryValue = packetBuffer.readDouble();
                this.primaryValue = packetBuffer.readDouble();
                this.duration = packetBuffer.readVarLong();
                break;
            }
            case CENTER: {
                this.rangeStart = packetBuffer.readDouble();
                this.rangeEnd = packetBuffer.readDouble();
                break;
            }
            case WARNING_TIME: {
                this.level = packetBuffer.readVarInt();
                break;
            }
            case WARNING_BLOCKS: {
                this.mode = packetBuffer.readVarInt();
                break;
            }
            case INITIALIZE: {
                this.rangeStart = packetBuffer.readDouble();
                this.rangeEnd = packetBuffer.readDouble();
                this.secondaryValue = packetBuffer.readDouble();
                this.primaryValue = packetBuffer.readDouble();
                this.duration = packetBuffer.readVarLong();
                this.stepCount = packetBuffer.readVarInt();
                this.level = packetBuffer.readVarInt();
                this.mode = packetBuffer.readVarInt();
            }
        }
    }
}
