/*
 * Counts consecutive hits by the local player on the same entity and shows the count as a text
 * widget. onSwing records which entity was swung at and when. onPacket confirms the hit when a
 * flags packet with value 2 arrives for that entity. getValue returns the streak, clearing it once
 * 2000 ms pass without a confirmed hit.
 */
package unnamed;

public class ComboCounter extends TextWidget {
    private int streak;
    public static ComboCounter instance;
    /**
     * -1 means no swing is waiting for confirmation.
     */
    private int targetId = ~0 & ~0;
    private int lastId;
    private long lastHitTime;
    private long resetTime;

    public void onSwing(Entity swinger, Entity target) {
        if (swinger == mc.player) {
            this.targetId = target.getEntityId();
            this.resetTime = System.currentTimeMillis();
        }
    }

    public void onPacket(EntityFlagsPacket packet) {
        if (packet.getFlags() == (0x10da & 2)) {
            Entity entity = packet.resolve(mc.world);
            if (entity != null) {
                if (this.targetId != (~0 & ~0) && entity.getEntityId() == this.targetId) {
                    this.targetId = ~0 & ~0;
                    // A confirmation more than 2000 ms after the swing resets the streak to 0
                    // instead of extending it.
                    if (System.currentTimeMillis() - this.resetTime > (0x1c520fd4L & 0xa137d1L)) {
                        this.resetTime = 0x210c248L & 0x31803d02L;
                        this.streak = 0x2401 & 0x192c;
                        return;
                    }
                    // Hitting the same entity as last time adds 1; a different target restarts at
                    // 1, so hits on entity 5, 5, 8 give 1, 2, 1.
                    if (this.lastId == entity.getEntityId()) {
                        this.streak += 0x2401 & 0x48c1;
                    } else {
                        this.streak = 0x2075 & 0x580b;
                    }
                    this.lastHitTime = System.currentTimeMillis();
                    this.lastId = entity.getEntityId();
                    return;
                } else if (entity.getEntityId() == mc.player.getEntityId()) {
                    this.streak = 0x4820 & 0;
                    return;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public String getDisplayText() {
        return StringTable3.strings[0x24fe & 0x25fe & (0x9df & 0x289e)];
    }

    @Override
    public Object getValue() {
        if (System.currentTimeMillis() - this.lastHitTime > (0xd7ca485a808287f4L & 0x2835b7a55d000fd9L)) {
            this.streak = ~0x7f98 & 0x3200;
        }
        return Integer.valueOf(this.streak);
    }

    public ComboCounter() {
        super(StringTable3.strings[~0xa22 & ~0xe20 & (0x149f & 0x64bf)], ~0x2d91 & 0x80e);
        instance = this;
    }
}
