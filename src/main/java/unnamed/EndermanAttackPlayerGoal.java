/*
 * Targets a player in two phases. canStart picks the first player, after sorting, within the
 * target distance horizontally and 4 blocks vertically, and holds that player in targetPlayer.
 * shouldExecute keeps this phase alive only while the player stares, and while it does it makes
 * the enderman angry and turns it toward the player. When attackTimer runs out, updateTask
 * promotes the player to targetEntity, screams and applies the shared speed modifier. From then on
 * the enderman teleports away from a staring target within 4 blocks and toward a target beyond 16;
 * stopExecuting undoes the scream and the speed bonus.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

class EndermanAttackPlayerGoal extends NearestAttackableTargetGoal2 {
    private final Enderman enderman;
    private EntityPlayer targetPlayer;
    private int attackTimer;
    private int teleportCooldown;

    @Override
    public boolean shouldExecute() {
        // After promotion targetPlayer is null, so the base check decides.
        if (this.targetPlayer != null) {
            if (!this.enderman.isPlayerStaring(this.targetPlayer)) {
                return false;
            }
            this.enderman.angry = true;
            this.enderman.faceEntity(this.targetPlayer, 10.0f, 10.0f);
            return true;
        }
        return super.shouldExecute();
    }

    @Override
    public void stopExecuting() {
        this.targetPlayer = null;
        this.enderman.setScreaming(false);
        // This takes off the speed modifier that updateTask adds when the attack starts.
        final AttributeInstance iattributeinstance = this.enderman.getAttribute(Attributes.movementSpeed);
        iattributeinstance.removeModifier(Enderman.SPEED_MODIFIER);
        super.stopExecuting();
    }

    @Override
    public void updateTask() {
        if (this.targetPlayer != null) {
            // Counts down from the 5 set in startExecuting.
            if (--this.attackTimer <= 0) {
                this.targetEntity = this.targetPlayer;
                this.targetPlayer = null;
                super.startExecuting();
                this.enderman.playSound(CommonStrings.strings[~0x7f91 & 0x4e7e], 1.0f, 1.0f);
                this.enderman.setScreaming(true);
                final AttributeInstance iattributeinstance = this.enderman.getAttribute(Attributes.movementSpeed);
                iattributeinstance.applyModifier(Enderman.SPEED_MODIFIER);
            }
        } else {
            if (this.targetEntity != null) {
                if (this.targetEntity instanceof EntityPlayer && this.enderman.isPlayerStaring((EntityPlayer) this.targetEntity)) {
                    if (this.targetEntity.getDistanceSqToEntity(this.enderman) < 16.0) {
                        this.enderman.teleportRandomly();
                    }
                    this.teleportCooldown = 0;
                } else if (this.targetEntity.getDistanceSqToEntity(this.enderman) > 256.0 && this.teleportCooldown++ >= 30 && this.enderman.teleportTowards(this.targetEntity)) {
                    this.teleportCooldown = 0;
                }
            }
            super.updateTask();
        }
    }

    @Override
    public boolean canStart() {
        final double distance = this.getTargetDistance();
        final List players = this.taskOwner.world.getEntitiesWithinAABB(EntityPlayer.class, this.taskOwner.getEntityBoundingBox().expand(distance, 4.0, distance), this.targetSelector);
        Collections.sort(players, this.sorter);
        if (players.isEmpty()) {
            return false;
        }
        this.targetPlayer = (EntityPlayer) players.get(0);
        return true;
    }

    @Override
    public void startExecuting() {
        this.attackTimer = 5;
        this.teleportCooldown = 0;
    }

    public EndermanAttackPlayerGoal(final Enderman enderman) {
        super(enderman, EntityPlayer.class, true);
        this.enderman = enderman;
    }
}
