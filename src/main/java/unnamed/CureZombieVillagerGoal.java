/*
 * Pairs an in-love mob with the nearest mate of its own class within 8 blocks, follows that mate
 * for 60 updates, then breeds. canStart fills the villager field, which updateTask, shouldExecute
 * and cureZombie all read; stopExecuting clears it along with the tick count. cureZombie spawns
 * the child, sets the growing age on both parents, and credits a player. It also shows particles
 * and may drop experience.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CureZombieVillagerGoal extends AIBase {
    int curingTicks;
    double speed;
    World world;
    private AbstractBreedableAnimal villager;
    private final AbstractBreedableAnimal zombie;

    @Override
    public void stopExecuting() {
        villager = null;
        curingTicks = 0;
    }

    @Override
    public boolean canStart() {
        if (!zombie.isInLove()) {
            return false;
        }

        villager = findNearestVillager();
        return villager != null;
    }

    private AbstractBreedableAnimal findNearestVillager() {
        float range = 8.0F;
        // The search uses the zombie's own class, so candidates match it rather than any breedable
        // mob.
        List list = world.getEntitiesWithinAABB(zombie.getClass(), zombie.getEntityBoundingBox().inflate(range, range, range));
        double nearestDistance = Double.MAX_VALUE;

        AbstractBreedableAnimal nearest = null;
        for (Object obj: list) {
            AbstractBreedableAnimal candidate = (AbstractBreedableAnimal)obj;

            // canMateWith filters candidates, and only a strictly smaller distance replaces the
            // current pick, so on a tie the first one found is kept.
            if (zombie.canMateWith(candidate) && zombie.distanceSqTo(candidate) < nearestDistance) {
                nearest = candidate;
                nearestDistance = zombie.distanceSqTo(candidate);
            }
        }

        return nearest;
    }

    @Override
    public boolean shouldExecute() {
        // updateTask raises curingTicks to 60 and tries to breed in that same update, after which
        // this returns false. If the mate is not within 3 blocks at that moment, the goal ends
        // without breeding.
        return villager.isAlive() && villager.isInLove() && curingTicks < 60;
    }

    private void cureZombie() {
        AgeableMob newEntity = zombie.createChild((AgeableMob)villager);
        // When createChild returns null nothing else happens: no stats, no growing age change and
        // no cleared love.
        if (newEntity != null) {
            EntityPlayer player = zombie.getLoveCause();
            // The stat goes to the zombie's love cause, with the mate's as the fallback.
            if (player == null && villager.getLoveCause() != null) {
                player = villager.getLoveCause();
            }

            if (player != null) {
                player.addStat(NodeRegistry.plainNodeK);
                if (zombie instanceof Cow) {
                    player.addStat(Techs.tech14);
                }
            }

            // Both parents get growing age 6000, and the child gets -24000 below.
            zombie.setGrowingAge(6000);
            villager.setGrowingAge(6000);
            zombie.clearLove();
            villager.clearLove();
            newEntity.setGrowingAge(-24000);
            newEntity.setLocationAndAngles(zombie.posX, zombie.posY, zombie.posZ, 0.0F, 0.0F);
            world.spawnEntity(newEntity);
            Random random = zombie.getRandom();
            // Seven particles, each placed up to one width to either side on X and Z and between
            // 0.5 and 0.5 plus height above the feet. Each has a small Gaussian velocity with
            // standard deviation 0.02.
            for(int i = 0; i < 7; ++i) {
                double dx = random.nextGaussian() * 0.02;
                double dy = random.nextGaussian() * 0.02;
                double dz = random.nextGaussian() * 0.02;
                double x = random.nextDouble() * zombie.width * 2.0 - zombie.width;
                double y = 0.5 + random.nextDouble() * zombie.height;
                double z = random.nextDouble() * zombie.width * 2.0 - zombie.width;
                world.spawnParticle(EnumParticleTypes.BREEDING, zombie.posX + x, zombie.posY + y, zombie.posZ + z, dx, dy, dz);
            }

            // Experience drops only when the game rule read from the string table is true, and it
            // is worth 1 to 7.
            if (world.getGameRules().getBoolean(ShaderStringTable.strings[0xa35 & 0x23f])) {
                world.spawnEntity(new ExperienceOrb(world, zombie.posX, zombie.posY, zombie.posZ, random.nextInt(7) + 1));
            }
        }
    }

    @Override
    public void updateTask() {
        zombie.getLookHelper().lookAt(villager, 10.0F, zombie.getPickupCooldown());
        zombie.getNavigator().moveTo(villager, speed);
        ++curingTicks;

        // 9.0 is 3 blocks squared.
        if (curingTicks >= 60 && zombie.distanceSqTo(villager) < 9.0) {
            cureZombie();
        }
    }

    public CureZombieVillagerGoal(AbstractBreedableAnimal zombie, double speed) {
        this.zombie = zombie;
        world = zombie.world;
        this.speed = speed;
        setFlags(3);
    }
}
