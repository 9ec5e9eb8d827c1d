/*
 * Carries four ability flags and two speeds. write packs the flags into one byte (creative 1,
 * invulnerable 2, allow flying 4, flying 8), followed by walk speed and then fly speed as floats.
 * read unpacks them in the same order through the setters. The one-argument constructor copies all
 * six values from a DecayConfig.
 */
package unnamed;

public class PlayerAbilitiesPacket3
implements Packet {
    private boolean invulnerable;
    private boolean flying;
    private float flySpeed;
    private float walkSpeed;
    private boolean allowFlying;
    private boolean creative;

    public void setWalkSpeed(float f) {
        this.walkSpeed = f;
    }

    public void setCreative(boolean bl) {
        this.creative = bl;
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public float getFlySpeed() {
        return this.flySpeed;
    }

    public boolean isCreative() {
        return this.creative;
    }

    public void setFlying(boolean bl) {
        this.flying = bl;
    }

    public void setInvulnerable(boolean bl) {
        this.invulnerable = bl;
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    /**
     * Copies the four flags from config fields and the two speeds from its getters; the config
     * itself is not kept.
     */
    public PlayerAbilitiesPacket3(DecayConfig playerAbilities) {
        this.setCreative(playerAbilities.isCreativeMode);
        this.setInvulnerable(playerAbilities.invulnerable);
        this.setAllowFlying(playerAbilities.allowFlying);
        this.setFlying(playerAbilities.flying);
        this.setWalkSpeed(playerAbilities.getWalkSpeed());
        this.setFlySpeed(playerAbilities.getFlySpeed());
    }

    public boolean isAllowFlying() {
        return this.allowFlying;
    }

    public void setAllowFlying(boolean bl) {
        this.allowFlying = bl;
    }

    public void setFlySpeed(float f) {
        this.flySpeed = f;
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        // the four flags are packed into a single byte
        byte by = packetBuffer.readByte();
        // Each bit test is true when its bit is set. For example, byte 13 (8+4+1) gives creative,
        // allow flying and flying true, and invulnerable false.
        this.setCreative((by & 1) > 0);
        this.setInvulnerable((by & 2) > 0);
        this.setAllowFlying((by & 4) > 0);
        this.setFlying((by & 8) > 0);
        // Walk speed is read before fly speed, matching write.
        this.setWalkSpeed(packetBuffer.readFloat());
        this.setFlySpeed(packetBuffer.readFloat());
    }

    public boolean isFlying() {
        return this.flying;
    }

    public float getWalkSpeed() {
        return this.walkSpeed;
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        // Bits start cleared, so a false flag leaves its bit at 0. For example, creative and
        // flying both true yield 1|8 = 9.
        byte by = 0;
        if (this.isCreative()) {
            by = (byte)(by | 1);
        }
        if (this.isInvulnerable()) {
            by = (byte)(by | 2);
        }
        if (this.isAllowFlying()) {
            by = (byte)(by | 4);
        }
        if (this.isFlying()) {
            by = (byte)(by | 8);
        }
        packetBuffer.writeByte(by);
        packetBuffer.writeFloat(this.walkSpeed);
        packetBuffer.writeFloat(this.flySpeed);
    }

    public PlayerAbilitiesPacket3() {
    }
}
