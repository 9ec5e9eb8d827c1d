package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.mojang.authlib.GameProfile;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mobs on a flat world of the integrated server, ticked by the test: a zombie with the door
 * flag breaks a wooden door in hard difficulty, a burning skeleton walks into shade, a tamed cat
 * sits on a chest, a squid swims about in water (its copy on the client stepping from where the
 * server last put it), a mob's copy despawned on the client is dropped for good, a horse lowers its neck while it grazes, a hit
 * wolf turns angry and a dye colours a tamed wolf's collar and a sheep; a snow golem in a cold biome leaves snow; three
 * wither skulls placed on a soul sand T make the wither; a snow golem's model holds its arms at
 * its sides; a witch is drawn as a whole figure lifting the arm that holds its item, and a burning one drinks fire resistance; a zombie
 * summoned with effect 12 in its tag takes no fire damage, one summoned with a speed modifier keeps it over a save and
 * its copy on the client gets it, and one targets a player 6 blocks away but not once the player is
 * invisible, a villager runs away from a zombie 5 blocks off, two rabbits in love hop together and make a baby, two fed villagers in a village with room make a baby, a slime hops toward a player, slimes and magma cubes go on peaceful without splitting, a cave spider's bite poisons the player and a zombie's hit marks its knock back for its client, and an invisible creeper is hidden from a player who is not a spectator; a mob's head turns
 * on the client as it turns on the server, a NoAI pig turned by /tp turns its head and body, a selector's pitch range takes a pig looking down and not a level one, a flame arrow sets a pig on fire, and a player's head faces where the player looks; a
 * skeleton's model sneaks as it does, and a skeleton may spawn in the open at night but not at
 * noon; a zombie hit on hard calls another at night but not at noon; a fireball punched back kills
 * the ghast it hits, and a player's Bane of Arthropods hit slows the spider it hits; and a guardian on the client that gets a beam target plays its beam sound,
 * one in a pool keeps its air and health and one on land flops; a villager opens a closed door on its
 * path, an enderman is faster only while its stare attack runs, a spawner spawns villagers in the
 * open but no zombie pigmen inside stone, a pig outside its restriction picks spots toward its centre,
 * and a pig on a cow stays on it from a spawner and through a chunk save.
 */
public class MobsTest {
    private static LanServer server;
    private static ServerWorld world;
    private static BlockPos base;
    /** The cat's owner, standing at the spawn point. */
    private static ServerPlayer owner;

    @BeforeClass
    public static void start() throws Exception {
        server = TestGame.startServer("mobs", "Mobs", new GeneratorSettings(50L, GameMode.SURVIVAL, false, false, GeneratorType.defaultLegacy));
        world = server.worlds[0];
        server.setDifficultyForAllWorlds(Difficulty.HARD);
        base = new BlockPos(world.getSpawnPoint().getX(), 4, world.getSpawnPoint().getZ());
        TestGame.join(server, "Owner", new NetworkConnection(PacketDirection.CLIENTBOUND) {
            @Override
            public void sendPacket(Packet packet) {
            }
        });
        owner = server.getPlayerList().getPlayerByName("Owner");
    }

    @AfterClass
    public static void stop() throws InterruptedException {
        TestGame.stopServer(server);
    }

    private static void fill(BlockPos from, BlockPos to, Block block) {
        for (BlockPos pos : BlockPos.getAllInBox(from, to)) {
            world.setBlockState(pos, block.getDefaultState());
        }
    }

    /** Spawns the mob at x, z (from base) and ticks it on the server thread until done, at most the given ticks. */
    private static boolean tick(LivingEntity mob, int x, int z, int ticks, BooleanSupplier done) throws Exception {
        return server.submit(() -> {
            mob.setLocationAndAngles(base.getX() + x + 0.5D, base.getY(), base.getZ() + z + 0.5D, 0.0F, 0.0F);
            world.spawnEntityInWorld(mob);
            for (int i = 0; i < ticks && !done.getAsBoolean(); i++) {
                world.updateEntity(mob);
            }
            mob.setDead();
            return done.getAsBoolean();
        }).get();
    }

    @Test(timeout = 60000)
    public void aZombieWithTheDoorFlagBreaksAClosedWoodenDoorInHardDifficulty() throws Exception {
        BlockPos door = base.add(20, 0, 0);
        Zombie zombie = new Zombie(world);
        server.submit(() -> {
            // One-block cells on both sides of the door, walled and roofed in stone.
            fill(door.add(-1, 0, -2), door.add(1, 2, 2), Blocks.stone);
            fill(door.add(0, 0, -1), door.add(0, 1, -1), Blocks.air);
            fill(door.add(0, 0, 1), door.add(0, 1, 1), Blocks.air);
            world.setBlockState(door, Blocks.oakDoor.getStateFromMeta(1));
            world.setBlockState(door.add(0, 1, 0), Blocks.oakDoor.getStateFromMeta(8));
            // As reading the flag from the zombie's saved data sets it.
            zombie.setConverting(true);
        }).get();
        BooleanSupplier broken = () -> world.isAirBlock(door);
        assertTrue(tick(zombie, 20, 1, 400, () -> {
            if (zombie.getNavigator().isDone()) {
                zombie.getNavigator().navigateTo(door.getX() + 0.5D, door.getY(), door.getZ() - 0.5D, 1.0D);
            }
            return broken.getAsBoolean();
        }));
        assertTrue(world.isAirBlock(door.add(0, 1, 0)));
    }

    @Test(timeout = 60000)
    public void aBurningSkeletonWalksIntoShade() throws Exception {
        server.submit(() -> {
            // Glass under its feet, which sees the sky, and a stone roof three blocks up nearby.
            fill(base.add(-28, -3, -10), base.add(-8, -1, 10), Blocks.glass);
            fill(base.add(-16, 3, -2), base.add(-12, 3, 2), Blocks.stone);
        }).get();
        SkeletonTrap skeleton = new SkeletonTrap(world);
        skeleton.setFire(100);
        assertTrue(tick(skeleton, -18, 0, 50, () -> !world.canSeeSky(new BlockPos(skeleton))));
    }

