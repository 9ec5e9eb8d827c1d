/*
 * Animates a book block and gives it an optional custom name. Each refresh call turns the yaw
 * toward the nearest player within 3 blocks, or spins it slowly when there is none. The same call
 * opens or closes the cover by 0.1, clamped to 0..1, and drives the flip value toward a randomly
 * moved target with a capped, damped speed. The prev fields capture yaw, open and flip at the
 * start of each call, before they change. The custom name is written to and read from NBT and
 * backs getName, getDisplayName and the interaction screen, whose container is a BookContainer.
 */
package unnamed;

import java.util.Random;

public class BookTile extends TileEntity implements Refreshable, IInteractionObject {
    private String customName;
    private static final Random random = new Random();

    public float yaw;

    public int tickCount;
    public float open;

    public float targetYaw;

    public float flipSpeed;

    public float flip;

    public float prevFlip;

    public float targetFlip;

    public float prevYaw;
    public float prevOpen;



    @Override
    public void refresh() {
        this.prevOpen = this.open;
        this.prevYaw = this.yaw;
        // Searches from the block centre, offset by 0.5 on each axis, within a range of 3.0.
        EntityPlayer player = this.world.getClosestPlayer((float) this.position.getX() + 0.5F,
                (float) this.position.getY() + 0.5F, (float) this.position.getZ() + 0.5F, 3.0D);
        if (player != null) {
            double d0 = player.posX
                    - (double) ((float) this.position.getX() + 0.5F);
            double d1 = player.posZ
                    - (double) ((float) this.position.getZ() + 0.5F);
            // atan2(dz, dx) gives radians in (-π, π]. For example, a player straight along +Z
            // gives dx = 0 and dz = 1, so the target is π/2.
            this.targetYaw = (float) MathHelper.atan2(d1, d0);
            this.open = this.open + 0.1F;
            // While the cover is less than half open, the flip target moves on every call. After
            // that it moves only on a 1 in 40 roll.
            if (this.open < 0.5F || random.nextInt(40) == 0) {
                float f1 = this.targetFlip;

                // nextInt(4) - nextInt(4) ranges from -3 to 3. The loop repeats until the net
                // change is nonzero, so the target always moves when this branch runs.
                do {
                    this.targetFlip += (float) (random.nextInt(4) - random
                            .nextInt(4));
                } while (f1 == this.targetFlip);
            }
        } else {
            // With no player near, the target keeps rotating by 0.02 radians per call and the
            // cover closes.
            this.targetYaw += 0.02F;
            this.open = this.open - 0.1F;
        }

        // These loops bring yaw and targetYaw into [-π, π) before their difference is taken.
        while (this.yaw >= (float) Math.PI) {
            this.yaw -= (float) Math.PI * 2F;
        }

        while (this.yaw < (float) -Math.PI) {
            this.yaw += (float) Math.PI * 2F;
        }

        while (this.targetYaw >= (float) Math.PI) {
            this.targetYaw -= (float) Math.PI * 2F;
        }

        while (this.targetYaw < (float) -Math.PI) {
            this.targetYaw += (float) Math.PI * 2F;
        }

        float f2;
        // Wraps the signed difference into [-π, π) so the book turns the short way. For example,
        // yaw 3.0 and target -3.0 give a raw -6.0, which wraps to about +0.283.
        for (f2 = this.targetYaw - this.yaw; f2 >= (float) Math.PI; f2 -= (float) Math.PI * 2F) {
        }

        while (f2 < (float) -Math.PI) {
            f2 += (float) Math.PI * 2F;
        }

        // Each call covers 40% of the remaining angle, so the turn eases in.
        this.yaw += f2 * 0.4F;
        // open is clamped only here, so the check at the open < 0.5 test sees the unclamped value.
        this.open = MathHelper.clamp_float(this.open, 0.0F, 1.0F);
        this.tickCount++;
        this.prevFlip = this.flip;
        // The step is 40% of the gap, capped at ±0.2. For example, a gap of 3 gives 1.2, which is
        // capped to 0.2.
        float f = (this.targetFlip - this.flip) * 0.4F;
        float f3 = 0.2F;
        f = MathHelper.clamp_float(f, -f3, f3);
        // flipSpeed closes 90% of its distance to the capped step on each call, which smooths
        // sudden changes of direction.
        this.flipSpeed += (f - this.flipSpeed) * 0.9F;
        this.flip += this.flipSpeed;
    }


    @Override
    public void writeNbt(CompoundTag compound) {
        super.writeNbt(compound);

        // The name is stored only when it is non-null and non-empty.
        if (this.hasCustomName()) {
            compound.putString(
                    StringTableQ.strings[0x11F0 & 0x7E8], this.customName);
        }
    }

    @Override
    public Container createContainer(PlayerInventory playerInventory, EntityPlayer playerIn) {
        return new BookContainer(playerInventory, this.world, position);
    }

    @Override
    public String getGuiId() {
        return ShaderStringTable.strings[0x1365 & 0x3ED];
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName
                : u.q[~0x7681 & 0x17E];
    }

    @Override
    public TextComponent getDisplayName() {
        // A custom name and the fallback name are wrapped in different TextComponent types.
        return this.hasCustomName() ? new ItemMinecartNamed(this.getName())
                : new ChatMessage(this.getName());
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public void readPosition(CompoundTag compound) {
        super.readPosition(compound);
        // Type 8 is the NBT string tag id, so the name is read only when a string entry is
        // present.
        if (compound.hasType(
                StringTableQ.strings[0x41E0 & 0x5E0], 8)) {
            this.customName = compound
                    .getString(StringTableQ.strings[~0x3E1F & 0x1E8]);
        }
    }
}
