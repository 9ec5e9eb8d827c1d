/*
 * Runs spawner logic each tick while a player is within activationRange; subclasses supply
 * position, world and event broadcast. The remote side only draws particles, counts spawnDelay
 * down and turns the spin angle. The other side counts down, then makes up to spawnCount attempts
 * to place an entity near the block, stopping once too many of its class are close. The entity
 * type comes from nextSpawnData when set, else from entityType. resetDelay draws a new delay and a
 * weighted next entry from spawnPotentials, and readFromNbt and writeToNbt persist these settings.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class MobSpawner
{
    /**
     * Ticks until the next attempt; -1 makes the non-remote side call resetDelay first.
     */
    private int spawnDelay = 20;
    /**
     * Weighted entries; when the list is not empty, resetDelay picks nextSpawnData from it.
     */
    private final List<SpawnData> spawnPotentials = Lists.newArrayList();
    private SpawnData nextSpawnData;
    /**
     * Spin angle of the previous tick, exposed by getOSpin beside spin.
     */
    private double oSpin;
    private double spin;
    private int minSpawnDelay = 200;
    /** This is the maximum between spawn delays. */
    private int maxSpawnDelay = 800;
    private int spawnCount = 4;
    /**
     * Built once by createEntity and never added to the world; readFromNbt drops it so it gets
     * rebuilt.
     */
    private Entity cachedEntity;
    private int maxNearbyEntities = 6;
    private int activationRange = 16;
    /**
     * Half-width of the box in which nearby entities are counted, and the largest horizontal
     * offset of a spawn from the block.
     */
    private int spawnRange = 4;
    /**
     * Fallback type, used by getEntityId only while nextSpawnData is null.
     */
    private String entityType = t.q[0x177 & 0x17d];

    public void setNextSpawnData(SpawnData spawnData)
    {
        this.nextSpawnData = spawnData;
    }

    public abstract BlockPos getSpawnPos();

    public abstract World getWorld();

    public void update()
    {
        if (this.isPlayerNearby())
        {
            BlockPos blockpos = this.getSpawnPos();

            if (this.getWorld().isRemote)
            {
                // Particles appear at a random point inside the spawner's block.
                double d2 = blockpos.getX() + this.getWorld().rand.nextFloat();
                double d1 = blockpos.getY() + this.getWorld().rand.nextFloat();
                double d0 = blockpos.getZ() + this.getWorld().rand.nextFloat();
                this.getWorld().spawnParticle(EnumParticleTypes.SMOKE_NORMAL, d2, d1, d0, 0.0D, 0.0D, 0.0D, new int[0]);
                this.getWorld().spawnParticle(EnumParticleTypes.FLAME, d2, d1, d0, 0.0D, 0.0D, 0.0D, new int[0]);

                if (this.spawnDelay > 0)
                {
                    --this.spawnDelay;
                }

                this.oSpin = this.spin;
                // Turns faster when the delay is short: 1000 / (delay + 200) degrees a tick, so 5
                // at delay 0 and 1 at delay 800.
                this.spin = (this.spin + 1000.0F / (this.spawnDelay + 200.0F)) % 360.0D;
            }
            else
            {
                if (this.spawnDelay == -1)
                {
                    this.resetDelay();
                }

                // Each tick removes one step of the delay and returns; spawning begins on the tick
                // that finds the delay at 0.
                if (this.spawnDelay > 0)
                {
                    --this.spawnDelay;
                    return;
                }

                boolean flag = false;

                for (int i = 0; i < this.spawnCount; ++i)
                {
                    Entity entity = EntityRegistry2.createByName(this.getEntityId(), this.getWorld());

                    if (entity == null)
                    {
                        // If no entity exists for this id, the tick ends without resetting the
                        // delay, so the delay stays at 0 and the attempt repeats on the next tick.
                        return;
                    }

                    // The block's unit box grown by spawnRange on every side; at spawnRange 4 it
                    // spans 9 blocks on each axis. Only entities of the new entity's own class are
                    // counted.
                    int j = this.getWorld().getEntitiesWithinAABB(entity.getClass(), (new AxisAlignedBB(blockpos.getX(), blockpos.getY(), blockpos.getZ(), blockpos.getX() + 1, blockpos.getY() + 1, blockpos.getZ() + 1)).inflate(this.spawnRange, this.spawnRange, this.spawnRange)).size();

                    if (j >= this.maxNearbyEntities)
                    {
                        // Reaching the limit resets the delay and stops, even when earlier passes
                        // of this loop already spawned.
                        this.resetDelay();
                        return;
                    }

                    // The difference of two uniform values lies in (-1, 1), so x and z fall within
                    // spawnRange of the block centre, and y is the block's level or one above or
                    // below.
                    double d3 = blockpos.getX() + (this.getWorld().rand.nextDouble() - this.getWorld().rand.nextDouble()) * this.spawnRange + 0.5D;
                    double d4 = blockpos.getY() + this.getWorld().rand.nextInt(3) - 1;
                    double d5 = blockpos.getZ() + (this.getWorld().rand.nextDouble() - this.getWorld().rand.nextDouble()) * this.spawnRange + 0.5D;
                    LivingEntity entitylike = entity instanceof LivingEntity ? (LivingEntity)entity : null;
                    entity.setLocationAndAngles(d3, d4, d5, this.getWorld().rand.nextFloat() * 360.0F, 0.0F);

                    // Entities that are not LivingEntity always spawn. LivingEntity ones spawn only
                    // when both canDespawn and canSpawnHere hold.
                    if (entitylike == null || entitylike.canDespawn() && entitylike.canSpawnHere())
                    {
                        this.spawnEntity(entity, true);
                        this.getWorld().playEvent(2004, blockpos, 0);

                        if (entitylike != null)
                        {
                            entitylike.spawnPoofParticles();
                        }

                        flag = true;
                    }
                }

                // When no attempt passed the spawn check, the delay stays at 0 and the next tick
                // tries again.
                if (flag)
                {
                    this.resetDelay();
                }
            }
        }
    }

    /**
     * Applies spawn data and riders without adding anything to a world, and only once. A null from
     * the registry leaves the cache empty, so the next call tries again.
     */
    public Entity createEntity(World world)
    {
        if (this.cachedEntity == null)
        {
            Entity entity = EntityRegistry2.createByName(this.getEntityId(), world);

            if (entity != null)
            {
                this.cachedEntity = this.spawnEntity(entity, false);
            }
        }

        return this.cachedEntity;
    }

    /**
     * Event 1 is what resetDelay broadcasts. The remote side cannot see the random delay, so it
     * restarts from minSpawnDelay. The return value tells whether the id was handled.
     */
    public boolean receiveEvent(int id)
    {
        if (id == 1 && this.getWorld().isRemote)
        {
            this.spawnDelay = this.minSpawnDelay;
            return true;
        }
        else
        {
            return false;
        }
    }

    public void readFromNbt(CompoundTag nbt)
    {
        this.entityType = nbt.getString(StringTable5.strings[0x41e9 & 0x23b5]);
        this.spawnDelay = nbt.getShort(StringTable5.strings[~0x7e41 & 0x43e2]);
        // Potentials are cleared before reading, so if the list key is missing, the spawner keeps
        // none.
        this.spawnPotentials.clear();

        if (nbt.hasType(w.q[0x123e & 0xaae], 9))
        {
            ListTag nbttaglist = nbt.getList(w.q[0x42ae & 0x1e6e], 10);

            for (int i = 0; i < nbttaglist.size(); ++i)
            {
                this.spawnPotentials.add(new SpawnData(nbttaglist.getCompound(i)));
            }
        }

        if (nbt.hasType(StringTable5.strings[0x23fb & ~0x7e5c], 10))
        {
            // The entry takes its id from the entityType just read. Without this key nextSpawnData
            // becomes null, and getEntityId falls back to entityType.
            this.setNextSpawnData(new SpawnData(nbt.getCompound(StringTable5.strings[0xbaf & 0x1b3]), this.entityType));
        }
        else
        {
            this.setNextSpawnData((SpawnData)null);
        }

        // Each group of settings is read only when its guard key passes hasType; otherwise the
        // fields keep their current values.
        if (nbt.hasType(StringTable5.strings[0x1b4 & 0x1e4], 99))
        {
            this.minSpawnDelay = nbt.getShort(StringTable5.strings[~0x761b & 0x27a4]);
            this.maxSpawnDelay = nbt.getShort(StringTable5.strings[~0x3e5a & 0xded]);
            this.spawnCount = nbt.getShort(StringTable5.strings[0x4fff & ~0x5e59]);
        }

        if (nbt.hasType(StringTable5.strings[0x15af & 0x41e7], 99))
        {
            this.maxNearbyEntities = nbt.getShort(StringTable5.strings[~0x7c08 & 0x6daf]);
            this.activationRange = nbt.getShort(StringTable5.strings[~0x7807 & 0x1aa]);
        }

        if (nbt.hasType(StringTable5.strings[~0x7e46 & 0x21e9], 99))
        {
            this.spawnRange = nbt.getShort(StringTable5.strings[0x9b9 & 0x15a9]);
        }

        if (this.getWorld() != null)
        {
            // Clearing the cache makes createEntity rebuild the entity from the settings just
            // read.
            this.cachedEntity = null;
        }
    }

    /**
     * Picks from minSpawnDelay up to maxSpawnDelay - 1: with 200 and 800, nextInt(600) gives 200
     * to 799. A max no greater than the min yields the min exactly, so nextInt never gets a bound
     * of zero or less.
     */
    private void resetDelay()
    {
        if (this.maxSpawnDelay <= this.minSpawnDelay)
        {
            this.spawnDelay = this.minSpawnDelay;
        }
        else
        {
            int i = this.maxSpawnDelay - this.minSpawnDelay;
            this.spawnDelay = this.minSpawnDelay + this.getWorld().rand.nextInt(i);
        }

        if (this.spawnPotentials.size() > 0)
        {
            this.setNextSpawnData(WeightedPicker.getRandomItem(this.getWorld().rand, this.spawnPotentials));
        }

        // Lets remote copies restart their own delay through receiveEvent.
        this.broadcastEvent(1);
    }

    public double getSpin()
    {
        return this.spin;
    }

    /**
     * Writes nothing when TextUtil.isEmpty reports the entity id as empty. Values are stored as
     * shorts, so one outside that range wraps: 40000 is saved as -25536.
     */
    public void writeToNbt(CompoundTag nbt)
    {
        String s = this.getEntityId();

        if (!TextUtil.isEmpty(s))
        {
            nbt.putString(StringTable5.strings[0x47a3 & 0x1ed], s);
            nbt.putShort(StringTable5.strings[0x1a2 & 0x19a2], (short)this.spawnDelay);
            nbt.putShort(StringTable5.strings[0x23ac & 0x4db4], (short)this.minSpawnDelay);
            nbt.putShort(StringTable5.strings[0x41f5 & ~0x4c58], (short)this.maxSpawnDelay);
            nbt.putShort(StringTable5.strings[0x17bf & ~0x7659], (short)this.spawnCount);
            nbt.putShort(StringTable5.strings[0x59a7 & 0x3e7], (short)this.maxNearbyEntities);
            nbt.putShort(StringTable5.strings[0x45aa & ~0x5e07], (short)this.activationRange);
            nbt.putShort(StringTable5.strings[0x21b9 & 0x49ed], (short)this.spawnRange);

            if (this.getNextSpawnData() != null)
            {
                nbt.put(StringTable5.strings[0x5b3 & 0x3a7], this.getNextSpawnData().nbt.copy());
            }

            // With no potentials, the list holds only nextSpawnData, so reading it back gives a
            // potentials list with that single entry.
            if (this.getNextSpawnData() != null || this.spawnPotentials.size() > 0)
            {
                ListTag nbttaglist = new ListTag();

                if (this.spawnPotentials.size() > 0)
                {
                    for (SpawnData mobspawnerbaseentry : this.spawnPotentials)
                    {
                        nbttaglist.add(mobspawnerbaseentry.toNbt());
                    }
                }
                else
                {
                    nbttaglist.add(this.getNextSpawnData().toNbt());
                }

                nbt.put(w.q[0x462f & 0x2ae], nbttaglist);
            }
        }
    }

    private SpawnData getNextSpawnData()
    {
        return this.nextSpawnData;
    }

    /**
     * Returns true if there is a player within the activation range.
     */
    private boolean isPlayerNearby()
    {
        BlockPos blockpos = this.getSpawnPos();
        // Range is measured from the centre of the block, which is why 0.5 is added to each
        // coordinate.
        return this.getWorld().isAnyPlayerWithinRange((blockpos.getX() + 0.5), blockpos.getY() + 0.5D, blockpos.getZ() + 0.5D, this.activationRange);
    }

    public double getOSpin()
    {
        return this.oSpin;
    }

    /**
     * nextSpawnData's id wins whenever it is set, and then setEntityId has no visible effect. One
     * fixed entityType value is swapped for another and written back to the field, so the swap
     * persists.
     */
    private String getEntityId()
    {
        if (this.getNextSpawnData() == null)
        {
            if (this.entityType != null && this.entityType.equals(e.q[0xb14 & 0x375d]))
            {
                this.entityType = w.q[0x25d & 0x275];
            }

            return this.entityType;
        }
        else
        {
            return this.getNextSpawnData().entityId;
        }
    }

    public abstract void broadcastEvent(int id);

    /**
     * Spawns an entity and attaches its potential passengers.
     *
     * @param entityIn The entity to spawn
     * @param spawn Whether or not the entity should be added to the world
     * @return The entity instance, whether it is or isn't added to the world
     */
    private Entity spawnEntity(Entity entityIn, boolean spawn)
    {
        if (this.getNextSpawnData() != null)
        {
            CompoundTag nbttagcompound = new CompoundTag();
            // The entity's own data is written first and the spawn data's keys are copied over it,
            // so spawn data overrides only the fields it names and the rest keep their defaults.
            entityIn.writeToNBT(nbttagcompound);

            for (String s : this.getNextSpawnData().nbt.getKeys())
            {
                nbttagcompound.put(s, this.getNextSpawnData().nbt.getTag(s).copy());
            }

            entityIn.readFromNBT(nbttagcompound);

            if (entityIn.world != null && spawn)
            {
                entityIn.world.spawnEntityInWorld(entityIn);
            }

            Entity entity1 = entityIn;

            // Walks a chain of nested compounds under one key. Each level becomes the vehicle the
            // previous entity rides and is placed at its rider's position and angles.
            for (CompoundTag nbttagcompound1; entity1 != null && nbttagcompound.hasType(StringTableQ.strings[0x1cd & ~0x1735], 10); nbttagcompound = nbttagcompound1)
            {
                nbttagcompound1 = nbttagcompound.getCompound(StringTableQ.strings[0x1fa & ~0x7b36]);
                Entity entity = EntityRegistry2.createByName(nbttagcompound1.getString(StringTableQ.strings[0xaee & ~0x1a39]), entityIn.world);

                if (entity != null)
                {
                    // Each vehicle gets the same merge: its own defaults overwritten by the nested
                    // compound's keys.
                    CompoundTag nbttagcompound2 = new CompoundTag();
                    entity.writeToNBT(nbttagcompound2);

                    for (String s1 : nbttagcompound1.getKeys())
                    {
                        nbttagcompound2.put(s1, nbttagcompound1.getTag(s1).copy());
                    }

                    entity.readFromNBT(nbttagcompound2);
                    entity.setLocationAndAngles(entity1.posX, entity1.posY, entity1.posZ, entity1.rotationYaw, entity1.rotationPitch);

                    if (entityIn.world != null && spawn)
                    {
                        entityIn.world.spawnEntityInWorld(entity);
                    }

                    entity1.mountEntity(entity);
                }

                // If a vehicle cannot be created, entity1 becomes null and the chain ends.
                entity1 = entity;
            }
        }
        else if (entityIn instanceof LivingEntity && entityIn.world != null && spawn)
        {
            // Only a living entity without spawn data gets onInitialSpawn, using the difficulty at
            // its own position.
            if( entityIn instanceof LivingEntity )
                ((LivingEntity) entityIn).onInitialSpawn( entityIn.world.getDifficultyForLocation( new BlockPos( entityIn ) ), null );

            entityIn.world.spawnEntityInWorld(entityIn);
        }

        return entityIn;
    }

    public void setEntityId(String id)
    {
        this.entityType = id;
    }

    /**
     * setEntityName and setCustomName both just set entityType, the same as setEntityId.
     */
    public void setEntityName(String name)
    {
        this.setEntityId(name);
    }

    public void setCustomName(String name)
    {
        this.setEntityId(name);
    }
}
