/*
 * Flies a large boss made of seven separately hittable parts. Each tick, updateMovement advances a
 * wing-flap phase and records yaw and height into a 64-slot history. On the server it then steers
 * toward targetX/Y/Z; on the client it steps toward synced positions instead. Finally it lays out
 * the parts around the body, using delayed history samples so the head and tail trail the motion.
 * Hits on parts reach attackFromPart, which moves the flight target and forwards damage to
 * damageFrom, while a nearby PrimedTnt held in nearestCrystal heals the entity. After death,
 * updateDeathAnimation runs a 200-tick sequence of rising, spinning and orb drops, then builds a
 * structure at height 64.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * The entity is its own DragonHost: each DragonPart it creates sends hits back here through
 * attackFromPart.
 */
public class DragonEntity extends LivingEntity implements HealthHolder, HostileMob, DragonHost
{
    /**
     * Holds the same seven objects as the named part fields, in the order the constructor creates
     * them; getParts hands this array out.
     */
    public DragonPart[] parts;
    public DragonPart head;
    public DragonPart body;
    public DragonPart tailPartA;
    public DragonPart tailPartB;
    public DragonPart tailPartC;
    public DragonPart leftWing;
    public DragonPart rightWing;
    /**
     * flapAngle is a phase counted in whole cycles. sin(2π·phase) rises through -0.3 once per
     * cycle, and that crossing triggers the flap sound on the client.
     */
    public float prevFlapAngle;
    public float flapAngle;
    /**
     * Set every server tick from destroyBlocks. While true, the flap rate is halved and each
     * movement step is scaled by 0.8.
     */
    public boolean isCharging;
    /**
     * The point the entity steers toward; the constructor starts targetY at 100.
     */
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * When true, the next server tick calls pickNewTarget, which resets it to false.
     */
    public boolean needsNewTarget;
    /**
     * While set, targetX and targetZ follow this entity each tick. It is cleared when a part is
     * hit or when pickNewTarget chooses a random point.
     */
    private Entity targetEntity;
    public int deathTicks;
    /**
     * -1 marks an unfilled history. The first AI tick copies the current yaw and Y into all 64
     * slots, so early lookups never read zeros.
     */
    public int positionIndex = -1;
    // ring buffer of the last 64 yaw / Y values
    public double[][] positionHistory = new double[64][3];
    /**
     * The closest PrimedTnt within 32 blocks. It is rescanned on roughly one tick in ten and
     * becomes null when none is found.
     */
    public PrimedTnt nearestCrystal;

    @Override
    protected void entityInit()
    {
        super.entityInit();
    }

    /**
     * Pushes each LivingEntity2 horizontally away from the body's centre. The push is the offset
     * divided by the squared distance, times 4, so it falls off as 1/distance. Example: an entity
     * 2 blocks east gives d4 = 4 and a push of 2/4·4 = 2 along X, plus a fixed 0.2 upward.
     */
    private void knockbackEntities(List<Entity> nearbyEntities)
    {
        double d0 = (this.body.getEntityBoundingBox().minX + this.body.getEntityBoundingBox().maxX) / 2.0D;
        double d1 = (this.body.getEntityBoundingBox().minZ + this.body.getEntityBoundingBox().maxZ) / 2.0D;

        for (Entity entity1 : nearbyEntities)
        {
            if (entity1 instanceof LivingEntity2)
            {
                double d2 = entity1.posX - d0;
                double d3 = entity1.posZ - d1;
                double d4 = d2 * d2 + d3 * d3;
                entity1.addVelocity(d2 / d4 * 4.0D, 0.20000000298023224D, d3 / d4 * 4.0D);
            }
        }
    }

    /**
     * Left empty, so the usual despawn check does nothing for this entity.
     */
    @Override
    protected void checkDespawn()
    {
    }

    /**
     * The main body takes no collisions or picks itself; those go to the parts, whose
     * canBeCollidedWith returns true.
     */
    @Override
    public boolean canBeCollidedWith()
    {
        return false;
    }

