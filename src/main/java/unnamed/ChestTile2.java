/*
 * Tracks how many viewers a chest block has and animates its lid openness between 0 and 1 by 0.1
 * per refresh. Every change to the viewer count is broadcast as block event 1 with the count as
 * data. canConnectTo applies that same event back to viewers, and refresh re-sends the count
 * periodically. A sound plays when the lid starts opening from shut and another when the closing
 * lid passes the halfway point.
 */
package unnamed;

public class ChestTile2 extends TileEntity implements Refreshable {

    public int viewers;
    public float openness;
    public float prevOpenness;
    private int tickCounter;

    @Override
    public void refresh() {
        // % and * share precedence and apply left to right, so this is (count % 20) * 4. It is
        // zero on every twentieth call.
        if (++this.tickCounter % 20 * 4 == 0) {
            world.addBlockEvent(position, Blocks.CHEST, 1, this.viewers);
        }
        this.prevOpenness = this.openness;
        int x = this.position.getX();
        int y = this.position.getY();
        int z = this.position.getZ();
        float speed = 0.1F;

        // Plays only on the first call of an opening, while the lid is still fully shut.
        if (this.viewers > 0 && this.openness == 0.0F) {
            this.world.playSound((double) x + 0.5D, (double) y + 0.5D,
                    (double) z + 0.5D, StringTableQ.strings[0x35E2 & ~0x7600], 0.5F,
                    this.world.rand.nextFloat() * 0.1F + 0.9F);
        }

        // Animation runs only when the lid is away from its rest position: open with no viewers,
        // or not fully open with viewers.
        if (this.viewers == 0 && this.openness > 0.0F || this.viewers > 0
                && this.openness < 1.0F) {
            float prevOpennessCopy = this.openness;

            if (this.viewers > 0) {
                this.openness += speed;
            } else {
                this.openness -= speed;
            }

            if (this.openness > 1.0F) {
                this.openness = 1.0F;
            }

            float factor = 0.5F;

            // Detects a downward crossing of 0.5, for example 0.5 to 0.4. Only closing moves the
            // value down.
            if (this.openness < factor && prevOpennessCopy >= factor) {
                this.world.playSound((double) x + 0.5D, (double) y + 0.5D,
                        (double) z + 0.5D,
                        StringTableQ.strings[0x51F3 & 0xFEF], 0.5F,
                        this.world.rand.nextFloat() * 0.1F + 0.9F);
            }

            // The lower clamp comes after the crossing test, so a step that overshoots below 0
            // still triggers the sound.
            if (this.openness < 0.0F) {
                this.openness = 0.0F;
            }
        }
    }

    /**
     * The new count is broadcast as event 1, which canConnectTo turns back into the viewers value.
     */
    public void decrementViewers() {
        --viewers;
        world
                .addBlockEvent(position, Blocks.CHEST, 1, viewers);
    }

    @Override
    public void invalidate() {
        clearCache();
        super.invalidate();
    }

    @Override
    public boolean canConnectTo(int id, int value) {
        // Event id 1 replaces viewers and reports that it was handled. Other ids go to the
        // superclass.
        if (id == 1) {
            viewers = value;
            return true;
        } else {
            return super.canConnectTo(id, value);
        }
    }

    public boolean canPlayerUse(EntityPlayer player) {
        // Usable only while this instance is still the block entity at its position and the player
        // is within 8 blocks (64 is 8 squared) of the block centre.
        return world.getTileEntity(position) == this && player.getDistanceSqToPoint(
                position.getX() + 0.5, position.getY()
                        + 0.5, position.getZ() + 0.5) <= 64.0;

    }

    public void incrementViewers() {
        ++viewers;
        world
                .addBlockEvent(position, Blocks.CHEST, 1, viewers);
    }
}