    @Test(timeout = 60000)
    public void aSkeletonMaySpawnOnOpenGroundAtNightButNotAtNoon() throws Exception {
        SkeletonTrap skeleton = new SkeletonTrap(world);
        skeleton.setLocationAndAngles(base.getX() + 0.5D, base.getY(), base.getZ() - 30.5D, 0.0F, 0.0F);
        boolean[] spawns = new boolean[2];
        server.submit(() -> {
            long time = world.getWorldTime();
            for (int noon = 0; noon < 2; noon++) {
                world.setWorldTime(noon == 0 ? 18000L : 6000L);
                world.calculateInitialSkylight();
                for (int i = 0; i < 100; i++) {
                    spawns[noon] |= skeleton.canSpawnHere();
                }
            }
            world.setWorldTime(time);
            world.calculateInitialSkylight();
        }).get();
        assertTrue(spawns[0]);
        assertFalse(spawns[1]);
    }

    @Test(timeout = 60000)
    public void aTamedCatSitsOnANearbyChest() throws Exception {
        BlockPos chest = base.add(3, 0, 3);
        server.submit(() -> world.setBlockState(chest, Blocks.blockTj.getDefaultState())).get();
        EntityPlayer2 cat = new EntityPlayer2(world);
        cat.setTamed(true);
        cat.setOwnerUuid(owner.getUniqueID().toString());
        assertTrue(tick(cat, 0, 3, 600, () -> cat.isSitting() && cat.posY > chest.getY() + 0.5D));
    }

    @Test(timeout = 60000)
    public void aSquidSwimsAboutInWaterWithoutSinking() throws Exception {
        BlockPos pool = base.add(40, 10, 0);
        Bat squid = new Bat(world);
        // Its swimming follows a random seeded by its entity id, which the tests run before it move on.
        squid.rand.setSeed(1L);
        double[] start = new double[3];
        server.submit(() -> {
            fill(pool.add(-6, -1, -6), pool.add(6, 8, 6), Blocks.glass);
            fill(pool.add(-5, 0, -5), pool.add(5, 8, 5), Blocks.water);
            squid.setLocationAndAngles(pool.getX() + 0.5D, pool.getY() + 4, pool.getZ() + 0.5D, 0.0F, 0.0F);
            world.spawnEntityInWorld(squid);
            start[0] = squid.posX;
            start[2] = squid.posZ;
            for (int i = 0; i < 100; i++) {
                world.updateEntity(squid);
            }
            squid.setDead();
        }).get();
        assertTrue(squid.isInWater());
        assertTrue(squid.posY > pool.getY() + 0.5D);
        assertTrue(Math.abs(squid.posX - start[0]) + Math.abs(squid.posZ - start[2]) > 0.5D);
    }

    @Test
    public void aSquidsCopyOnTheClientStepsFromWhereTheServerLastPutItNotFromWhereItDrifted() throws Exception {
        Minecraft game = TestGame.start();
        try {
            ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
            World2 client = CosmeticsTest.world(game, listener);
            Bat squid = new Bat(client);
            squid.setLocationAndAngles(8.5D, 60.0D, 8.5D, 0.0F, 0.0F);
            listener.visit(new MobSpawnPacket(squid));
            LivingEntity2 copy = (LivingEntity2) client.getEntityByID(squid.getEntityId());
            // The copy rises by its own motion, which the server's squid did not.
            copy.setPosition(8.5D, 62.0D, 8.5D);
            listener.visit(new RelativeMovePacket(squid.getEntityId(), (byte) 0, (byte) 16, (byte) 0, false));
            assertEquals(60.5D, copy.syncY, 0.0D);
        } finally {
            game.world = null;
            game.player = null;
        }
    }

    @Test(timeout = 60000)
    public void aHorseLowersItsNeckWhileItGrazes() throws Exception {
        Horse horse = new Horse(world);
        // Until a spell has eased the sit amount all the way: a spell cut short can leave it lower.
        assertTrue(tick(horse, 0, -20, 6000, () -> horse.isStanding() && horse.getSitAmount(1.0F) == 1.0F));
        HorseModel model = new HorseModel();
        model.setLivingAnimations(horse, 0.0F, 0.0F, 1.0F);
        Field neck = HorseModel.class.getDeclaredField("neck");
        neck.setAccessible(true);
        assertEquals(2.0F, ((ModelRenderer) neck.get(model)).rotateAngleX, 0.001F);
    }

    @Test(timeout = 60000)
    public void askingWhetherAHorseMaySpawnLeavesTheWorldSpawnPointWhereItWas() throws Exception {
        BlockPos spawn = world.getSpawnPoint();
        Horse horse = new Horse(world);
        try {
            server.submit(() -> {
                horse.setLocationAndAngles(base.getX() + 40.5D, base.getY(), base.getZ() + 40.5D, 0.0F, 0.0F);
                return horse.canDespawn();
            }).get();
            assertEquals(spawn, world.getSpawnPoint());
        } finally {
            world.setSpawnPoint(spawn);
        }
    }

    @Test(timeout = 60000)
    public void aWildWolfThatIsHitShowsTheAngryTextureAndRaisedStillTailButOneThatBegsDoesNot() throws Exception {
        Wolf wolf = new Wolf(world);
        wolf.setBegging(true);
        assertFalse(wolf.isAlternateState());
        wolf.setBegging(false);
        assertTrue(tick(wolf, 6, 6, 10, () -> wolf.isAlternateState() || wolf.ticksExisted == 1 && !wolf.attackEntityFrom(ActionType.ofItem(owner), 1.0F)));
        BossModel model = new BossModel();
        model.setLivingAnimations(wolf, 0.0F, 1.0F, 0.0F);
        Field tail = BossModel.class.getDeclaredField("tail");
        tail.setAccessible(true);
        assertEquals(0.0F, ((ModelRenderer) tail.get(model)).rotateAngleY, 0.001F);
        assertEquals(1.5393804F, wolf.getScaleFactor(), 0.001F);
    }