    @Override
    public void updateMovement()
    {
        if (this.world.isRemote)
        {
            float f = MathHelper.sin(this.flapAngle * (float) Math.PI * 2.0F);
            float f1 = MathHelper.sin(this.prevFlapAngle * (float) Math.PI * 2.0F);
            // f1 is the previous phase and f the current one, so the sound plays only on the tick
            // the wave crosses -0.3 upward.
            if (f1 <= -0.3F && f >= -0.3F && !this.isSilent())
            {
                this.world.playSound(this.posX, this.posY, this.posZ, StringTable.strings[0x5535 & ~0x7C08], 5.0F, 0.8F + this.rand.nextFloat() * 0.3F, false);
            }
        }

        // Saved before flapAngle changes, so the next tick can compare the old and new phase.
        this.prevFlapAngle = this.flapAngle;
        float f7;
        float f8;

        // While dead, each tick only scatters a small explosion particle within ±4 blocks
        // horizontally and ±2 vertically around posY+2. Steering and part layout are skipped.
        if (this.getHealth() <= 0.0F)
        {
            f7 = (this.rand.nextFloat() - 0.5F) * 8.0F;
            f8 = (this.rand.nextFloat() - 0.5F) * 4.0F;
            float f9 = (this.rand.nextFloat() - 0.5F) * 8.0F;
            this.world.spawnParticle(EnumParticleTypes.SMALL_EXPLOSION, this.posX + (double) f7, this.posY + 2.0D + (double) f8, this.posZ + (double) f9, 0.0D, 0.0D, 0.0D, new int[0]);
        }
        else
        {
            this.updateCrystalTarget();
            // Flap rate is 0.2/(10·horizontal speed + 1), scaled by 2^motionY. Example: hovering
            // level gives 0.2 per tick, a full cycle every 5 ticks. At horizontal speed 0.5 the
            // rate is 0.2/6 ≈ 0.033.
            f7 = 0.2F / (MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0F + 1.0F);
            f7 *= (float) Math.pow(2.0D, this.motionY);

            if (this.isCharging)
            {
                this.flapAngle += f7 * 0.5F;
            }
            else
            {
                this.flapAngle += f7;
            }

            this.rotationYaw = MathHelper.wrapAngle(this.rotationYaw);

            // With AI disabled, the phase is pinned at 0.5 and history, movement and part layout
            // are all skipped.
            if (this.isAIDisabled())
            {
                this.flapAngle = 0.5F;
            }
            else
            {
                if (this.positionIndex < 0)
                {
                    for (int i = 0; i < this.positionHistory.length; ++i)
                    {
                        this.positionHistory[i][0] = (double) this.rotationYaw;
                        this.positionHistory[i][1] = this.posY;
                    }
                }

                // Wraps at 64, so the index stays in 0..63, matching the &63 mask in
                // getHistoricalPosition.
                if (++this.positionIndex == this.positionHistory.length)
                {
                    this.positionIndex = 0;
                }

                this.positionHistory[this.positionIndex][0] = (double) this.rotationYaw;
                this.positionHistory[this.positionIndex][1] = this.posY;
                double d0;
                double d1;
                double d2;
                double d3;
                double d4;
                double d5;
                double d6;
                float f6;

                if (this.world.isRemote)
                {
                    // step towards the position sent by the server
                    if (this.syncSteps > 0)
                    {
                        d6 = this.posX + (this.syncX - this.posX) / (double) this.syncSteps;
                        d0 = this.posY + (this.syncY - this.posY) / (double) this.syncSteps;
                        d1 = this.posZ + (this.syncZ - this.posZ) / (double) this.syncSteps;
                        d2 = MathHelper.wrapDegrees(this.syncRotationYaw - (double) this.rotationYaw);
                        this.rotationYaw = (float) ((double) this.rotationYaw + d2 / (double) this.syncSteps);
                        this.rotationPitch = (float) ((double) this.rotationPitch + (this.syncRotationPitch - (double) this.rotationPitch) / (double) this.syncSteps);
                        --this.syncSteps;
                        this.setPosition(d6, d0, d1);
                        this.setRotation(this.rotationYaw, this.rotationPitch);
                    }
                }
                else
                {
                    // These offsets are taken before targetEntity refreshes targetX/Z and before
                    // pickNewTarget runs. The distance test and the climb and heading math below
                    // therefore use last tick's target.
                    d6 = this.targetX - this.posX;
                    d0 = this.targetY - this.posY;
                    d1 = this.targetZ - this.posZ;
                    d2 = d6 * d6 + d0 * d0 + d1 * d1;

                    if (this.targetEntity != null)
                    {
                        this.targetX = this.targetEntity.posX;
                        this.targetZ = this.targetEntity.posZ;
                        d3 = this.targetX - this.posX;
                        d5 = this.targetZ - this.posZ;
                        d4 = Math.sqrt(d3 * d3 + d5 * d5);
                        // Hover height is 0.4 + horizontal distance/80 - 1, capped at 10. Example:
                        // 80 blocks away gives 0.4 above the target's feet, and 40 blocks gives
                        // -0.1. The cap is reached at 848 blocks.
                        double d7 = 0.4000000059604645D + d4 / 80.0D - 1.0D;

                        if (d7 > 10.0D)
                        {
                            d7 = 10.0D;
                        }

                        this.targetY = this.targetEntity.getEntityBoundingBox().minY + d7;
                    }
                    else
                    {
                        // Without a target entity, the point wanders by a Gaussian step with
                        // standard deviation 2 on each horizontal axis per tick.
                        this.targetX += this.rand.nextGaussian() * 2.0D;
                        this.targetZ += this.rand.nextGaussian() * 2.0D;
                    }

                    // Retargets when asked, when closer than 10 blocks (100 squared), when farther
                    // than 150 blocks (22500 squared), or after any collision.
                    if (this.needsNewTarget || d2 < 100.0D || d2 > 22500.0D || this.isCollidedHorizontally || this.collidedVertically)
                    {
                        this.pickNewTarget();
                    }

                    // Climb uses the slope (vertical offset / horizontal distance), clamped to
                    // ±0.6, and adds 0.1 of it to motionY. Example: 30 up over 40 across gives
                    // 0.75, clamped to 0.6, adding 0.06.
                    d3 = d0 / (double) MathHelper.sqrt(d6 * d6 + d1 * d1);
                    d4 = 0.6000000238418579D;
                    d3 = MathHelper.clamp(d3, -d4, d4);
                    this.motionY += d3 * 0.10000000149011612D;
                    this.rotationYaw = MathHelper.wrapAngle(this.rotationYaw);
                    // d5 is the heading toward the target in this yaw convention. d8 is the
                    // wrapped difference from the current yaw, limited to ±50 degrees.
                    d5 = 180.0D - MathHelper.atan2(d6, d1) * 180.0D / Math.PI;
                    double d8 = MathHelper.wrapDegrees(d5 - (double) this.rotationYaw);

                    if (d8 > 50.0D)
                    {
                        d8 = 50.0D;
                    }

                    if (d8 < -50.0D)
                    {
                        d8 = -50.0D;
                    }

                    Vec3 vec3 = (new Vec3(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ)).normalize();
                    double d9 = (double) (-MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F));
                    Vec3 vec31 = (new Vec3((double) MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F), this.motionY, d9)).normalize();
                    // Alignment between facing (with motionY as its vertical part) and the target
                    // direction is mapped as (dot+0.5)/1.5, then floored at 0. Facing the target
                    // gives 1, perpendicular gives 1/3, and more than 120° off gives 0.
                    f6 = ((float) vec31.dotProduct(vec3) + 0.5F) / 1.5F;

                    if (f6 < 0.0F)
                    {
                        f6 = 0.0F;
                    }

                    // yawVelocity keeps 80% each tick, gains the turn input clamped to ±50
                    // degrees, and one tenth of it is added to yaw.
                    this.yawVelocity *= 0.8F;
                    // f10 and d10 are both 1 + horizontal speed, and d10 is capped at 40. The turn
                    // gain 0.7/d10/f10 shrinks as speed grows. Example: at speed 1 the gain is
                    // 0.7/4 = 0.175.
                    float f10 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0F + 1.0F;
                    double d10 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0D + 1.0D;

                    if (d10 > 40.0D)
                    {
                        d10 = 40.0D;
                    }

                    this.yawVelocity = (float) ((double) this.yawVelocity + d8 * (0.699999988079071D / d10 / (double) f10));
                    this.rotationYaw += this.yawVelocity * 0.1F;
                    // f11 = 2/(d10+1). At rest it is 1, so thrust depends fully on alignment;
                    // faster flight mixes in more fixed thrust. Thrust is 0.06·(f6·f11 + 1 - f11).
                    // Example: at speed 1, facing away, f11 = 2/3 and thrust is 0.02.
                    float f11 = (float) (2.0D / (d10 + 1.0D));
                    float f12 = 0.06F;
                    this.moveFlying(0.0F, -1.0F, f12 * (f6 * f11 + (1.0F - f11)));

                    if (this.isCharging)
                    {
                        this.moveEntity(this.motionX * 0.800000011920929D, this.motionY * 0.800000011920929D, this.motionZ * 0.800000011920929D);
                    }
                    else
                    {
                        this.moveEntity(this.motionX, this.motionY, this.motionZ);
                    }

                    Vec3 vec32 = (new Vec3(this.motionX, this.motionY, this.motionZ)).normalize();
                    // Horizontal drag keeps between 0.8 (motion opposite to facing) and 0.95
                    // (motion along facing) of the velocity. Vertical speed always keeps 0.91.
                    float f13 = ((float) vec32.dotProduct(vec31) + 1.0F) / 2.0F;
                    f13 = 0.8F + 0.15F * f13;
                    this.motionX *= (double) f13;
                    this.motionZ *= (double) f13;
                    this.motionY *= 0.9100000262260437D;
                }

                this.headYaw = this.rotationYaw;
                DragonPart head = this.head;
                DragonPart tailPartA = this.tailPartA;
                DragonPart tailPartB = this.tailPartB;
                DragonPart tailPartC = this.tailPartC;
                // Part sizes are reassigned every tick by writing the height and width fields
                // directly, replacing the sizes given in the constructor.
                this.body.height = 5.0F;
                this.body.width = 3.0F;
                this.leftWing.height = 4.0F;
                this.leftWing.width = 2.0F;
                this.rightWing.height = 4.0F;
                this.rightWing.width = 3.0F;
                this.tailPartC.height = this.tailPartB.height = this.tailPartA.height = 2.0F;
                this.tailPartC.width = this.tailPartB.width = this.tailPartA.width = 2.0F;
                this.head.height = 3.0F;
                this.head.width = 3.0F;
                // f6 is a tilt angle: the height change between history slots 5 and 10 ticks back,
                // at 10 degrees per block, converted to radians. Example: a 1-block drop gives
                // 10°. f14 and f15 then tilt the head and tail vertically.
                f6 = (float) (this.getHistoricalPosition(5, 1.0F)[1] - this.getHistoricalPosition(10, 1.0F)[1]) * 10.0F / 180.0F * (float) Math.PI;
                float f14 = MathHelper.cos(f6);
                float f15 = -MathHelper.sin(f6);
                float f5 = this.rotationYaw * (float) Math.PI / 180.0F;
                float f16 = MathHelper.cos(f5);
                float f17 = MathHelper.sin(f5);
                this.body.onUpdate();
                // The body sits 0.5 off centre along the yaw axis. Each wing sits 4.5 to one side
                // and 2 blocks up.
                this.body.setPositionAndRotation(this.posX + (double) (f16 * 0.5F), this.posY, this.posZ - (double) (f17 * 0.5F), 0.0F, 0.0F);
                this.leftWing.onUpdate();
                this.leftWing.setPositionAndRotation(this.posX + (double) (f17 * 4.5F), this.posY + 2.0D, this.posZ + (double) (f16 * 4.5F), 0.0F, 0.0F);
                this.rightWing.onUpdate();
                this.rightWing.setPositionAndRotation(this.posX - (double) (f17 * 4.5F), this.posY + 2.0D, this.posZ - (double) (f16 * 4.5F), 0.0F, 0.0F);

                // Server only, and only while hurtTime is 0. The wings knock back anything in
                // their boxes grown by 4/2/4 and shifted down 2, and the head hits anything within
                // 1 block.
                if (!this.world.isRemote && this.hurtTime == 0)
                {
                    this.knockbackEntities(this.world.getEntitiesWithinAABBExcludingEntity(this, this.leftWing.getEntityBoundingBox().inflate(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
                    this.knockbackEntities(this.world.getEntitiesWithinAABBExcludingEntity(this, this.rightWing.getEntityBoundingBox().inflate(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
                    this.damageEntities(this.world.getEntitiesWithinAABBExcludingEntity(this, head.getEntityBoundingBox().inflate(1.0D, 1.0D, 1.0D)));
                }

                // The sample from 5 ticks back is the reference height for the head and all tail
                // segments.
                double[] adouble2 = this.getHistoricalPosition(5, 1.0F);
                double[] adouble3 = this.getHistoricalPosition(0, 1.0F);
                // The head sits 5.5 ahead along yaw. The yaw is reduced by yawVelocity·0.01 so the
                // head leans into turns, and the current-minus-reference height lifts or lowers
                // it.
                float f18 = MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F - this.yawVelocity * 0.01F);
                float f19 = MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F - this.yawVelocity * 0.01F);
                head.onUpdate();
                head.setPositionAndRotation(this.posX + (double) (f18 * 5.5F * f14), this.posY + (adouble3[1] - adouble2[1]) * 1.0D + (double) (f15 * 5.5F), this.posZ - (double) (f19 * 5.5F * f14), 0.0F, 0.0F);

                // Tail segments j = 0..2 sample history 12, 14 and 16 ticks back. Each is placed
                // 1.5 + 2(j+1) behind, rotated by the yaw change since the reference, so the tail
                // swings through earlier turns.
                for (int j = 0; j < 3; ++j)
                {
                    DragonPart dragonpart = null;

                    if (j == 0)
                    {
                        dragonpart = tailPartA;
                    }

                    if (j == 1)
                    {
                        dragonpart = tailPartB;
                    }

                    if (j == 2)
                    {
                        dragonpart = tailPartC;
                    }

                    double[] adouble4 = this.getHistoricalPosition(12 + j * 2, 1.0F);
                    float f20 = this.rotationYaw * (float) Math.PI / 180.0F + wrapDegrees(adouble4[0] - adouble2[0]) * (float) Math.PI / 180.0F * 1.0F;
                    float f21 = MathHelper.cos(f20);
                    float f22 = MathHelper.sin(f20);
                    float f23 = 1.5F;
                    float f24 = (float) (j + 1) * 2.0F;
                    dragonpart.onUpdate();
                    dragonpart.setPositionAndRotation(this.posX - (double) ((f16 * f23 + f21 * f24) * f14), this.posY + (adouble4[1] - adouble2[1]) * 1.0D - (double) ((f24 + f23) * f15) + 1.5D, this.posZ + (double) ((f17 * f23 + f22 * f24) * f14), 0.0F, 0.0F);
                }

                if (!this.world.isRemote)
                {
                    // The non-short-circuit | makes both the head box and the body box get
                    // processed every tick.
                    this.isCharging = this.destroyBlocks(head.getEntityBoundingBox()) | this.destroyBlocks(this.body.getEntityBoundingBox());
                }
            }
        }
    }

    @Override
    public Entity[] getParts()
    {
        return this.parts;
    }

    /**
     * Deals 10 damage, attributed to this entity through ActionType.ofHost, to each LivingEntity2
     * in the list, then calls onHitEntity for it.
     */
    private void damageEntities(List<Entity> list)
    {
        for (int i = 0; i < list.size(); ++i)
        {
            Entity entity = list.get(i);

            if (entity instanceof LivingEntity2)
            {
                entity.attackEntityFrom(ActionType.ofHost(this), 10.0F);
                this.onHitEntity(this, entity);
            }
        }
    }

    /**
     * Builds discs of radius i = 4 around pos, keeping offsets with x²+z² ≤ 3.5² = 12.25. The
     * inner core is x²+z² ≤ 2.5² = 6.25. Example: (3,2) gives 13 and is skipped, (3,1) gives 10
     * and is in the ring, and (2,1) gives 5 and is in the core.
     */
    private void generatePortal(BlockPos pos)
    {
        int i = 4;
        int j = 32;

        for (int k = -1; k <= j; ++k)
        {
            for (int l = -i; l <= i; ++l)
            {
                for (int i1 = -i; i1 <= i; ++i1)
                {
                    double d0 = (double) (l * l + i1 * i1);

                    if (d0 <= ((double) i - 0.5D) * ((double) i - 0.5D))
                    {
                        BlockPos blockpos1 = pos.addCoords(l, k, i1);

                        // The layer below gets only the inner disc. Layer 0 gets a ring outside
                        // and a core inside. Layers 1 to 32 are filled with air.
                        if (k < 0)
                        {
                            if (d0 <= ((double) i - 1.5D) * ((double) i - 1.5D))
                            {
                                this.world.setBlockState(blockpos1, Blocks.blockRq.getDefaultState());
                            }
                        }
                        else if (k > 0)
                        {
                            this.world.setBlockState(blockpos1, Blocks.blockTX.getDefaultState());
                        }
                        else if (d0 > ((double) i - 1.5D) * ((double) i - 1.5D))
                        {
                            this.world.setBlockState(blockpos1, Blocks.blockRq.getDefaultState());
                        }
                        else
                        {
                            this.world.setBlockState(blockpos1, Blocks.blockTY.getDefaultState());
                        }
                    }
                }
            }
        }

        // Set after the disc loops, so this centre column and its four side blocks at height 2
        // overwrite whatever the loops placed there.
        this.world.setBlockState(pos, Blocks.blockRq.getDefaultState());
        this.world.setBlockState(pos.up(), Blocks.blockRq.getDefaultState());
        BlockPos blockpos2 = pos.up(2);
        this.world.setBlockState(blockpos2, Blocks.blockRq.getDefaultState());
        this.world.setBlockState(blockpos2.west(), Blocks.blockTd.getDefaultState().withProperty(TripwireHook2.FACING, Direction.WEST));
        this.world.setBlockState(blockpos2.east(), Blocks.blockTd.getDefaultState().withProperty(TripwireHook2.FACING, Direction.EAST));
        this.world.setBlockState(blockpos2.north(), Blocks.blockTd.getDefaultState().withProperty(TripwireHook2.FACING, Direction.NORTH));
        this.world.setBlockState(blockpos2.south(), Blocks.blockTd.getDefaultState().withProperty(TripwireHook2.FACING, Direction.SOUTH));
        this.world.setBlockState(pos.up(3), Blocks.blockRq.getDefaultState());
        this.world.setBlockState(pos.up(4), Blocks.blockRT.getDefaultState());
    }

    /**
     * Float wrapper used for the yaw differences between history samples in the tail layout.
     */
    private float wrapDegrees(double degrees)
    {
        return (float) MathHelper.wrapDegrees(degrees);
    }

    /**
     * Always returns false, even when thorns damage is applied.
     */
    @Override
    public boolean attackEntityFrom(ActionType source, float amount)
    {
        // Direct hits are ignored unless they come as thorns damage. Normal damage
        // arrives through the parts.
        if (source instanceof EntityDamageSourceIndirect && ((EntityDamageSourceIndirect) source).isThorns())
        {
            this.damageFrom(source, amount);
        }

        return false;
    }

    @Override
    public boolean attackFromPart(DragonPart part, ActionType source, float amount)
    {
        // Only the head takes full damage. Other parts take amount/4 + 1; for example, 20 becomes
        // 6.
        if (part != this.head)
        {
            amount = amount / 4.0F + 1.0F;
        }

        float f = this.rotationYaw * (float) Math.PI / 180.0F;
        float f1 = MathHelper.sin(f);
        float f2 = MathHelper.cos(f);
        // Re-aims at a point about 5 blocks ahead along yaw, ±1 at random, and 1 to 4 blocks up.
        // Clearing targetEntity makes it veer off instead of chasing.
        this.targetX = this.posX + (double) (f1 * 5.0F) + (double) ((this.rand.nextFloat() - 0.5F) * 2.0F);
        this.targetY = this.posY + (double) (this.rand.nextFloat() * 3.0F) + 1.0D;
        this.targetZ = this.posZ - (double) (f2 * 5.0F) + (double) ((this.rand.nextFloat() - 0.5F) * 2.0F);
        this.targetEntity = null;

        // Damage only applies for a player source or an explosion. True is returned
        // either way.
        if (source.getTargetObject() instanceof EntityPlayer || source.isExplosion())
        {
            this.damageFrom(source, amount);
        }

        return true;
    }

    /**
     * When the tracked PrimedTnt is dead, the server passes 10 to attackFromPart for the head,
     * which moves the flight target; whether damage lands depends on that method's source check.
     * While the PrimedTnt lives, health rises by 1 every 10 ticks up to max. The dead check runs
     * before the rescan, so a kill is noticed even on a tick that later finds a new one.
     */
    private void updateCrystalTarget()
    {
        if (this.nearestCrystal != null)
        {
            if (this.nearestCrystal.isDead)
            {
                if (!this.world.isRemote)
                {
                    this.attackFromPart(this.head, ActionType.ofSource(null), 10.0F);
                }

                this.nearestCrystal = null;
            }
            else if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth())
            {
                this.setHealth(this.getHealth() + 1.0F);
            }
        }

        if (this.rand.nextInt(10) == 0)
        {
            float f = 32.0F;
            List<PrimedTnt> list = this.world.getEntitiesWithinAABB(PrimedTnt.class, this.getEntityBoundingBox().inflate((double) f, (double) f, (double) f));
            PrimedTnt entitytntprimed = null;
            // Keeps the entry with the smallest squared distance. An empty list leaves null, which
            // drops the current link.
            double d0 = Double.MAX_VALUE;

            for (PrimedTnt entitytntprimed1 : list)
            {
                double d1 = entitytntprimed1.distanceSqToEntity(this);

                if (d1 < d0)
                {
                    d0 = d1;
                    entitytntprimed = entitytntprimed1;
                }
            }

            this.nearestCrystal = entitytntprimed;
        }
    }

    @Override
    protected String getAmbientSound()
    {
        return StringTable.strings[~0x5A09 & 0x133E];
    }

    @Override
    protected void updateDeathAnimation()
    {
        // A 200-tick sequence. Large explosion particles appear on ticks 180 to 200 inclusive.
        ++this.deathTicks;

        if (this.deathTicks >= 180 && this.deathTicks <= 200)
        {
            float f = (this.rand.nextFloat() - 0.5F) * 8.0F;
            float f1 = (this.rand.nextFloat() - 0.5F) * 4.0F;
            float f2 = (this.rand.nextFloat() - 0.5F) * 8.0F;
            this.world.spawnParticle(EnumParticleTypes.LARGE_EXPLOSION, this.posX + (double) f, this.posY + 2.0D + (double) f1, this.posZ + (double) f2, 0.0D, 0.0D, 0.0D, new int[0]);
        }

        boolean flag = this.world.getGameRules().getBoolean(StringStore.strings[~0x75CA & 0x42F7]);
        int k;
        int l;

        if (!this.world.isRemote)
        {
            // On ticks 155, 160 … 200 (ten times), with the game rule on, 1000 experience is split
            // into orbs. The loop relies on roundDownXpValue returning a positive amount no
            // greater than k.
            if (this.deathTicks > 150 && this.deathTicks % 5 == 0 && flag)
            {
                k = 1000;

                while (k > 0)
                {
                    l = ExperienceOrb.roundDownXpValue(k);
                    k -= l;
                    this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, l));
                }
            }

            if (this.deathTicks == 1)
            {
                this.world.playAuxSFX(1018, new BlockPos(this), 0);
            }
        }

