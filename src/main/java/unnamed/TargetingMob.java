/*
 * Adds an optional home restriction to a living mob: a center and radius, with radius -1 meaning
 * unrestricted, checked by squared distance. When the mob is bound to an entity in the same world,
 * tickBinding re-centres the restriction on that entity with radius 5, adds the
 * move-towards-restriction goal once, paths and pulls the mob closer as distance grows, and
 * releases the binding beyond 10 blocks. Once the binding ends it removes the goal and clears the
 * restriction. Subclasses override getWalkTargetValue, which also gates despawning.
 */
package unnamed;

import java.util.UUID;

public abstract class TargetingMob extends LivingEntity {
    private final AIBase targetGoal;
    private float restrictionRadius;
    public static final UUID MODIFIER_ID = UUID.fromString(StringTableU.strings[0x44ae & 0x323f]);
    public static final AttributeModifier restrictionModifier = new AttributeModifier(MODIFIER_ID, StringTableU.strings[~0x7c40 & 0x182f], 2.0, 2).setEnabled(false);
    private boolean goalAdded;
    private BlockPos restrictionCenter = BlockPos.ZERO;

    @Override
    public boolean canDespawn() {
        // A mob may despawn only where the walk value is non-negative; the default value 0 always
        // passes.
        return super.canDespawn() && this.getWalkTargetValue(new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ)) >= 0.0f;
    }

    /**
     * A targeting mob credits its death to its own attack target, the one its target goals set.
     */
    @Override
    public LivingEntity2 getKillCredit() {
        return this.getAttackTarget();
    }

    public boolean isWithinRestriction(BlockPos blockPos) {
        // Compares squared distances to skip a square root: radius 5 allows distanceSq below 25.
        return this.restrictionRadius == -1.0f || this.restrictionCenter.distanceSq(blockPos) < this.restrictionRadius * this.restrictionRadius;
    }

    public boolean hasRestriction() {
        return this.restrictionRadius != -1.0f;
    }

    public float getRestrictionRadius() {
        return this.restrictionRadius;
    }

    public void clearRestriction() {
        this.restrictionRadius = -1.0f;
    }

    protected void onMoveTowardsTarget(float f) {
    }

    public BlockPos getRestrictionCenter() {
        return this.restrictionCenter;
    }

    public void setRestriction(BlockPos blockPos, int n) {
        this.restrictionCenter = blockPos;
        this.restrictionRadius = n;
    }

    public void setHomePosAndDistance(BlockPos center, int radius) {
        this.setRestriction(center, radius);
    }

    public TargetingMob(World world) {
        super(world);
        // Starts unrestricted; the restriction goal is built once here but only sits in the goal
        // selector while bound.
        this.restrictionRadius = -1.0f;
        this.targetGoal = new AIMoveTowardsRestriction(this, 1.0);
    }

    /**
     * A burning mob wanders off to find shade.
     */
    public boolean canWander() {
        return this.isOnFire();
    }

    public float getBlockPathWeight(BlockPos blockPos) {
        return this.getWalkTargetValue(blockPos);
    }

    public float getWalkTargetValue(BlockPos blockPos) {
        return 0.0f;
    }

    @Override
    protected void tickBinding() {
        super.tickBinding();
        // If bound but the entity is null or in another world, neither branch runs and nothing
        // changes this tick.
        if (this.isBound() && this.getBoundEntity() != null && this.getBoundEntity().world == this.world) {
            Entity entity = this.getBoundEntity();
            // The casts truncate towards zero, so an entity at x = -0.5 gives block 0, not -1.
            this.setRestriction(new BlockPos((int)entity.posX, (int)entity.posY, (int)entity.posZ), 5);
            float f = this.getDistanceToEntity(entity);
            // Sitting tamable mobs neither path nor get pulled; they only release the binding past
            // 10 blocks.
            if (this instanceof TamableAnimal && ((TamableAnimal)this).isSitting()) {
                if (f > 10.0f) {
                    this.releaseBoundEntity(true, true);
                }
                return;
            }
            // goalAdded keeps the goal from being added twice and records that water avoidance was
            // turned off.
            if (!this.goalAdded) {
                this.goalSelector.addTask(2, this.targetGoal);
                if (this.getNavigator() instanceof GroundPathNavigator) {
                    ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(false);
                }
                this.goalAdded = true;
            }
            this.onMoveTowardsTarget(f);
            // The thresholds stack: past 4 blocks the mob paths, past 6 it is also pulled, past 10
            // the binding is released.
            if (f > 4.0f) {
                this.getNavigator().moveTo(entity, 1.0);
            }
            if (f > 6.0f) {
                // Pull towards the bound entity, stronger the further away it is.
                double dx = (entity.posX - this.posX) / (double)f;
                double d = (entity.posY - this.posY) / (double)f;
                double d2 = (entity.posZ - this.posZ) / (double)f;
                // Each unit component is squared with its sign kept: an entity straight along x
                // adds 0.4 to motionX, a diagonal one in x and z about 0.2 per axis.
                this.motionX += dx * Math.abs(dx) * 0.4;
                this.motionY += d * Math.abs(d) * 0.4;
                this.motionZ += d2 * Math.abs(d2) * 0.4;
            }
            if (f > 10.0f) {
                this.releaseBoundEntity(true, true);
            }
        } else if (!this.isBound() && this.goalAdded) {
            // Undoes the bound setup once: removes the goal, restores water avoidance and drops
            // the restriction.
            this.goalAdded = false;
            this.goalSelector.removeTask(this.targetGoal);
            if (this.getNavigator() instanceof GroundPathNavigator) {
                ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
            }
            this.clearRestriction();
        }
    }

    public boolean isInsideRestriction() {
        return this.isWithinRestriction(new BlockPos(this));
    }

    public boolean hasPath() {
        return !this.navigator.isDone();
    }
}