    @Test
    public void aDyeUsedOnATamedWolfGivesTheCollarLayerItsColour() {
        Wolf wolf = new Wolf(world);
        wolf.setTamed(true);
        assertEquals(DyeColor.DEFAULT, DyeColor.byIndex(wolf.getCollarColor().getDyeValue()));
        owner.inventory.setInventorySlotContents(owner.inventory.selectedSlot, new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()));
        assertTrue(wolf.shouldCancelInteract(owner));
        assertEquals(DyeColor.RED, DyeColor.byIndex(wolf.getCollarColor().getDyeValue()));
    }

    @Test
    public void aDyeUsedOnASheepOfAnotherColourColoursItAndIsUsedUpButNotOnASheepOfItsColour() {
        DyeableAnimal sheep = new DyeableAnimal(world);
        ItemStack dye = new ItemStack(Items.dye, 2, DyeColor.RED.getDyeDamage());
        owner.inventory.setInventorySlotContents(owner.inventory.selectedSlot, dye);
        assertTrue(owner.attackWithItem(sheep));
        assertEquals(DyeColor.RED, sheep.getColor());
        assertFalse(owner.attackWithItem(sheep));
        assertEquals(1, dye.stackSize);
    }

    @Test(timeout = 60000)
    public void aSnowGolemInAColdBiomeLeavesSnowUnderItself() throws Exception {
        BlockPos feet = base.add(-40, 0, 40);
        server.submit(() -> {
            fill(feet.west(), feet.west(), Block.getById(1));
            fill(feet, feet.east(), Block.getById(0));
            Arrays.fill(world.getChunk(feet).getBiomeArray(), (byte) Biome.iceBiome.biomeId);
            return null;
        }).get();
        assertTrue(tick(new RangedMob(world), -40, 40, 1, () -> world.getBlockState(feet).getBlock() == Block.getById(78)));
    }

    @Test(timeout = 60000)
    public void threeWitherSkullsPlacedOnASoulSandTMakeTheWitherWhereTheTStood() throws Exception {
        BlockPos foot = base.add(30, 0, 30);
        AxisAlignedBB box = new AxisAlignedBB(foot.add(-2, 0, -2), foot.add(3, 4, 3));
        List<WitherBoss> withers = server.submit(() -> {
            fill(foot.add(-1, -1, 0), foot.add(1, -1, 0), Blocks.stone);
            fill(foot.add(-1, 0, 0), foot.add(1, 3, 0), Blocks.air);
            fill(foot, foot.add(0, 1, 0), Blocks.soulSand);
            fill(foot.add(-1, 1, 0), foot.add(1, 1, 0), Blocks.soulSand);
            ItemStack skulls = new ItemStack(Items.skull, 3, 1);
            for (int x : new int[] {1, -1, 0}) {
                assertTrue(world.getEntitiesWithinAABB(WitherBoss.class, box).isEmpty());
                skulls.onItemUse(owner, world, foot.add(x, 1, 0), Direction.UP, 0.5F, 1.0F, 0.5F);
            }
            assertEquals(0, skulls.stackSize);
            return world.getEntitiesWithinAABB(WitherBoss.class, box);
        }).get();
        assertEquals(1, withers.size());
        withers.get(0).setDead();
        assertTrue(world.isAirBlock(foot.add(0, 1, 0)));
        assertTrue(world.isAirBlock(foot.add(0, 2, 0)));
    }

    @Test
    public void aSnowGolemsArmsStandAtItsSides() {
        VillagerModel model = new VillagerModel();
        model.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, null);
        assertEquals(5.0F, model.rightArm.rotationPointX, 0.001F);
        assertEquals(0.0F, model.rightArm.rotationPointZ, 0.001F);
        assertEquals(-5.0F, model.leftArm.rotationPointX, 0.001F);
    }

    @Test
    public void aWitchIsDrawnAsAWholeFigureThatLiftsTheArmHoldingItsItem() {
        WitchModel model = new WitchModel(0.0F);
        assertSame(model.rightArm, model.itemHolder);
        model.holdingItem = true;
        model.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, null);
        assertEquals(-(float) Math.PI / 10.0F, model.rightArm.rotateAngleX, 0.001F);
    }

    @Test(timeout = 60000)
    public void aBurningWitchDrinksFireResistance() throws Exception {
        Witch witch = new Witch(world);
        witch.setFire(100);
        assertTrue(tick(witch, 4, -24, 400, () -> witch.hasEffectOf(Effect2.fireResistance)));
    }

    @Test(timeout = 60000)
    public void aZombieSummonedWithEffect12InItsTagTakesNoFireDamageAndOneWithoutDoes() throws Exception {
        String summon = "/summon Zombie " + base.getX() + " " + base.getY() + " ";
        List<Zombie> zombies = server.submit(() -> {
            server.getCommandManager().getRank(server, summon + (base.getZ() - 10) + " {NoAI:1}");
            server.getCommandManager().getRank(server, summon + (base.getZ() - 14) + " {NoAI:1,ActiveEffects:[{Id:12b,Amplifier:0b,Duration:99999}]}");
            List<Zombie> found = new ArrayList<>(world.getEntitiesWithinAABB(Zombie.class, new AxisAlignedBB(base.add(-1, 0, -11), base.add(1, 2, -9))));
            found.addAll(world.getEntitiesWithinAABB(Zombie.class, new AxisAlignedBB(base.add(-1, 0, -15), base.add(1, 2, -13))));
            return found;
        }).get();
        assertEquals(2, zombies.size());
        assertTrue(server.submit(() -> zombies.get(0).attackEntityFrom(ActionType.ON_FIRE, 1.0F)).get());
        assertFalse(server.submit(() -> zombies.get(1).attackEntityFrom(ActionType.ON_FIRE, 1.0F)).get());
        assertTrue(zombies.get(1).getActiveEffect(Effect2.byId[12]).getLevel() > 99000);
        zombies.forEach(Entity::setDead);
    }

    @Test
    public void aZombieSummonedWithASpeedModifierKeepsItOverASaveAndItsCopyOnTheClientGetsIt() throws Exception {
        String summon = "/summon Zombie " + base.getX() + " " + base.getY() + " " + (base.getZ() - 18)
                + " {NoAI:1,Attributes:[{Name:generic.movementSpeed,Base:0.23,Modifiers:[{Name:test,Amount:1.0,Operation:1,UUIDMost:5L,UUIDLeast:7L}]}]}";
        Zombie zombie = server.submit(() -> {
            server.getCommandManager().getRank(server, summon);
            return world.getEntitiesWithinAABB(Zombie.class, new AxisAlignedBB(base.add(-1, 0, -19), base.add(1, 2, -17))).get(0);
        }).get();
        assertEquals(0.46D, zombie.getAttribute(Attributes.movementSpeed).getAttributeValue(), 1.0E-9D);
        CompoundTag saved = new CompoundTag();
        assertTrue(zombie.save(saved));
        zombie.setDead();
        Entity reopened = server.submit(() -> EntityRegistry2.createFromNBT(saved, world)).get();
        assertEquals(0.46D, ((Zombie) reopened).getAttribute(Attributes.movementSpeed).getAttributeValue(), 1.0E-9D);
        Minecraft game = TestGame.start();
        try {
            ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
            World2 client = CosmeticsTest.world(game, listener);
            listener.visit(new MobSpawnPacket(zombie));
            listener.visit(new UpdateAttributesPacket(zombie.getEntityId(), zombie.getAttributeMap().getAllInstances()));
            LivingEntity2 copy = (LivingEntity2) client.getEntityByID(zombie.getEntityId());
            assertEquals(0.46D, copy.getAttribute(Attributes.movementSpeed).getAttributeValue(), 1.0E-9D);
        } finally {
            game.world = null;
            game.player = null;
        }
    }

    @Test(timeout = 60000)
    public void twoRabbitsInLoveFiveBlocksApartHopTogetherAndMakeABaby() throws Exception {
        AxisAlignedBB field = new AxisAlignedBB(base.add(10, -1, -50), base.add(30, 3, -30));
        boolean baby = server.submit(() -> {
            PanickyAnimal[] rabbits = {new PanickyAnimal(world), new PanickyAnimal(world)};
            for (int i = 0; i < 2; ++i) {
                rabbits[i].setLocationAndAngles(base.getX() + 18.5D + 5 * i, base.getY(), base.getZ() - 39.5D, 0.0F, 0.0F);
                world.spawnEntityInWorld(rabbits[i]);
                rabbits[i].setInLove(null);
            }
            boolean born = false;
            for (int tick = 0; tick < 400 && !born; ++tick) {
                world.updateEntity(rabbits[0]);
                world.updateEntity(rabbits[1]);
                born = world.getEntitiesWithinAABB(PanickyAnimal.class, field).stream().anyMatch(PanickyAnimal::isChildEntity);
            }
            world.getEntitiesWithinAABB(PanickyAnimal.class, field).forEach(Entity::setDead);
            return born;
        }).get();
        assertTrue(baby);
    }

    @Test(timeout = 60000)
    public void twoVillagersFedThreeBreadEachInAVillageOfEighteenDoorsMakeABaby() throws Exception {
        BlockPos pen = new BlockPos(base.getX() - 9, 100, base.getZ() + 20);
        AxisAlignedBB inside = new AxisAlignedBB(pen.add(-2, -1, -8), pen.add(20, 3, 12));
        boolean baby = server.submit(() -> {
            long time = world.getWorldTime();
            world.setWorldTime(6000L);
            // A glass pen with a row of 18 doors, roofed on one side so each door has an inside.
            fill(pen.add(-2, -1, -8), pen.add(20, -1, 12), Blocks.stone);
            fill(pen.add(-2, 0, -8), pen.add(20, 2, 12), Blocks.glass);
            fill(pen.add(-1, 0, -7), pen.add(19, 2, 11), Blocks.air);
            fill(pen.add(-1, 2, 1), pen.add(19, 2, 6), Blocks.stone);
            for (int i = 0; i < 18; ++i) {
                world.setBlockState(pen.add(i, 0, 0), Blocks.oakDoor.getStateFromMeta(1));
                world.setBlockState(pen.add(i, 1, 0), Blocks.oakDoor.getStateFromMeta(8));
            }
            for (int i = 0; i < 2; ++i) {
                TradingVillager villager = new TradingVillager(world);
                villager.setLocationAndAngles(pen.getX() + 9.5D + i, pen.getY(), pen.getZ() - 4.5D, 0.0F, 0.0F);
                world.spawnEntityInWorld(villager);
                villager.getVillagerInventory().addItemStack(new ItemStack(Items.bread, 3));
                // Seeded, so the 1-in-500 starts fall the same way on every run.
                villager.getRandom().setSeed(1000L + i);
            }
            boolean born = false;
            // Up to 10 minutes of game time; the village is found from the villagers' positions.
            for (int tick = 0; tick < 12000 && !born; ++tick) {
                world.getVillageCollection().tick();
                for (TradingVillager villager : world.getEntitiesWithinAABB(TradingVillager.class, inside)) {
                    world.updateEntity(villager);
                    born |= villager.isChildEntity();
                }
            }
            world.getEntitiesWithinAABB(TradingVillager.class, inside).forEach(Entity::setDead);
            world.setWorldTime(time);
            return born;
        }).get();
        assertTrue(baby);
    }

    @Test(timeout = 60000)
    public void aDoorInAStoneHutsSouthWallSendsVillagersIntoTheHut() throws Exception {
        BlockPos door = new BlockPos(base.getX() - 40, 100, base.getZ() - 40);
        VillageDoor found = server.submit(() -> {
            // A 5x5 stone hut, hollow and roofed, with a south-facing door in the middle of its south wall.
            fill(door.add(-2, -1, -4), door.add(2, 3, 0), Blocks.stone);
            fill(door.add(-1, 0, -3), door.add(1, 2, -1), Blocks.air);
            world.setBlockState(door, Blocks.oakDoor.getStateFromMeta(1));
            world.setBlockState(door.add(0, 1, 0), Blocks.oakDoor.getStateFromMeta(8));
            world.getVillageCollection().addVillagerPosition(door);
            world.getVillageCollection().tick();
            return world.getVillageCollection().getNearestVillage(door, 32).getDoorAt(door);
        }).get();
        assertEquals(door.add(0, 0, -2), found.getTarget());
    }

    @Test(timeout = 60000)
    public void aVillagerFiveBlocksFromAZombieRunsAwayFromIt() throws Exception {
        Zombie zombie = new Zombie(world);
        TradingVillager villager = new TradingVillager(world);
        villager.getRandom().setSeed(1L);
        double[] nearest = {5.0D};
        server.submit(() -> {
            zombie.setLocationAndAngles(base.getX() + 55.5D, base.getY(), base.getZ() - 39.5D, 0.0F, 0.0F);
            world.spawnEntityInWorld(zombie);
        }).get();
        tick(villager, 60, -40, 40, () -> (nearest[0] = Math.min(nearest[0], villager.getDistanceToEntity(zombie))) < 4.9D);
        zombie.setDead();
        assertEquals(5.0D, nearest[0], 0.1D);
        assertTrue(villager.getDistanceToEntity(zombie) > 8.0D);
    }

    @Test(timeout = 60000)
    public void aSlimeHopsTowardANearbyPlayer() throws Exception {
        SlimeBase slime = new SlimeBase(world);
        slime.setSlimeSize(1);
        assertTrue(tick(slime, -6, 6, 600, () -> slime.getDistanceToEntity(owner) < 2.0F));
    }

    @Test(timeout = 60000)
    public void aCowStandingAgainstALeashKnotLeavesItOnTheFence() throws Exception {
        BlockPos post = base.add(-30, 0, -40);
        assertFalse(server.submit(() -> {
            world.setBlockState(post, Blocks.oakFence.getDefaultState());
            LeashKnot knot = LeashKnot.create(world, post);
            // Against the post's north side, its box overlapping the knot's.
            Cow cow = new Cow(world);
            cow.setLocationAndAngles(post.getX() + 0.5D, post.getY(), post.getZ() - 0.3D, 0.0F, 0.0F);
            world.spawnEntityInWorld(cow);
            for (int i = 0; i < 20; i++) {
                world.updateEntity(cow);
            }
            cow.setDead();
            return knot.isDead;
        }).get());
    }

    @Test(timeout = 60000)
    public void slimesAndMagmaCubesAreRemovedOnPeacefulWithoutSplitting() throws Exception {
        AxisAlignedBB around = new AxisAlignedBB(base.add(-40, -4, 36), base.add(-24, 12, 44));
        long alive = server.submit(() -> {
            server.setDifficultyForAllWorlds(Difficulty.PEACEFUL);
            for (SlimeBase slime : new SlimeBase[] {new SlimeBase(world), new SlimeEntity(world)}) {
                slime.setSlimeSize(4);
                slime.setLocationAndAngles(base.getX() - 32.5D, base.getY(), base.getZ() + 40.5D, 0.0F, 0.0F);
                world.spawnEntityInWorld(slime);
                world.updateEntity(slime);
            }
            server.setDifficultyForAllWorlds(Difficulty.HARD);
            List<SlimeBase> slimes = world.getEntitiesWithinAABB(SlimeBase.class, around);
            long count = slimes.stream().filter(Entity::isEntityAlive).count();
            slimes.forEach(Entity::setDead);
            return count;
        }).get();
        assertEquals(0L, alive);
    }

    @Test(timeout = 60000)
    public void aCaveSpidersBitePoisonsThePlayerForFifteenSecondsOnHard() throws Exception {
        CaveSpider spider = new CaveSpider(world);
        while (!server.submit(() -> spider.onAttackedByEntity(owner)).get()) {
            Thread.sleep(100L);
        }
        EnchantmentInstance bite = server.submit(() -> {
            EnchantmentInstance poison = owner.getActiveEffect(Effect2.byId[19]);
            owner.clearEffects();
            owner.setHealth(owner.getMaxHealth());
            return poison;
        }).get();
        assertEquals(300, bite.getLevel());
    }

    @Test(timeout = 60000)
    public void aZombiesHitMarksThePlayersKnockBackToBeSentToItsClient() throws Exception {
        Zombie zombie = new Zombie(world);
        Boolean marked;
        while ((marked = server.submit(() -> {
            zombie.setLocationAndAngles(owner.posX + 1.0D, owner.posY, owner.posZ, 0.0F, 0.0F);
            owner.hurtResistantTime = 0;
            owner.velocityChanged = false;
            boolean hit = zombie.onAttackedByEntity(owner);
            owner.setHealth(owner.getMaxHealth());
            return hit ? owner.velocityChanged : null;
        }).get()) == null) {
            Thread.sleep(100L);
        }
        assertTrue(marked);
    }

    @Test(timeout = 60000)
    public void aZombieTargetsAPlayerSixBlocksAwayButNotOnceThePlayerIsInvisible() throws Exception {
        boolean[] found = server.submit(() -> {
            Zombie zombie = new Zombie(world);
            zombie.setLocationAndAngles(owner.posX, owner.posY, owner.posZ + 6.0D, 0.0F, 0.0F);
            world.spawnEntityInWorld(zombie);
            NearestAttackableTargetGoal2<EntityPlayer> goal = new NearestAttackableTargetGoal2<>(zombie, EntityPlayer.class, 0, false, false, null);
            boolean seen = goal.canStart();
            server.getCommandManager().getRank(server, "/effect Owner 14 30 0");
            owner.tickPlayer();
            boolean hidden = !goal.canStart();
            owner.clearEffects();
            owner.tickPlayer();
            zombie.setDead();
            return new boolean[] {seen, hidden};
        }).get();
        assertTrue(found[0]);
        assertTrue(found[1]);
    }

    @Test(timeout = 60000)
    public void aZombieHitOnHardCallsAnotherZombieOnOpenGroundAtNightButNotAtNoon() throws Exception {
        BlockPos spot = base.add(0, 146, 45);
        AxisAlignedBB around = new AxisAlignedBB(spot.add(-45, -45, -45), spot.add(45, 45, 45));
        long[] called = new long[2];
        server.submit(() -> {
            // The client world of another test may have handed the server its own difficulty.
            server.setDifficultyForAllWorlds(Difficulty.HARD);
            // Open ground high in the sky along both axes, 7 to 40 blocks out, where a call may land.
            for (int d = 7; d <= 40; d++) {
                for (int sign = -1; sign <= 1; sign += 2) {
                    world.setBlockState(spot.add(sign * d, -1, 0), Blocks.stone.getDefaultState());
                    world.setBlockState(spot.add(0, -1, sign * d), Blocks.stone.getDefaultState());
                }
            }
            long time = world.getWorldTime();
            for (int noon = 0; noon < 2; noon++) {
                world.setWorldTime(noon == 0 ? 18000L : 6000L);
                world.calculateInitialSkylight();
                Zombie zombie = new Zombie(world);
                zombie.setLocationAndAngles(spot.getX() + 0.5D, spot.getY(), spot.getZ() + 0.5D, 0.0F, 0.0F);
                world.spawnEntityInWorld(zombie);
                zombie.getAttribute(Zombie.reinforcementBonus).setBaseValue(1.0D);
                zombie.attackEntityFrom(ActionType.ofItem(owner), 1.0F);
                List<Zombie> zombies = world.getEntitiesWithinAABB(Zombie.class, around);
                called[noon] = zombies.stream().filter(Entity::isEntityAlive).count() - 1;
                zombies.forEach(Entity::setDead);
            }
            world.setWorldTime(time);
            world.calculateInitialSkylight();
        }).get();
        assertEquals(1L, called[0]);
        assertEquals(0L, called[1]);
    }

    @Test(timeout = 60000)
    public void anInvisibleCreeperIsHiddenFromAPlayerWhoIsNotASpectator() throws Exception {
        assertTrue(server.submit(() -> {
            Creeper2 creeper = new Creeper2(world);
            creeper.setLocationAndAngles(owner.posX, owner.posY, owner.posZ + 3.0D, 0.0F, 0.0F);
            world.spawnEntityInWorld(creeper);
            server.getCommandManager().getRank(server, "/effect @e[type=Creeper] 14 30 0");
            world.updateEntity(creeper);
            // renderModelIfVisible draws nothing for an invisible entity that isSeenBy this player.
            boolean hidden = creeper.isInvisible() && creeper.isSeenBy(owner);
            creeper.setDead();
            return hidden;
        }).get());
    }

    @Test
    public void aMobsHeadFacesOnTheClientTheWayItsHeadFacesOnTheServer() throws Exception {
        Minecraft game = TestGame.start();
        try {
            ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
            World2 client = CosmeticsTest.world(game, listener);
            Zombie zombie = new Zombie(world);
            zombie.setLocationAndAngles(0.5D, 4.0D, 0.5D, 0.0F, 0.0F);
            zombie.renderYawOffset = 90.0F;
            listener.visit(new MobSpawnPacket(zombie));
            LivingEntity2 copy = (LivingEntity2) client.getEntityByID(zombie.getEntityId());
            assertEquals(90.0F, copy.renderYawOffset, 1.5F);
            listener.visit(new EntityVariantPacket(zombie, (byte) 128));
            assertEquals(180.0F, Math.abs(copy.renderYawOffset), 1.5F);
        } finally {
            game.world = null;
            game.player = null;
        }
    }

    @Test
    public void aMobDespawnedOnTheClientIsDroppedAndNotQueuedToSpawnAgain() throws Exception {
        Minecraft game = TestGame.start();
        try {
            ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
            World2 client = CosmeticsTest.world(game, listener);
            Zombie zombie = new Zombie(world);
            zombie.setLocationAndAngles(0.5D, 4.0D, 0.5D, 0.0F, 0.0F);
            listener.visit(new MobSpawnPacket(zombie));
            Entity copy = client.getEntityByID(zombie.getEntityId());
            // As the cheap tick of a mob far from every player despawns it.
            copy.setDead();
            client.updateEntities();
            assertFalse(client.deferredEntities.contains(copy));
        } finally {
            game.world = null;
            game.player = null;
        }
    }

    @Test(timeout = 60000)
    public void aNoAiPigTurnedByTpTurnsItsHeadAndBodyTheWayItFaces() throws Exception {
        float[] yaws = server.submit(() -> {
            server.getCommandManager().getRank(server, "/summon Pig " + base.getX() + " " + base.getY() + " " + (base.getZ() + 10) + " {NoAI:1}");
            Pig pig = world.getEntitiesWithinAABB(Pig.class, new AxisAlignedBB(base.add(-1, 0, 9), base.add(1, 2, 11))).get(0);
            server.getCommandManager().getRank(server, "/tp " + pig.getUniqueID() + " ~ ~ ~ 90 0");
            world.updateEntity(pig);
            pig.setDead();
            return new float[] {pig.rotationYaw, pig.renderYawOffset, pig.headYaw};
        }).get();
        assertEquals(90.0F, yaws[0], 0.001F);
        assertEquals(90.0F, yaws[1], 0.001F);
        assertEquals(90.0F, yaws[2], 0.001F);
    }

    @Test(timeout = 60000)
    public void aSelectorsPitchRangeTakesThePigLookingDownAndNotTheLevelOne() throws Exception {
        List<Pig> taken = server.submit(() -> {
            server.getCommandManager().getRank(server, "/summon Pig " + base.getX() + " " + base.getY() + " " + (base.getZ() + 30) + " {NoAI:1,Rotation:[0f,45f]}");
            server.getCommandManager().getRank(server, "/summon Pig " + (base.getX() + 4) + " " + base.getY() + " " + (base.getZ() + 30) + " {NoAI:1,Rotation:[0f,0f]}");
            List<Pig> pigs = world.getEntitiesWithinAABB(Pig.class, new AxisAlignedBB(base.add(-1, 0, 29), base.add(5, 2, 31)));
            List<Pig> found = new ArrayList<>(CommandHelper.findEntities(server, "@e[type=Pig,rxm=40,rx=50]", Pig.class));
            found.retainAll(pigs);
            pigs.forEach(Pig::setDead);
            return found;
        }).get();
        assertEquals(1, taken.size());
        assertEquals(45.0F, taken.get(0).rotationPitch, 0.001F);
    }

    @Test(timeout = 60000)
    public void aFlameArrowSetsAPigOnFireAndAPlainArrowDoesNot() throws Exception {
        boolean[] burning = server.submit(() -> {
            boolean[] result = new boolean[2];
            for (int i = 0; i < 2; i++) {
                server.getCommandManager().getRank(server, "/summon Pig " + (base.getX() + 10 + 4 * i) + " " + base.getY() + " " + (base.getZ() - 20) + " {NoAI:1}");
                Pig pig = world.getEntitiesWithinAABB(Pig.class, new AxisAlignedBB(base.add(9 + 4 * i, 0, -21), base.add(11 + 4 * i, 2, -19))).get(0);
                ProjectileArrow arrow = new ProjectileArrow(world, pig.posX, pig.posY + 0.5D, pig.posZ - 3.0D);
                arrow.motionZ = 1.5D;
                if (i == 1) {
                    // As ItemBow sets an arrow shot from a bow with flame.
                    arrow.setFire(100);
                }
                world.spawnEntityInWorld(arrow);
                for (int t = 0; t < 5; t++) {
                    world.updateEntity(arrow);
                }
                result[i] = pig.isBurning();
                pig.setDead();
                arrow.setDead();
            }
            return result;
        }).get();
        assertFalse(burning[0]);
        assertTrue(burning[1]);
    }

    @Test(timeout = 60000)
    public void aFireballPunchedBackByThePlayerKillsTheGhastItHits() throws Exception {
        float health = server.submit(() -> {
            owner.rotationYaw = owner.rotationPitch = 0.0F;
            Vec3 look = owner.getLook();
            double y = owner.posY + owner.getEyeHeight();
            ExplosiveProjectile fireball = new ExplosiveProjectile(world);
            fireball.setPosition(owner.posX + 2.0D * look.x, y - 0.5D, owner.posZ + 2.0D * look.z);
            world.spawnEntityInWorld(fireball);
            server.getCommandManager().getRank(server, "/summon Ghast " + (owner.posX + 18.0D * look.x) + " " + (y - 2.0D) + " " + (owner.posZ + 18.0D * look.z) + " {NoAI:1}");
            Ghast ghast = world.getEntitiesWithinAABB(Ghast.class, owner.getEntityBoundingBox().expand(20.0D, 20.0D, 20.0D)).get(0);
            owner.setCameraEntity(fireball);
            for (int t = 0; t < 100 && !fireball.isDead; t++) {
                world.updateEntity(fireball);
            }
            ghast.setDead();
            return ghast.getHealth();
        }).get();
        assertTrue(health <= 0.0F);
    }

    @Test(timeout = 60000)
    public void aPlayersBaneOfArthropodsHitSlowsTheSpiderItHits() throws Exception {
        assertTrue(server.submit(() -> {
            ItemStack sword = new ItemStack(Items.diamondSword);
            sword.addEnchantment(Enchantment.BANE_OF_ARTHROPODS, 5);
            owner.inventory.setInventorySlotContents(owner.inventory.selectedSlot, sword);
            server.getCommandManager().getRank(server, "/summon Spider " + base.getX() + " " + base.getY() + " " + (base.getZ() - 30) + " {NoAI:1}");
            Spider spider = world.getEntitiesWithinAABB(Spider.class, new AxisAlignedBB(base.add(-1, 0, -31), base.add(1, 2, -29))).get(0);
            owner.setCameraEntity(spider);
            owner.inventory.setInventorySlotContents(owner.inventory.selectedSlot, null);
            spider.setDead();
            return spider.hasEffectOf(Effect2.slowness);
        }).get());
    }

    @Test
    public void aPlayersHeadFacesWhereThePlayerLooks() throws Exception {
        assertEquals(135.0F, server.submit(() -> {
            owner.rotationYaw = 135.0F;
            owner.tickPlayer();
            return owner.renderYawOffset;
        }).get(), 0.001F);
    }

    @Test
    public void aSkeletonsModelSneaksAsTheSkeletonDoes() {
        SkeletonTrap skeleton = new SkeletonTrap(world);
        skeleton.setSneaking(true);
        HumanoidModel model = new HumanoidModel();
        model.setLivingAnimations(skeleton, 0.0F, 0.0F, 1.0F);
        assertTrue(model.sneaking);
    }

    @Test
    public void aGuardianOnTheClientThatGetsABeamTargetPlaysItsBeamSound() throws Exception {
        Minecraft game = TestGame.start();
        List<Metrics> played = new ArrayList<>();
        Field sounds = Minecraft.class.getDeclaredField("soundManager");
        sounds.setAccessible(true);
        Object before = sounds.get(game);
        sounds.set(game, new SpawnManager(null, game.gameSettings) {
            @Override
            public void add(Metrics sound) {
                played.add(sound);
            }
        });
        try {
            World2 client = CosmeticsTest.world(game, new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player")));
            SwarmMonster guardian = new SwarmMonster(client);
            assertFalse(guardian.hasTarget());
            guardian.getDataWatcher().updateObject(17, 2);
            assertEquals(1, played.size());
            assertSame(PowerBarView.class, played.get(0).getClass());
        } finally {
            sounds.set(game, before);
            game.world = null;
            game.player = null;
        }
    }

    @Test(timeout = 60000)
    public void aGuardianInAPoolKeepsItsAirAndHealthAndOneOnLandFlops() throws Exception {
        server.submit(() -> {
            // A closed glass box around three blocks of water each way.
            fill(base.add(-52, -1, -27), base.add(-48, 3, -23), Blocks.glass);
            fill(base.add(-51, 0, -26), base.add(-49, 2, -24), Blocks.water);
        }).get();
        SwarmMonster guardian = new SwarmMonster(world);
        // Without air given back it would drown from tick 320 on.
        assertFalse(tick(guardian, -50, -25, 400, () -> guardian.getHealth() < guardian.getMaxHealth()));
        assertTrue(guardian.isInWater());
        assertEquals(300, guardian.getAir());
        // Out of water, on the ground beside the box, it flops up.
        SwarmMonster beached = new SwarmMonster(world);
        assertTrue(tick(beached, -56, -25, 100, () -> beached.posY > base.getY() + 0.3D));
    }

    @Test(timeout = 60000)
    public void aVillagerOpensAClosedWoodenDoorOnItsPath() throws Exception {
        BlockPos door = base.add(-20, 0, 20);
        TradingVillager villager = new TradingVillager(world);
        server.submit(() -> {
            // A one-wide stone corridor with the door in its middle.
            fill(door.add(-1, 0, -4), door.add(1, 2, 4), Blocks.stone);
            fill(door.add(0, 0, -3), door.add(0, 1, 3), Blocks.air);
            world.setBlockState(door, Blocks.oakDoor.getStateFromMeta(1));
            world.setBlockState(door.add(0, 1, 0), Blocks.oakDoor.getStateFromMeta(8));
        }).get();
        assertTrue(tick(villager, -20, 22, 400, () -> {
            if (villager.getNavigator().isDone()) {
                villager.getNavigator().navigateTo(door.getX() + 0.5D, door.getY(), door.getZ() - 2.5D, 0.6D);
            }
            return world.getBlockState(door).getValue(BlockBed.POWERED);
        }));
    }

    @Test(timeout = 60000)
    public void anEndermanIsFasterOnlyWhileItsStareAttackRuns() throws Exception {
        Enderman enderman = new Enderman(world);
        EndermanAttackPlayerGoal goal = new EndermanAttackPlayerGoal(enderman);
        Field starer = EndermanAttackPlayerGoal.class.getDeclaredField("targetPlayer");
        starer.setAccessible(true);
        AttributeInstance speed = enderman.getAttribute(Attributes.movementSpeed);
        double calm = speed.getAttributeValue();
        server.submit(() -> {
            starer.set(goal, owner);
            goal.updateTask();
            assertTrue(speed.getAttributeValue() > calm);
            goal.stopExecuting();
            goal.stopExecuting();
            return null;
        }).get();
        assertEquals(calm, speed.getAttributeValue(), 0.0D);
    }

    @Test(timeout = 60000)
    public void aSpawnerSpawnsVillagersInTheOpenButNoZombiePigmenInsideStone() throws Exception {
        BlockPos stone = base.add(10, 0, -6);
        server.submit(() -> fill(stone.add(-5, -1, -5), stone.add(5, 2, 5), Blocks.stone)).get();
        assertEquals(0, spawn(new OwnedAngerableMonster(world), stone));
        assertTrue(spawn(new TradingVillager(world), base.add(10, 0, 8)) > 0);
    }

    /** Runs a spawner of the mob's kind at pos until it has spawned once (a tick whose tries all fail retries on the next) and counts, then removes, the mobs of that kind around. */
    private static int spawn(Entity mob, BlockPos pos) throws Exception {
        MobSpawner spawner = spawnerAt(pos);
        spawner.setEntityId(EntityRegistry2.getEntityName(mob));
        return server.submit(() -> {
            for (int i = 0; i < 40; i++) {
                spawner.update();
            }
            List<? extends Entity> found = world.getEntitiesWithinAABB(mob.getClass(), new AxisAlignedBB(pos.add(-6, -2, -6), pos.add(6, 4, 6)));
            found.forEach(Entity::setDead);
            return found.size();
        }).get();
    }

    private static MobSpawner spawnerAt(BlockPos pos) {
        return new MobSpawner() {
            public BlockPos getSpawnPos() { return pos; }
            public World getWorld() { return world; }
            public void broadcastEvent(int id) { }
        };
    }

    @Test(timeout = 60000)
    public void aPigOutsideItsRestrictionPicksSpotsTowardItsCentre() throws Exception {
        Pig pig = new Pig(world);
        pig.getRandom().setSeed(1L);
        AIMoveTowardsRestriction goal = new AIMoveTowardsRestriction(pig, 1.0D);
        Field targetX = AIMoveTowardsRestriction.class.getDeclaredField("targetX");
        targetX.setAccessible(true);
        pig.setLocationAndAngles(base.getX() + 0.5D, base.getY(), base.getZ() + 40.5D, 0.0F, 0.0F);
        // The centre lies 30 blocks east.
        pig.setRestriction(base.add(30, 0, 40), 3);
        for (int i = 0; i < 10; i++) {
            assertTrue(server.submit(goal::canStart).get());
            assertTrue(targetX.getDouble(goal) >= base.getX());
        }
    }

    @Test(timeout = 60000)
    public void aPigOnACowStaysOnItFromASpawnerAndThroughAChunkSave() throws Exception {
        BlockPos pos = base.add(-10, 0, 8);
        AxisAlignedBB around = new AxisAlignedBB(pos.add(-6, -2, -6), pos.add(6, 4, 6));
        MobSpawner spawner = spawnerAt(pos);
        ChunkLoader loader = new ChunkLoader(java.nio.file.Files.createTempDirectory("chunks").toFile());
        Set<ChunkColumn> chunks = new HashSet<>();
        List<Entity> vehicles = new ArrayList<>();
        int spawned = server.submit(() -> {
            CompoundTag cow = new CompoundTag();
            cow.putString(StringTableQ.strings[0xaee & ~0x1a39], EntityRegistry2.getEntityName(new Cow(world)));
            CompoundTag tag = new CompoundTag();
            tag.put(StringTableQ.strings[0x1cd & ~0x1735], cow);
            spawner.setNextSpawnData(new SpawnData(tag, EntityRegistry2.getEntityName(new Pig(world))));
            for (int i = 0; i < 40; i++) {
                spawner.update();
            }
            List<Entity> found = new ArrayList<>(world.getEntitiesWithinAABB(Pig.class, around));
            found.forEach(pig -> chunks.add(world.getChunkFromBlockCoords(new BlockPos(pig))));
            found.forEach(pig -> vehicles.add(pig.ridingEntity));
            chunks.forEach(chunk -> loader.saveChunk(world, chunk));
            found.forEach(Entity::setDead);
            world.getEntitiesWithinAABB(Cow.class, around).forEach(Entity::setDead);
            return found.size();
        }).get();
        AsyncTaskQueue.getInstance().waitUntilIdle();
        for (ChunkColumn chunk : chunks) {
            for (TypeIndexedSet<Entity> list : loader.loadChunk(world, chunk.xPos, chunk.zPos).getEntityLists()) {
                list.forEach(e -> { if (e instanceof Pig) vehicles.add(e.ridingEntity); });
            }
        }
        assertTrue(spawned > 0);
        assertEquals(2 * spawned, vehicles.size());
        assertTrue(vehicles.stream().allMatch(e -> e instanceof Cow));
    }

    @Test(timeout = 60000)
    public void aSpawnerWhoseRidingChainNamesAnUnknownMobEndsTheChainThere() throws Exception {
        MobSpawner spawner = spawnerAt(base.add(-10, 0, -8));
        Entity built = server.submit(() -> {
            CompoundTag cow = new CompoundTag();
            cow.putString(StringTableQ.strings[0xaee & ~0x1a39], EntityRegistry2.getEntityName(new Cow(world)));
            CompoundTag unknown = new CompoundTag();
            unknown.putString(StringTableQ.strings[0xaee & ~0x1a39], "NoSuchMob");
            unknown.put(StringTableQ.strings[0x1cd & ~0x1735], cow);
            CompoundTag tag = new CompoundTag();
            tag.put(StringTableQ.strings[0x1cd & ~0x1735], unknown);
            spawner.setNextSpawnData(new SpawnData(tag, EntityRegistry2.getEntityName(new Pig(world))));
            return spawner.createEntity(world);
        }).get();
        assertTrue(built instanceof Pig);
        assertSame(null, built.ridingEntity);
    }

    @Test(timeout = 60000)
    public void aVillageOfTwentyOneDoorsAndTenVillagersGetsAnIronGolem() throws Exception {
        BlockPos row = new BlockPos(base.getX() + 70, 100, base.getZ() - 70);
        AxisAlignedBB around = new AxisAlignedBB(row.add(-30, -10, -30), row.add(50, 10, 30));
        boolean golem = server.submit(() -> {
            Village village = new Village(world);
            fill(row.add(0, -1, 0), row.add(20, -1, 0), Blocks.stone);
            for (int i = 0; i < 21; ++i) {
                world.setBlockState(row.add(i, 0, 0), Blocks.oakDoor.getStateFromMeta(1));
                world.setBlockState(row.add(i, 1, 0), Blocks.oakDoor.getStateFromMeta(8));
                village.addDoor(new VillageDoor(row.add(i, 0, 0), Direction.NORTH, 0));
            }
            for (int i = 0; i < 10; ++i) {
                TradingVillager villager = new TradingVillager(world);
                villager.setLocationAndAngles(row.getX() + i + 0.5D, row.getY(), row.getZ() + 3.5D, 0.0F, 0.0F);
                world.spawnEntityInWorld(villager);
            }
            // A golem comes on a 1 in 7000 roll per tick, at a spot with room for it.
            for (int tick = 0; tick < 100000 && world.getEntitiesWithinAABB(VillageDefender.class, around).isEmpty(); ++tick) {
                village.tick(0);
            }
            boolean found = !world.getEntitiesWithinAABB(VillageDefender.class, around).isEmpty();
            world.getEntitiesWithinAABB(LivingEntity.class, around).forEach(Entity::setDead);
            return found;
        }).get();
        assertTrue(golem);
    }
}