        // Rises 0.1 and spins 20 degrees every death tick; headYaw copies the new yaw.
        this.moveEntity(0.0D, 0.10000000149011612D, 0.0D);
        this.headYaw = this.rotationYaw += 20.0F;

        // On tick 200 the server drops a further 2000 experience, builds the structure at the
        // entity's x/z and y = 64, and removes the entity.
        if (this.deathTicks == 200 && !this.world.isRemote)
        {
            if (flag)
            {
                k = 2000;

                while (k > 0)
                {
                    l = ExperienceOrb.roundDownXpValue(k);
                    k -= l;
                    this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, l));
                }
            }

            this.generatePortal(new BlockPos(this.posX, 64.0D, this.posZ));
            this.onRemovedFromWorld();
        }
    }

    /**
     * Returns the yaw and Y stored offset ticks back, blended toward the next older slot by 1 -
     * partialTicks. The &63 mask wraps negatives; for example, index 3 with offset 5 reads slot
     * 62. While dead, partialTicks is forced to 0, so the older slot is returned whole. The yaw
     * difference is wrapped so blending across ±180 takes the short way.
     */
    public double[] getHistoricalPosition(int offset, float partialTicks)
    {
        if (this.getHealth() <= 0.0F)
        {
            partialTicks = 0.0F;
        }

        partialTicks = 1.0F - partialTicks;
        int i = this.positionIndex - offset * 1 & 63;
        int j = this.positionIndex - offset * 1 - 1 & 63;
        double[] adouble = new double[3];
        double d0 = this.positionHistory[i][0];
        double d1 = MathHelper.wrapDegrees(this.positionHistory[j][0] - d0);
        adouble[0] = d0 + d1 * (double) partialTicks;
        d0 = this.positionHistory[i][1];
        d1 = this.positionHistory[j][1] - d0;
        adouble[1] = d0 + d1 * (double) partialTicks;
        adouble[2] = this.positionHistory[i][2] + (this.positionHistory[j][2] - this.positionHistory[i][2]) * (double) partialTicks;
        return adouble;
    }

    @Override
    protected float getSoundVolume()
    {
        return 5.0F;
    }

    /**
     * Bypasses this class's own attackEntityFrom override and applies damage through the
     * superclass.
     */
    protected boolean damageFrom(ActionType source, float amount)
    {
        return super.attackEntityFrom(source, amount);
    }

    @Override
    protected String getHurtSound()
    {
        return StringTable.strings[0x2937 & ~0x6CC0];
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        // Max health is 200; the constructor fills health to this value.
        this.getAttribute(Attributes.maxHealth).setBaseValue((double) 200.0F);
    }

    public DragonEntity(World world)
    {
        super(world);
        // The part sizes given here only last until updateMovement reassigns the height and width
        // fields on its first AI tick.
        this.parts = new DragonPart[]{this.head = new DragonPart(this, StringPool.strings[~0x7E05 & 0x56E2], 6.0F, 6.0F), this.body = new DragonPart(this, StringPool.strings[~0x7D82 & 0x62FD], 8.0F, 8.0F), this.tailPartA = new DragonPart(this, StringTable.strings[0x134 & 0x7D74], 4.0F, 4.0F), this.tailPartB = new DragonPart(this, StringTable.strings[0x536 & 0xB3C], 4.0F, 4.0F), this.tailPartC = new DragonPart(this, StringTable.strings[~0x7CC3 & 0x21F4], 4.0F, 4.0F), this.leftWing = new DragonPart(this, StringTable.strings[0x6E & ~0x5730], 4.0F, 4.0F), this.rightWing = new DragonPart(this, StringTable.strings[0x3CE & 0x46E], 4.0F, 4.0F)};
        this.setHealth(this.getMaxHealth());
        // Set up as a 16 by 8 entity that is drawn outside the view frustum, ignores fire, and
        // moves with noClip; flight starts toward height 100.
        this.setSize(16.0F, 8.0F);
        this.ignoreFrustumCheck = true;
        this.immuneToFire = true;
        this.targetY = 100.0D;
        this.noClip = true;
    }

    @Override
    public World getEntityWorld()
    {
        return this.world;
    }

    /**
     * Removes the entity at once, without running updateDeathAnimation, so no orbs drop and no
     * structure is built.
     */
    @Override
    public void kill()
    {
        this.onRemovedFromWorld();
    }

    private void pickNewTarget()
    {
        this.needsNewTarget = false;
        // Works on a copy, so removing spectators does not change the world's entity list.
        List list = Lists.newArrayList(this.world.loadedEntities);
        Iterator iterator = list.iterator();

        while (iterator.hasNext())
        {
            if (((EntityPlayer) iterator.next()).isSpectatorMode())
            {
                iterator.remove();
            }
        }

        // A fair coin picks between a random remaining entry and a random point. The point's x and
        // z lie in [-60, 60) and y in [70, 120), retried until it is more than 10 blocks from the
        // entity.
        if (this.rand.nextInt(2) == 0 && !list.isEmpty())
        {
            this.targetEntity = (Entity) list.get(this.rand.nextInt(list.size()));
        }
        else
        {
            boolean flag;

            // pick a random point that is more than 10 blocks away
            do
            {
                this.targetX = 0.0D;
                this.targetY = (double) (70.0F + this.rand.nextFloat() * 50.0F);
                this.targetZ = 0.0D;
                this.targetX += (double) (this.rand.nextFloat() * 120.0F - 60.0F);
                this.targetZ += (double) (this.rand.nextFloat() * 120.0F - 60.0F);
                flag = (this.posX - this.targetX) * (this.posX - this.targetX) + (this.posY - this.targetY) * (this.posY - this.targetY) + (this.posZ - this.targetZ) * (this.posZ - this.targetZ) > 100.0D;
            }
            while (!flag);

            this.targetEntity = null;
        }
    }

    /**
     * Scans every block position in the floored box, bounds inclusive. It reports whether any
     * block was kept and shows one particle at a random point in the box if any were replaced.
     */
    private boolean destroyBlocks(AxisAlignedBB bb)
    {
        int i = MathHelper.floor(bb.minX);
        int j = MathHelper.floor(bb.minY);
        int k = MathHelper.floor(bb.minZ);
        int l = MathHelper.floor(bb.maxX);
        int i1 = MathHelper.floor(bb.maxY);
        int j1 = MathHelper.floor(bb.maxZ);
        boolean flag = false;
        boolean flag1 = false;

        for (int k1 = i; k1 <= l; ++k1)
        {
            for (int l1 = j; l1 <= i1; ++l1)
            {
                for (int i2 = k; i2 <= j1; ++i2)
                {
                    BlockPos blockpos = new BlockPos(k1, l1, i2);
                    Block block = this.world.getBlockState(blockpos).getBlock();

                    if (!this.world.isAirBlock(blockpos))
                    {
                        // This returns true on any non-air block that is listed, or on every
                        // non-air block when the game rule is off. Other blocks are removed and
                        // trigger a particle.
                        if (block == Blocks.blockSq || block == Blocks.blockSs || block == Blocks.blockTw || block == Blocks.blockRq || block == Blocks.blockQw || !this.world.getGameRules().getBoolean(StringPool.strings[0x6BFE & 0x3FC]))
                        {
                            flag = true;
                        }
                        else
                        {
                            this.world.setBlockState(blockpos, Blocks.blockTX.getDefaultState());
                            flag1 = true;
                        }
                    }
                }
            }
        }

        if (flag1)
        {
            double d0 = bb.minX + (bb.maxX - bb.minX) * (double) this.rand.nextFloat();
            double d1 = bb.minY + (bb.maxY - bb.minY) * (double) this.rand.nextFloat();
            double d2 = bb.minZ + (bb.maxZ - bb.minZ) * (double) this.rand.nextFloat();
            this.world.spawnParticle(EnumParticleTypes.SMALL_EXPLOSION, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
        }

        return flag;
    }
}
