/*
 * A hostile undead mob with three byte flags in data watcher slots: 12 for baby, 13 read by
 * hasPumpkinHelmet and set by setDrowningHelmet, and 14 for a cure in progress. A golden apple
 * given while slot 13 is set and weakness is active starts a timer. onUpdate lowers that timer on
 * the server by countNearbyBlocks each tick, and finishConversion then replaces the mob with a
 * villager. onKillEntity does the reverse to villagers, and on hard difficulty taking damage may
 * summon a reinforcement, with the chance given by the reinforcementBonus attribute. The separate
 * converting field only adds or removes a door-breaking goal, while setSize and setScale keep the
 * hitbox at the base size times the baby scale.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class Zombie extends AbstractSkeletonMob
{
    /**
     * Ranges from 0 to 1 and is used directly as a probability in attackEntityFrom;
     * registerAttributes gives it a random base of up to 0.1.
     */
    protected static final Attribute reinforcementBonus = new RangedAttribute(null, StringTable3.strings[0x7d & 0x41fd], 0.0D, 0.0D, 1.0D).setDescription(StringTable3.strings[~0x7f80 & 0x197e]);
    /**
     * setConverting adds this goal at priority 1 and removes it again.
     */
    private final BreakDoorGoal panicGoal;
    private static final AttributeModifier speedModifier;

    protected int countNearbyBlocks()
    {
        // Usually returns 1, which takes one tick off the cure timer.
        int result = 1;

        // About 1 call in 100 scans an 8x8x8 cube (offsets -4 to +3) for iron bars and beds. Each
        // one found adds 1 with a 30% chance, and the scan stops after 14 finds, so the step runs
        // from 1 to 15; for example, 10 beds add about 3.
        if (this.rand.nextFloat() < 0.01F)
        {
            int blockCount = 0;
            MutableVec3i pos = new MutableVec3i();

            for (int x = (int)this.posX - 4; x < (int)this.posX + 4 && blockCount < 14; ++x)
            {
                for (int y = (int)this.posY - 4; y < (int)this.posY + 4 && blockCount < 14; ++y)
                {
                    for (int z = (int)this.posZ - 4; z < (int)this.posZ + 4 && blockCount < 14; ++z)
                    {
                        Block block = this.world.getBlockState(pos.setPos(x, y, z)).getBlock();

                        if (block != Blocks.IRON_BARS && block != Blocks.BED)
                        {
                            continue;
                        }

                        if (this.rand.nextFloat() < 0.3f)
                        {
                            ++result;
                        }

                        ++blockCount;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public boolean shouldCancelInteract(EntityPlayer player)
    {
        ItemStack held = player.getHeldItemMainhand();
        // Needs an undamaged golden apple, slot 13 set and weakness active.
        if (held != null && held.getItem() == Items.goldenApple && held.getItemDamage() == 0 && this.hasPumpkinHelmet() && this.isPotionActive(Effect2.weakness))
        {
            if (!player.abilities.isCreativeMode)
            {
                --held.stackSize;
            }

            // The slot is cleared once the stack is used up; in creative mode the count is
            // unchanged.
            if (held.stackSize <= 0)
            {
                player.inventory.setInventorySlot(player.inventory.selectedSlot, null);
            }

            if (!this.world.isRemote)
            {
                // nextInt(2401) gives 0 to 2400, so the cure takes 3600 to 6000 ticks.
                this.startConversion(this.rand.nextInt(2401) + 3600);
            }

            // True reports that the interaction was handled.
            return true;
        }
        else
        {
            return false;
        }
    }

    public void setBaby(boolean flag)
    {
        this.getDataWatcher().updateObject(12, Byte.valueOf((byte)(flag ? 1 : 0)));
        if (this.world != null && !this.world.isRemote)
        {
            AttributeInstance att = this.getAttribute(Attributes.movementSpeed);
            // Removing the modifier before adding it keeps at most one copy, whatever the previous
            // state; this runs only on the server.
            att.removeModifier(Zombie.speedModifier);

            if (flag)
            {
                att.addModifier(Zombie.speedModifier);
            }
        }

        // The scale is applied on both sides and halves the hitbox for a baby.
        this.setBabyScale(flag);
    }

    @Override
    public void handleStatusUpdate(byte status)
    {
        // Status 16 comes from startConversion; the cure sound plays with a volume from 1 to 2 and
        // a pitch from 0.3 to 1.0.
        if (status == 16)
        {
            if (!this.isSilent())
            {
                this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, StringTable3.strings[~0x6f82 & 0x63fc], 1.0F + this.rand.nextFloat(), this.rand.nextFloat() * 0.7F + 0.3F, false);
            }
        }
        else
        {
            super.handleStatusUpdate(status);
        }
    }

    @Override
    protected String getHurtSound()
    {
        return StringTable3.strings[~0x5f8d & 0x776];
    }

    @Override
    protected void setEquipmentByDifficulty(DifficultyInstance difficulty)
    {
        super.setEquipmentByDifficulty(difficulty);
        // The chance is 5% on hard and 1% otherwise; within it, a sword comes 1 time in 3 and a
        // shovel otherwise.
        if (this.rand.nextFloat() < (this.world.getDifficulty() == Difficulty.HARD ? 0.05F : 0.01F))
        {
            if (this.rand.nextInt(3) == 0)
            {
                this.setEquipmentInSlot(0, new ItemStack(Items.ironSword));
            }
            else
            {
                this.setEquipmentInSlot(0, new ItemStack(Items.ironShovel));
            }
        }
    }

    private boolean converting;
    private static final UUID speedModifierUuid = UUID.fromString(StringTable3.strings[0x7f & 0x2a7f]);

    static
    {
        // This is the speed modifier that setBaby adds and removes.
        speedModifier = new AttributeModifier(speedModifierUuid, StringTable3.strings[0x20e5 & 0x509a], 0.5D, 1);
    }

    private float baseHeight;
    private int conversionTime;
    /**
     * -1 marks the base size as unset, so the first setSize applies scale 1.
     */
    private float baseWidth = -1.0F;

    public boolean isConverting()
    {
        return this.getDataWatcher().getByte(14) == 1;
    }

    @Override
    public boolean onAttackedByEntity(Entity attacker)
    {
        boolean flag = super.onAttackedByEntity(attacker);
        if (flag)
        {
            int strength = this.world.getDifficulty().getId();
            // Only with an empty hand while burning. The chance and the fire length grow with the
            // difficulty id: id 2 gives a 60% chance and 4.
            if (this.getHeldItem() == null && this.isBurning() && this.rand.nextFloat() < strength * 0.3f)
            {
                attacker.setFire(2 * strength);
            }
        }

        return flag;
    }

    @Override
    protected void playStepSound(BlockPos pos, Block block)
    {
        this.playSound(StringTable3.strings[0x74 & 0x2d75], 0.15F, 1.0F);
    }

    @Override
    protected String getDeathSound()
    {
        return StringTable3.strings[0x50fb & 0x873];
    }

    @Override
    public boolean isChildEntity()
    {
        return this.getDataWatcher().getByte(12) == 1;
    }

    @Override
    public MobType getCreatureAttribute()
    {
        return MobType.UNDEAD;
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Registers all three flag slots as byte 0 before any getter reads them.
        this.getDataWatcher().addObject(12, (byte)0);
        this.getDataWatcher().addObject(13, (byte)0);
        this.getDataWatcher().addObject(14, (byte)0);
    }

    @Override
    protected String getAmbientSound()
    {
        return StringTable3.strings[0xfb & 0x3271];
    }

    @Override
    public float getEyeHeight()
    {
        float eyeHeight = 1.74F;

        if (this.isChildEntity())
        {
            // A child's eye height comes out at 0.93.
            eyeHeight = (float)(eyeHeight - 0.81);
        }

        return eyeHeight;
    }

    @Override
    public void updateMovement()
    {
        if (this.world.isDaytime() && !this.world.isRemote && !this.isChildEntity())
        {
            float brightness = this.getBrightness(1.0F);
            BlockPos pos = new BlockPos(this.posX, Math.round(this.posY), this.posZ);
            // At brightness 1.0 the roll passes when nextFloat * 30 < 1.2, about 4% per tick, and
            // the sky must be visible at the rounded Y.
            if (brightness > 0.5F && this.rand.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && this.world.canSeeSky(pos))
            {
                boolean tryBurn = true;
                // Any head item in slot 4 prevents burning; a damageable one loses 0 or 1 point
                // instead and breaks at its maximum damage.
                ItemStack is = this.getEquipmentStack(4);
                if (is != null)
                {
                    if (is.isDamageableItem())
                    {
                        is.setItemDamage(is.getItemDamage() + this.rand.nextInt(2));
                        if (is.getItemDamage() >= is.getMaxDamage())
                        {
                            this.breakItem(is);
                            this.setEquipmentInSlot(4, null);
                        }
                    }

                    tryBurn = false;
                }

                if (tryBurn)
                {
                    this.setFire(8);
                }
            }
        }

        // When mounted on a chicken and chasing a target, the chicken follows the zombie's own
        // path at speed 1.5.
        if (this.isRiding() && this.getAttackTarget() != null && this.ridingEntity instanceof Chicken)
        {
            LivingEntity host = (LivingEntity)this.ridingEntity;
            host.getNavigator().setPath(this.getNavigator().getPath(), 1.5D);
        }

        super.updateMovement();
    }

    protected void finishConversion()
    {
        TradingVillager villager = new TradingVillager(this.world);
        villager.copyLocationAndAnglesFrom(this);
        villager.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(villager)), null);
        villager.requestRefresh();

        if (this.isChildEntity())
        {
            // An age of -24000 keeps the new villager a child.
            villager.setGrowingAge(-24000);
        }

        // The zombie is removed before the villager spawns at its copied place.
        this.world.removeEntity(this);
        villager.setNoAI(this.isAIDisabled());

        if (this.hasCustomName())
        {
            villager.setCustomName(this.getCustomName());
            villager.setAlwaysRenderNameTag(this.getCustomNameTag());
        }

        this.world.spawnEntityInWorld(villager);
        villager.addEffect(new EnchantmentInstance(Effect2.nausea.id, 200, 0));
        this.world.playAuxSFX(null, 1017, new BlockPos((int)this.posX, (int)this.posY, (int)this.posZ), 0);
    }

    @Override
    protected void onDeathSpawn()
    {
        // Each of the three items has a 1 in 3 chance; the default case never runs.
        switch (this.rand.nextInt(3))
        {
            case 0:
                this.dropItem(Items.ironIngot, 1);
                break;
            case 1:
                this.dropItem(Items.carrot, 1);
                break;
            case 2:
                this.dropItem(Items.potato, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean canDespawn()
    {
        // A cure in progress, slot 14, keeps the zombie from despawning.
        return !this.isConverting();
    }

    @Override
    public void onKillEntity(LivingEntity2 victim)
    {
        super.onKillEntity(victim);

        if ((this.world.getDifficulty() == Difficulty.NORMAL || this.world.getDifficulty() == Difficulty.HARD) && victim instanceof TradingVillager)
        {
            // On normal difficulty half of these kills are skipped; on hard every villager kill
            // converts.
            if (this.world.getDifficulty() != Difficulty.HARD && this.rand.nextBoolean())
            {
                return;
            }

            LivingEntity inter = (LivingEntity)victim;
            Zombie zombie = new Zombie(this.world);
            zombie.copyLocationAndAnglesFrom(victim);
            this.world.removeEntity(victim);
            zombie.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(zombie)), null);
            // Setting slot 13 lets the new zombie meet the cure condition in shouldCancelInteract.
            zombie.setDrowningHelmet(true);

            if (victim.isChildEntity())
            {
                zombie.setBaby(true);
            }

            zombie.setNoAI(inter.isAIDisabled());

            if (inter.hasCustomName())
            {
                zombie.setCustomName(inter.getCustomName());
                zombie.setAlwaysRenderNameTag(inter.getCustomNameTag());
            }

            this.world.spawnEntityInWorld(zombie);
            this.world.playAuxSFX(null, 1016, new BlockPos((int)this.posX, (int)this.posY, (int)this.posZ), 0);
        }
    }

    @Override
    public IBooleanPair onInitialSpawn(DifficultyInstance difficulty, IBooleanPair data)
    {
        data = super.onInitialSpawn(difficulty, data);
        float scale = difficulty.getClampedAdditionalDifficulty();
        // The loot pickup chance is 0.55 * scale; for example, scale 0.5 gives 27.5%.
        this.setCanPickUpLoot(this.rand.nextFloat() < 0.55F * scale);

        if (data == null)
        {
            // A fresh pair is made only when none is passed in: first makes a baby and second sets
            // slot 13, each at 5%. The pair is returned, so a caller that passes it on gives the
            // next spawn the same flags.
            data = new BooleanPair(this.world.rand.nextFloat() < 0.05F, this.world.rand.nextFloat() < 0.05F);
        }

        if (data instanceof BooleanPair)
        {
            BooleanPair zombieData = (BooleanPair)data;
            if (zombieData.second)
            {
                this.setDrowningHelmet(true);
            }

            if (zombieData.first)
            {
                this.setBaby(true);

                // 5% of babies mount the first chicken found in the box grown by 5, 3 and 5 that
                // passes the predicate; failing that roll, another 5% spawn a new chicken to ride.
                if (this.world.rand.nextFloat() < 0.05D)
                {
                    List chickens = this.world.getEntitiesWithinAABB(Chicken.class, this.getEntityBoundingBox().expand(5.0D, 3.0D, 5.0D), ItemPredicates.unlockedPredicate);

                    if (!chickens.isEmpty())
                    {
                        Chicken chicken = (Chicken)chickens.get(0);
                        chicken.setChickenJockey(true);
                        this.mountEntity(chicken);
                    }
                }
                else if (this.world.rand.nextFloat() < 0.05D)
                {
                    Chicken chicken = new Chicken(this.world);
                    chicken.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
                    chicken.onInitialSpawn(difficulty, null);
                    chicken.setChickenJockey(true);
                    this.world.spawnEntityInWorld(chicken);
                    this.mountEntity(chicken);
                }
            }
        }

        // Chance of scale * 0.1 to start with the door-breaking goal.
        this.setConverting(this.rand.nextFloat() < scale * 0.1F);
        this.setEquipmentByDifficulty(difficulty);
        this.dropEnchantedItems(difficulty);

        if (this.getEquipmentStack(4) == null)
        {
            // On 31 October, sometimes wear a pumpkin or a jack-o'-lantern
            Calendar calendar = this.world.getCurrentDate();
            // Calendar field 2 is the zero-based month, so +1 gives 10, and field 5 is the day of
            // the month.
            if (calendar.get(2) + 1 == 10 && calendar.get(5) == 31 && this.rand.nextFloat() < 0.25F)
            {
                this.setEquipmentInSlot(4, new ItemStack(this.rand.nextFloat() < 0.1F ? Blocks.JACK_O_LANTERN : Blocks.PUMPKIN));
                // Zeroes the drop chance for head slot 4.
                this.equipmentDropChances[4] = 0.0F;
            }
        }

        // Adds a random 0 to 0.05 to knockback resistance, with operation 0.
        this.getAttribute(Attributes.knockbackResistance).addModifier(new AttributeModifier(StringTable3.strings[0x8fb & 0x479], this.rand.nextDouble() * 0.05000000074505806D, 0));

        double followBonus = this.rand.nextDouble() * 1.5D * scale;
        // The roll reaches at most 1.5 * scale, so only a scale above 2/3 can pass; for example,
        // scale 1 and a roll of 0.8 add 1.2 with operation 2.
        if (followBonus > 1.0D)
        {
            this.getAttribute(Attributes.followRange).addModifier(new AttributeModifier(StringTable3.strings[~0x6f85 & 0x20fa], followBonus, 2));
        }

        // Rare leader roll, chance scale * 0.05: 0.5..0.75 more reinforcement chance, a max-health
        // modifier of 1..4, and the door-breaking goal.
        if (this.rand.nextFloat() < scale * 0.05F)
        {
            this.getAttribute(reinforcementBonus).addModifier(new AttributeModifier(StringTable3.strings[0x257b & 0xaff], this.rand.nextDouble() * 0.25D + 0.5D, 0));
            this.getAttribute(Attributes.maxHealth).addModifier(new AttributeModifier(StringTable3.strings[~0x3f80 & 0x347b], this.rand.nextDouble() * 3.0D + 1.0D, 2));
            this.setConverting(true);
        }

        return data;
    }

    @Override
    public double getYOffset()
    {
        // The riding offset is 0 for babies and -0.35 for adults.
        return this.isChildEntity() ? 0.0D : -0.35D;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttribute(Attributes.followRange).setBaseValue(35.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.23000000417232513D);
        this.getAttribute(Attributes.attackDamage).setBaseValue(3.0D);
        this.getAttributeMap().registerAttribute(Zombie.reinforcementBonus).setBaseValue(this.rand.nextDouble() * 0.10000000149011612D);
    }

    @Override
    protected boolean canPickUpItem(ItemStack stack)
    {
        // A baby that is riding refuses eggs; every other case goes to the parent.
        return stack.getItem() == Items.egg && this.isChildEntity() && this.isRiding() ? false : super.canPickUpItem(stack);
    }

    public boolean isConvertingFlag()
    {
        return this.converting;
    }

    public boolean hasPumpkinHelmet()
    {
        return this.getDataWatcher().getByte(13) == 1;
    }

    protected void startConversion(int ticks)
    {
        // The timer feeds onUpdate, and slot 14 lets isConverting read the cure state on clients
        // too.
        this.conversionTime = ticks;
        this.getDataWatcher().updateObject(14, Byte.valueOf((byte)1));
        this.removePotionEffect(Effect2.weakness.id);
        this.addEffect(new EnchantmentInstance(Effect2.strength.id, ticks, Math.min(this.world.getDifficulty().getId() - 1, 0)));
        // Status 16 makes clients play the cure sound in handleStatusUpdate.
        this.world.setEntityState(this, (byte)16);
    }

    @Override
    public void onDeath(ActionType source)
    {
        super.onDeath(source);

        // A skull drops only when the killer is a powered creeper whose canDropHead is true, and
        // never for OwnedAngerableMonster subclasses; the creeper's counter goes up first.
        if (source.getTargetObject() instanceof Creeper2 && !(this instanceof OwnedAngerableMonster) && ((Creeper2)source.getTargetObject()).getPowered() && ((Creeper2)source.getTargetObject()).canDropHead())
        {
            ((Creeper2)source.getTargetObject()).incrementDroppedSkulls();
            this.entityDropItem(new ItemStack(Items.skull, 1, 2), 0.0F);
        }
    }

    public Zombie(World world)
    {
        super(world);
        // The goal is created here so setConverting always has it to add or remove.
        this.panicGoal = new BreakDoorGoal(this);
        this.converting = false;
        // Reset to -1 so setSize below treats the base as unset and applies scale 1.
        this.baseWidth = -1.0F;
        ((GroundPathNavigator)this.getNavigator()).setBreakDoors(true);
        this.goalSelector.addTask(0, new AISwim(this));
        this.goalSelector.addTask(2, new AIAttackMelee(this, EntityPlayer.class, 1.0D, false));
        this.goalSelector.addTask(5, new AIMoveSpeed(this, 1.0D));
        this.goalSelector.addTask(7, new WanderTask(this, 1.0D));
        this.goalSelector.addTask(8, new NearestTargetTask(this, EntityPlayer.class, 8.0F));
        this.goalSelector.addTask(8, new AILookIdle(this));
        this.registerGoals();
        // Goes through the override: it stores the 0.6 x 1.95 base and applies scale 1.
        this.setSize(0.6F, 1.95F);
    }

    @Override
    public int getArmorTotal()
    {
        // Adds 2 natural armor and caps the total at 20.
        int armor = super.getArmorTotal() + 2;

        if (armor > 20)
        {
            armor = 20;
        }

        return armor;
    }

    @Override
    protected Item getLootItem()
    {
        return Items.rottenFlesh;
    }

    @Override
    protected int getExperiencePoints(EntityPlayer player)
    {
        if (this.isChildEntity())
        {
            // A baby is worth 2.5 times as much: 5 becomes 12.
            this.experienceValue = (int)(this.experienceValue * 2.5F);
        }

        return super.getExperiencePoints(player);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag)
    {
        super.readEntityFromNBT(tag);

        if (tag.getBoolean(StringTable3.strings[0x2175 & 0x107d]))
        {
            this.setBaby(true);
        }

        if (tag.getBoolean(StringTable3.strings[0x47f & ~0x2589]))
        {
            this.setDrowningHelmet(true);
        }

        // The cure resumes only if the key has type code 99 and a value above -1; the writer
        // stores -1 when no cure is running.
        if (tag.hasType(StringTable3.strings[0x77 & ~0x3a08], 99) && tag.getInt(StringTable3.strings[0x77 & ~0x3e80]) > -1)
        {
            this.startConversion(tag.getInt(StringTable3.strings[~0x4f88 & 0x57f]));
        }

        // setConverting adds or drops the door goal to match the saved flag.
        this.setConverting(tag.getBoolean(StringTable3.strings[0x1079 & 0x2d7a]));
    }

    protected void registerGoals()
    {
        this.goalSelector.addTask(4, new AIAttackMelee(this, TradingVillager.class, 1.0D, true));
        this.goalSelector.addTask(4, new AIAttackMelee(this, VillageDefender.class, 1.0D, true));
        this.goalSelector.addTask(6, new AIAttackMelee(this, 1.0D, false));
        this.targetSelector.addTask(1, new HurtByTargetGoal(this, true, OwnedAngerableMonster.class));
        this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, EntityPlayer.class, true));
        this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, TradingVillager.class, false));
        this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, VillageDefender.class, true));
    }

    @Override
    public void onUpdate()
    {
        if (!this.world.isRemote && this.isConverting())
        {
            // The step is usually 1 and sometimes more near iron bars or beds.
            int step = this.countNearbyBlocks();
            this.conversionTime -= step;

            if (this.conversionTime <= 0)
            {
                this.finishConversion();
            }
        }

        super.onUpdate();
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag)
    {
        super.writeEntityToNBT(tag);

        if (this.isChildEntity())
        {
            tag.putBoolean(StringTable3.strings[~0x3f8a & 0x975], true);
        }

        if (this.hasPumpkinHelmet())
        {
            tag.putBoolean(StringTable3.strings[~0x2e09 & 0x2676], true);
        }

        // Writes -1 when no cure is running, which readEntityFromNBT skips.
        tag.putInt(StringTable3.strings[0x3877 & 0x3f7], this.isConverting() ? this.conversionTime : -1);
        tag.putBoolean(StringTable3.strings[0x78 & 0x117a], this.isConvertingFlag());
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount)
    {
        if (super.attackEntityFrom(source, amount))
        {
            LivingEntity2 target = this.getAttackTarget();

            // Falls back to the entity behind the damage when there is no current target.
            if (target == null && source.getTargetObject() instanceof LivingEntity2)
            {
                target = (LivingEntity2)source.getTargetObject();
            }

            // Hard difficulty only; the chance is the attribute value, for example 8% for a base
            // of 0.08.
            if (target != null && this.world.getDifficulty() == Difficulty.HARD && this.rand.nextFloat() < this.getAttribute(Zombie.reinforcementBonus).getAttributeValue())
            {
                int baseX = MathHelper.floor_double(this.posX);
                int baseY = MathHelper.floor_double(this.posY);
                int baseZ = MathHelper.floor_double(this.posZ);
                Zombie reinforcement = new Zombie(this.world);

                // Try up to 50 random spots around this zombie for a reinforcement
                for (int attempt = 0; attempt < 50; ++attempt)
                {
                    // Each axis is offset by a distance from randomInt(7, 40) times a multiplier
                    // from randomInt(-1, 1).
                    int x = baseX + MathHelper.randomInt(this.rand, 7, 40) * MathHelper.randomInt(this.rand, -1, 1);
                    int y = baseY + MathHelper.randomInt(this.rand, 7, 40) * MathHelper.randomInt(this.rand, -1, 1);
                    int z = baseZ + MathHelper.randomInt(this.rand, 7, 40) * MathHelper.randomInt(this.rand, -1, 1);

                    // A spot needs a solid top surface below it and light below 10.
                    if (World.hasSolidTopSurface(this.world, new BlockPos(x, y - 1, z)) && this.world.getLightFromNeighbors(new BlockPos(x, y, z)) < 10)
                    {
                        reinforcement.setPosition(x, y, z);

                        // No player within 7 blocks, no overlap with entities or blocks, and no
                        // liquid in the box.
                        if (!this.world.isAnyPlayerWithinRange(x, y, z, 7.0D) && this.world.checkNoEntityCollision(reinforcement.getEntityBoundingBox(), reinforcement) && this.world.getCollidingBoundingBoxes(reinforcement, reinforcement.getEntityBoundingBox()).isEmpty() && !this.world.containsAnyLiquid(reinforcement.getEntityBoundingBox()))
                        {
                            this.world.spawnEntityInWorld(reinforcement);
                            reinforcement.setAttackingEntity(target);
                            reinforcement.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(reinforcement)), null);
                            // The caller and the reinforcement each lose 0.05 of reinforcement
                            // chance; a base of 0.08 drops to 0.03, so chains of calls fade out.
                            this.getAttribute(Zombie.reinforcementBonus).addModifier(new AttributeModifier(StringTable3.strings[0x247f & 0x10ef], -0.05000000074505806D, 0));
                            reinforcement.getAttribute(Zombie.reinforcementBonus).addModifier(new AttributeModifier(StringTable3.strings[0x1178 & 0x2f0], -0.05000000074505806D, 0));
                            break;
                        }
                    }
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    public void setBabyScale(boolean flag)
    {
        this.setScale(flag ? 0.5f : 1.0f);
    }

    public void setConverting(boolean flag)
    {
        // Acts only on a change, so the door goal is never added twice or removed when absent.
        if (this.converting != flag)
        {
            this.converting = flag;

            if (flag)
            {
                this.goalSelector.addTask(1, this.panicGoal);
            }
            else
            {
                this.goalSelector.removeTask(this.panicGoal);
            }
        }
    }

    @Override
    protected final void setSize(float f, float f1)
    {
        // flag is true only once both base sizes are set. The first call applies scale 1; later
        // calls only store the new base until setScale runs.
        boolean flag = this.baseWidth > 0.0F && this.baseHeight > 0.0F;
        this.baseWidth = f;
        this.baseHeight = f1;

        if (!flag)
        {
            this.setScale(1.0F);
        }
    }

    protected final void setScale(float f)
    {
        // For example, a 0.6 x 1.95 base at scale 0.5 gives 0.3 x 0.975.
        super.setSize(this.baseWidth * f, this.baseHeight * f);
    }

    public void setDrowningHelmet(boolean flag)
    {
        // Slot 13 is the same flag that hasPumpkinHelmet reads.
        this.getDataWatcher().updateObject(13, Byte.valueOf((byte)(flag ? 1 : 0)));
    }
}
