/*
 * Player entity for other players seen by the client: network updates set a target pose, and
 * updateMovement moves toward it in equal steps. Each tick, onUpdate derives limb swing from the
 * horizontal distance moved and starts or stops item use from the swing state. updateMovement also
 * eases fovModifier and cameraPitch unless the searchBar setting is on.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class RemotePlayerEntity extends AbstractPlayerEntity
{
    /**
     * Targets from the last setPositionAndRotation call; interpSteps counts the updateMovement
     * calls left to reach them.
     */
    private double pitchTarget;
    private int interpSteps;
    private double targetY;
    private boolean itemUsed;
    private double targetX;
    private double targetYaw;
    private double targetZ;

    @Override
    public boolean hasPermission(int permLevel, String permission)
    {
        // Always denies any permission check.
        return false;
    }

    @Override
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport)
    {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = (double)yaw;
        this.pitchTarget = (double)pitch;
        // The teleport flag is ignored; with zero increments, updateMovement leaves the position
        // unchanged.
        this.interpSteps = posRotationIncrements;
    }

    @Override
    public void sendMessage(TextComponent message)
    {
        Minecraft.getMinecraft().ingameGUI.getChatHud().printChatMessage(message);
    }

    @Override
    public boolean attackEntityFrom(ActionType damageSource, float damageAmount)
    {
        // Reports the hit as accepted but applies no damage here.
        return true;
    }

    @Override
    public BlockPos getPosition()
    {
        // Each coordinate is shifted by half a block before the BlockPos is built.
        return new BlockPos(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D);
    }

    public RemotePlayerEntity(World worldIn, GameProfile playerProfile)
    {
        super(worldIn, playerProfile);
        prevSwingProgress = 0.0F;
        noClip = true;
        prevDamageAmount = 0.25F;
        renderDistanceWeight = 10.0D;
    }

    @Override
    public void onUpdate()
    {
    	prevDamageAmount = 0.0F;
        super.onUpdate();
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double d0 = this.posX - this.prevPosX;
        double d1 = this.posZ - this.prevPosZ;
        // Horizontal distance times 4, capped at 1: moving 0.1 blocks gives 0.4, and
        // limbSwingAmount closes 40% of the gap to that value each tick.
        float f = MathHelper.sqrt(d0 * d0 + d1 * d1) * 4.0F;

        if (f > 1.0F)
        {
            f = 1.0F;
        }

        this.limbSwingAmount += (f - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;

        // itemUsed makes item use start once per swing, with the selected stack and its full use
        // duration, and stop when the swing ends.
        if (!this.itemUsed && this.isSwinging() && this.inventory.mainSlots[this.inventory.selectedSlot] != null)
        {
            ItemStack itemstack = this.inventory.mainSlots[this.inventory.selectedSlot];
            this.setUsingItem(this.inventory.mainSlots[this.inventory.selectedSlot], itemstack.getItem().getMaxItemUseDuration(itemstack));
            this.itemUsed = true;
        }
        else if (this.itemUsed && !this.isSwinging())
        {
            this.stopUsingItem();
            this.itemUsed = false;
        }
    }

    @Override
    public void updateMovement()
    {
        if (this.interpSteps > 0)
        {
            // Moves 1/interpSteps of the remaining distance, so the target is reached exactly as
            // the count hits zero: from 0 toward 6 in 3 steps gives 2, 4, 6.
            double d0 = this.posX + (this.targetX - this.posX) / (double)this.interpSteps;
            double d1 = this.posY + (this.targetY - this.posY) / (double)this.interpSteps;
            double d2 = this.posZ + (this.targetZ - this.posZ) / (double)this.interpSteps;

            double d3;

            // Wrap the yaw difference into [-180, 180)
            for (d3 = this.targetYaw - (double)this.rotationYaw; d3 < -180.0D; d3 += 360.0D)
            {
                ;
            }

            while (d3 >= 180.0D)
            {
                d3 -= 360.0D;
            }

            // Example: from -170 toward 170, the raw difference of 340 wraps to -20, so the entity
            // turns the short way.
            this.rotationYaw = (float)((double)this.rotationYaw + d3 / (double)this.interpSteps);
            this.rotationPitch = (float)((double)this.rotationPitch + (this.pitchTarget - (double)this.rotationPitch) / (double)this.interpSteps);
            --this.interpSteps;
            this.setPosition(d0, d1, d2);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }

        this.prevFovModifier = this.fovModifier;
        this.updateSwing();

        // With the searchBar setting on, fovModifier and cameraPitch keep their previous values.
        if (VideoSettings.INSTANCE.searchBar.isEnabled())
        {
            return;
        }

        float f1 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        float f2 = (float)Math.atan(-this.motionY * 0.20000000298023224D) * 15.0F;

        if (f1 > 0.1F)
        {
            f1 = 0.1F;
        }

        // The horizontal bob applies only on the ground and the vertical tilt only in the air, and
        // neither applies once health reaches zero.
        if (!this.onGround || this.getHealth() <= 0.0F)
        {
            f1 = 0.0F;
        }

        if (this.onGround || this.getHealth() <= 0.0F)
        {
            f2 = 0.0F;
        }

        this.fovModifier += (f1 - this.fovModifier) * 0.4F;
        this.cameraPitch += (f2 - this.cameraPitch) * 0.8F;
    }

    @Override
    public void setEquipmentInSlot(int slotIn, ItemStack stack)
    {
        // Slot 0 is the held stack in the selected main slot; any slot n above 0 goes to
        // extraSlots[n - 1].
        if (slotIn == 0)
        {
            this.inventory.mainSlots[this.inventory.selectedSlot] = stack;
        }
        else
        {
            this.inventory.extraSlots[slotIn - 1] = stack;
        }
    }
}
