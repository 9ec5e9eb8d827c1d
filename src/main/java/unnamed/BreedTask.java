/*
 * AI task in which an adult villager finds room in the nearest village and a willing adult partner
 * nearby, walks to the partner and spawns a child. canStart picks the village and the mate, which
 * shouldExecute and updateTask then rely on, and stopExecuting clears both. The notified flag
 * marks the owner as ready, and breeding waits until the mate is marked too.
 */
package unnamed;

public class BreedTask extends AIBase
{
    private int cooldown;
    private TradingVillager mate;
    private final World world;
    private final TradingVillager owner;
    Village village;

    public boolean shouldExecute()
    {
        // The task continues until cooldown drops below 0, which is 301 updates after
        // startExecuting, as long as the village still has room and the owner still passes
        // tryRepay(false).
        return cooldown >= 0 && this.hasNearbyVillageRoom() && this.owner.getGrowingAge() == 0 && owner.tryRepay(false);
    }

    public void startExecuting()
    {
        cooldown = 300;
        owner.setNotified(true);
    }

    public void stopExecuting()
    {
        village = null;
        mate = null;
        owner.setNotified(false);
    }

    public boolean canStart()
    {
        if (owner.getGrowingAge() == 0)
        {
            // Only about one call in 500 goes on to search, so the village lookup stays rare.
            if (owner.getRandom().nextInt(500) == 0)
            {
                village = world.getVillageCollection().getNearestVillage(new BlockPos(owner), 0);

                if (village == null)
                {
                    return false;
                }
                else if (hasNearbyVillageRoom() && owner.tryRepay(true))
                {
                    Entity nearby = world.findNearestEntityWithinAABB(TradingVillager.class, owner.getEntityBoundingBox().expand(8.0D, 3.0D, 8.0D), owner);

                    if (nearby == null)
                    {
                        return false;
                    }
                    else
                    {
                        mate = (TradingVillager)nearby;
                        return mate.getGrowingAge() == 0 && mate.tryRepay(true);
                    }
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public void updateTask()
    {
        --cooldown;
        owner.getLookHelper().setLookAtEntity(mate, 10.0f, 30.0f);

        // 2.25 is 1.5 squared, so the owner closes in until it is within 1.5 blocks. Breeding then
        // happens only on the update where cooldown reaches exactly 0.
        if (owner.getDistanceSqToEntity(mate) > 2.25D)
        {
            owner.getNavigator().moveTowards(mate, 0.25D);
        }
        else if (cooldown == 0 && mate.isNotified())
        {
            this.breed();
        }

        if (owner.getRandom().nextInt(35) == 0)
        {
            world.setEntityState(owner, (byte)12);
        }
    }

    private void breed()
    {
        TradingVillager child = owner.createOffspring(mate);
        mate.setGrowingAge(6000);
        owner.setGrowingAge(6000);
        mate.setTraded(false);
        owner.setTraded(false);
        // A negative growing age makes the child young. Both parents get 6000 and cannot qualify
        // again until it returns to 0, because canStart requires age 0.
        child.setGrowingAge(-24000);
        
        child.setLocationAndAngles(owner.posX, owner.posY, owner.posZ, 0.0f, 0.0F);
        world.spawnEntity(child);
        world.setEntityState(child, (byte)12);
    }

    private boolean hasNearbyVillageRoom()
    {
        if (!village.isGolemSpawnReady())
        {
            return false;
        }
        else
        {
            // the village may hold villagers up to 35% of its door count
            int limit = (int)((float)village.getDoorCount() * 0.35);
            // With 10 doors the limit is (int)3.5 = 3, so breeding is allowed with at most 2
            // villagers.
            return village.getVillagerCount() < limit;
        }
    }

    public BreedTask(TradingVillager owner)
    {
        this.owner = owner;
        this.world = owner.world;
        this.setMutexBits(3);
    }
}
