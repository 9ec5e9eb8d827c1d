package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A player joined to the integrated server as a login joins it, on a connection that keeps what
 * the server sends: a Nether portal takes it to the Nether and the portal it arrives in takes it
 * back, the keepInventory rule keeps its items and experience over a respawn, /effect
 * reaches it, /title sets its title times, haste and mining fatigue speed and slow its digging, absorption reaches its client, the snowball, the egg and the ender pearl throw their own entities to it and the
 * pearl moves it, its arrow stuck in the ground is picked up into its inventory, a punch arrow that hurts it pushes it and sticks in it, an ender eye flies toward the stronghold and the twelfth eye set into a ring of
 * end portal frames opens the portal, bone meal grows a sapling, whose leaves decay once its trunk
 * is cut, and several
 * plants on grass, cocoa beans plant on the sides of a jungle log, and a powered dispenser
 * throws from its front; armour used from the hand or sent by a dispenser lands in its own slot;
 * thorns on its armour hurts the zombie that hits it; blocking with a sword halves a zombie's hit;
 * another player teleported far and back beside it is shown to it at once; /spreadplayers tells
 * it the place it puts it at; a painting and an item
 * frame it uses hang on each side of a wall, an armour stand it uses stands on the block facing its
 * snapped direction, a two-block painting loads from its save where it hung,
 * a snow layer it places stands where the snow may, a sponge it places beside water soaks it up, a lily pad
 * goes on water and not on grass, an empty map used in the air becomes a filled map of a new id
 * centred on it, a cart runs up and down a one-block slope along
 * x and z on the track, a chest cart opens its window under the container minecart's name, a
 * command block's output is sent to it and, as an operator, its notice naming the block "@", a
 * team joins and leaves the pigs that a selector matches, a selector's radius leaves out a pig
 * beyond it, a score selector's lower bound finds a player at it, a team mate's hit hurts it only with friendly fire on and its name tag takes the
 * team's setting, and /scoreboard removes, empties and swaps;
 * a trapped chest it opens powers the wire beside it, a lamp beyond and the block under it, and a
 * plain chest nothing.
 */
public class PlayerInWorldTest {
    private static final List<Packet> sent = new CopyOnWriteArrayList<>();
    private static LanServer server;
    private static ServerWorld world;

    @BeforeClass
    public static void join() throws Exception {
        server = TestGame.startServer("jobs", "Jobs", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        world = server.worlds[0];
        NetworkConnection connection = new NetworkConnection(PacketDirection.CLIENTBOUND) {
            @Override
            public void sendPacket(Packet packet) {
                sent.add(packet);
            }
        };
        TestGame.join(server, "Player", connection);
    }

    @AfterClass
    public static void leave() throws InterruptedException {
        TestGame.stopServer(server);
    }

    private static ServerPlayer player() {
        return server.getPlayerList().getPlayerByName("Player");
    }

    @Test(timeout = 60000)
    public void withKeepInventoryTheRespawnedPlayerKeepsItsItemsAndExperience() throws Exception {
        ServerPlayer dead = player();
        server.submit(() -> {
            world.getGameRules().setRule("keepInventory", "true");
            dead.inventory.addItem(new ItemStack(Items.enderPearl, 5));
            dead.addExperiencePoints(50);
            dead.attackEntityFrom(ActionType.OUT_OF_WORLD, 1000.0F);
            dead.connection.visit(new ContainerPacket(ClientStatus.RESPAWN));
        }).get();
        ServerPlayer respawned = player();
        assertNotSame(dead, respawned);
        assertTrue(respawned.inventory.containsItem(new ItemStack(Items.enderPearl, 5)));
        assertEquals(50, respawned.totalExperience);
        assertEquals(dead.foodLevel, respawned.foodLevel);
    }

    @Test(timeout = 60000)
    public void theRespawnedPlayerStaysInTheWorldWhenTheChunkItDiedInUnloads() throws Exception {
        ServerPlayer dead = player();
        BlockPos away = world.getSpawnPoint().add(48, 40, 0);
        ServerPlayer respawned = server.submit(() -> {
            dead.connection.setPlayerLocation(away.getX() + 0.5, away.getY(), away.getZ() + 0.5, 0.0F, 0.0F);
            world.updateEntity(dead);
            dead.attackEntityFrom(ActionType.OUT_OF_WORLD, 1000.0F);
            dead.connection.visit(new ContainerPacket(ClientStatus.RESPAWN));
            // The chunk it died in unloads, as one far from the spawn does once nobody watches it.
            world.getChunkFromChunkCoords(away.getX() >> 4, away.getZ() >> 4).stopTracking();
            world.updateEntities();
            return player();
        }).get();
        assertTrue(server.submit(() -> world.loadedEntityList.stream().anyMatch(entity -> entity == respawned)).get());
    }

    @Test(timeout = 60000)
    public void aCreativePlayerTakesNoSuffocationDamageWhereASurvivalOneDoes() throws Exception {
        ServerPlayer player = player();
        // Tried until the survival player is hurt, for a respawned player is invulnerable a while.
        boolean[] hurt = {false, false};
        while (!hurt[1]) {
            Thread.sleep(100L);
            hurt = server.submit(() -> {
                GameMode.CREATIVE.setAbilities(player.abilities);
                boolean creative = player.attackEntityFrom(ActionType.IN_WALL, 1.0F);
                GameMode.SURVIVAL.setAbilities(player.abilities);
                return new boolean[] {creative, player.attackEntityFrom(ActionType.IN_WALL, 1.0F)};
            }).get();
            assertFalse(hurt[0]);
        }
        server.submit(() -> player.setHealth(player.getMaxHealth())).get();
    }

    @Test(timeout = 60000)
    public void aSurvivalPlayerSevenBlocksOutsideTheBorderLosesTheDamageAmountForEachBlockBeyondTheBuffer() throws Exception {
        ServerPlayer player = player();
        BlockPos spawn = world.getSpawnPoint();
        MovementVisitor border = world.getWorldBorder();
        try {
            server.submit(() -> {
                CommandRegistry2 commands = server.getCommandManager();
                assertEquals(1, commands.getRank(server, "/worldborder center " + spawn.getX() + " " + spawn.getZ()));
                assertEquals(1, commands.getRank(server, "/worldborder set 30"));
                assertEquals(1, commands.getRank(server, "/worldborder damage buffer 0"));
                assertEquals(1, commands.getRank(server, "/worldborder damage amount 2"));
                player.connection.setPlayerLocation(spawn.getX() + 22.5, 200.0, spawn.getZ() + 0.5, 0.0F, 0.0F);
                world.updateEntity(player);
            }).get();
            // Ticked until the hit lands, for a respawned player is invulnerable a while.
            float health = player.getMaxHealth();
            while (health == player.getMaxHealth()) {
                Thread.sleep(100L);
                health = server.submit(() -> {
                    player.setHealth(player.getMaxHealth());
                    player.tickPlayer();
                    return player.getHealth();
                }).get();
            }
            assertEquals(player.getMaxHealth() - 14.0F, health, 0.001F);
        } finally {
            server.submit(() -> {
                border.setCenter(0.0, 0.0);
                border.setSize(6.0E7);
                border.setDamageBuffer(5.0);
                border.setDamagePerBlock(0.2);
                player.setHealth(player.getMaxHealth());
            }).get();
        }
    }

    @Test(timeout = 60000)
    public void aPlayerWithItsHeadInALadderIsNotInsideASolidBlockWhereInStoneItIs() throws Exception {
        ServerPlayer player = player();
        BlockPos head = world.getSpawnPoint().add(30, 121, 30);
        boolean[] inside = server.submit(() -> {
            world.setBlockState(head.add(0, 0, 1), Blocks.stone.getDefaultState());
            player.connection.setPlayerLocation(head.getX() + 0.5, head.getY() - 1, head.getZ() + 0.5, 0.0F, 0.0F);
            world.setBlockState(head, Block.getById(65).getDefaultState());
            boolean ladder = player.isInsideSolidBlock();
            world.setBlockState(head, Blocks.stone.getDefaultState());
            return new boolean[] {ladder, player.isInsideSolidBlock()};
        }).get();
        assertFalse(inside[0]);
        assertTrue(inside[1]);
    }

    @Test(timeout = 60000)
    public void theEffectCommandAppliesAnEffectToAPlayer() throws Exception {
        assertEquals(1, (int) server.submit(() -> server.getCommandManager().getRank(server, "/effect Player speed 10")).get());
        assertTrue(player().hasEffect(Effect2.movementSpeed.id));
    }

    @Test(timeout = 60000)
    public void theEffectCommandsClearingWordTakesEveryEffectThenFailsWithNoneLeft() throws Exception {
        server.submit(() -> {
            CommandRegistry2 commands = server.getCommandManager();
            assertEquals(1, commands.getRank(server, "/effect Player speed 10"));
            assertEquals(1, commands.getRank(server, "/effect Player 5 10"));
            assertEquals(1, commands.getRank(server, "/effect Player clear"));
            assertTrue(player().getActiveEffects().isEmpty());
            assertEquals(0, commands.getRank(server, "/effect Player clear"));
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void theTitleCommandTakesAndCompletesItsTimesWord() throws Exception {
        String times = StringTable2.strings[866];
        String title = "/" + new DataTagCommand().getName() + " Player ";
        assertEquals(1, (int) server.submit(() -> server.getCommandManager().getRank(server, title + times + " 10 200 10")).get());
        TypedMessage timed = (TypedMessage) sent.stream().filter(p -> p instanceof TypedMessage).reduce((a, b) -> b).get();
        assertSame(TypedMessage.Type.TIMED, timed.getType());
        assertEquals(200, timed.getDisplayTime());
        assertTrue(new DataTagCommand().complete(server, new String[] {"Player", ""}, null).contains(times));
    }

    @Test(timeout = 60000)
    public void aPotionsValueGivesItsEffectWhenDrunkAndASplashOneToAMobNearWhereItLands() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            Items.potion.onItemUseFinish(new ItemStack(Items.potion, 1, 8194), world, player);
            assertTrue(player.hasEffectOf(Effect2.byName("speed")));
            Pig pig = atPlayer(new Pig(world));
            // 16398 is a splash potion of invisibility; it lands a block from the pig.
            new ThrownPotion(world, pig.posX, pig.posY, pig.posZ + 1.0D, 16398).onHit(new Placement(new Vec3(pig.posX, pig.posY, pig.posZ + 1.0D), Direction.UP, new BlockPos(pig)));
            assertTrue(pig.hasEffectOf(Effect2.byName("invisibility")));
            pig.setDead();
            player.clearEffects();
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aMilkBucketHeldInUseIsDrunkClearingTheEffectsAndLeavesAnEmptyBucket() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            player.addEffect(new EnchantmentInstance(Effect2.byName("speed").id, 600, 0));
            player.addEffect(new EnchantmentInstance(Effect2.byName("poison").id, 600, 0));
            ItemStack milk = new ItemStack(Items.milkBucket);
            player.inventory.mainSlots[player.inventory.selectedSlot] = milk;
            assertTrue(player.gameModeData.tryUseItem(player, world, milk));
            assertEquals(UseAction.DRINK, player.getItemInUse().getItemUseAction());
            for (int tick = 0; tick < 32; ++tick) {
                player.tickPlayer();
            }
            assertFalse(player.isUsingItem());
            assertTrue(player.getActiveEffects().isEmpty());
            assertSame(Items.bucket, player.inventory.getSelectedItem().getItem());
            player.inventory.mainSlots[player.inventory.selectedSlot] = null;
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void rottenFleshAndRawChickenGiveHungerAndAPlainGoldenAppleAbsorptionAndRegeneration() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            // Each gives hunger by chance (0.8 and 0.3), so each is eaten until it has.
            for (Item food : new Item[] {Items.rottenFlesh, Items.chicken}) {
                player.clearEffects();
                for (int i = 0; i < 100 && player.getActiveEffects().isEmpty(); i++) {
                    food.onItemUseFinish(new ItemStack(food), world, player);
                }
                assertTrue(player.hasEffectOf(Effect2.byName("hunger")));
                assertFalse(player.hasEffectOf(Effect2.byName("absorption")));
            }
            player.clearEffects();
            Items.goldenApple.onItemUseFinish(new ItemStack(Items.goldenApple), world, player);
            assertTrue(player.hasEffectOf(Effect2.byName("absorption")));
            assertTrue(player.hasEffectOf(Effect2.byName("regeneration")));
            player.clearEffects();
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void replaceitemAndStatsTakeTheirEntityAndBlockForms() throws Exception {
        BlockPos chest = world.getSpawnPoint().add(-24, 30, 24);
        BlockPos sign = chest.east();
        String at = " " + chest.getX() + " " + chest.getY() + " " + chest.getZ() + " ";
        String signAt = " " + sign.getX() + " " + sign.getY() + " " + sign.getZ() + " ";
        server.submit(() -> {
            world.setBlockState(chest, Block.getById(54).getDefaultState());
            world.setBlockState(sign, Block.getById(63).getDefaultState());
            CommandRegistry2 commands = server.getCommandManager();
            assertEquals(1, commands.getRank(server, "/replaceitem entity Player slot.hotbar.0 stone"));
            assertEquals(1, commands.getRank(server, "/replaceitem block" + at + "slot.container.0 planks"));
            assertEquals(1, commands.getRank(server, "/stats entity Player set AffectedItems a Player"));
            assertEquals(1, commands.getRank(server, "/stats block" + signAt + "set AffectedItems a Player"));
            assertSame(Item.getItemFromBlock(Block.getById(1)), player().inventory.getStackInSlot(0).getItem());
            assertSame(Item.getItemFromBlock(Block.getById(5)), ((ChestTile) world.getTileEntity(chest)).getStackInSlot(0).getItem());
            player().inventory.setInventorySlotContents(0, null);
            // Its clearing form takes the binding back; another word is refused.
            assertEquals(0, commands.getRank(server, "/stats entity Player add AffectedItems"));
            assertEquals(1, commands.getRank(server, "/stats entity Player clear AffectedItems"));
            CompoundTag bindings = new CompoundTag();
            player().getBindingStore().writeTo(bindings);
            assertTrue(bindings.isContainer());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void fillsHollowModeLeavesTheInsideOfItsShellEmpty() throws Exception {
        BlockPos corner = world.getSpawnPoint().add(-32, 30, 24);
        BlockPos far = corner.add(2, 2, 2);
        String box = " " + corner.getX() + " " + corner.getY() + " " + corner.getZ() + " " + far.getX() + " " + far.getY() + " " + far.getZ() + " ";
        server.submit(() -> {
            assertEquals(1, server.getCommandManager().getRank(server, "/" + new FillCommand().getName() + box + "glass 0 " + CommonStrings.strings[0x36b & 0x236f]));
            assertSame(Blocks.glass, world.getBlockState(corner).getBlock());
            assertSame(Blocks.air, world.getBlockState(corner.add(1, 1, 1)).getBlock());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void fillingOrSettingAChestsCellWithAirEmptiesItAndCountsIt() throws Exception {
        BlockPos chest = world.getSpawnPoint().add(-28, 30, 24);
        String at = " " + chest.getX() + " " + chest.getY() + " " + chest.getZ() + " ";
        server.submit(() -> {
            CommandRegistry2 commands = server.getCommandManager();
            world.setBlockState(chest, Block.getById(54).getDefaultState());
            assertEquals(1, commands.getRank(server, "/" + new FillCommand().getName() + at + at.substring(1) + "air"));
            assertSame(Blocks.air, world.getBlockState(chest).getBlock());
            world.setBlockState(chest, Block.getById(54).getDefaultState());
            assertEquals(1, commands.getRank(server, "/" + new SetBlockCommand().getName() + at + "air"));
            assertSame(Blocks.air, world.getBlockState(chest).getBlock());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aPlayerTeleportedFarAndBackBesideAnotherIsShownToItAtOnce() throws Exception {
        TestGame.join(server, "Guest", new NetworkConnection(PacketDirection.CLIENTBOUND) {
            @Override
            public void sendPacket(Packet packet) {
            }
        });
        ServerPlayer guest = server.getPlayerList().getPlayerByName("Guest");
        int id = guest.getEntityId();
        try {
            for (double offset : new double[] {2.0, 1000.0, 2.0}) {
                server.submit(() -> guest.connection.setPlayerLocation(player().posX + offset, player().posY, player().posZ, 0.0F, 0.0F)).get();
                for (int tick = 0; tick < 10; ++tick) {
                    server.submit(() -> null).get();
                }
            }
            // The last word the other player got about it is its spawn, not its removal.
            Packet last = null;
            for (Packet packet : sent) {
                if (packet instanceof EntitySpawnPacket && ((EntitySpawnPacket) packet).getEntityId() == id
                        || packet instanceof IntArrayData && ((IntArrayData) packet).getEntityIds()[0] == id) {
                    last = packet;
                }
            }
            assertTrue(last instanceof EntitySpawnPacket);
        } finally {
            server.submit(() -> server.getPlayerList().playerLoggedOut(guest)).get();
        }
    }

    @Test(timeout = 60000)
    public void spreadPlayersTellsThePlayersClientThePlaceItPutsItAt() throws Exception {
        ServerPlayer player = player();
        double[] start = {player.posX, player.posY, player.posZ};
        BlockPos centre = world.getSpawnPoint().add(300, 0, 300);
        int before = sent.size();
        double[] spread = server.submit(() -> {
            assertEquals(1, server.getCommandManager().getRank(server, "/spreadplayers " + centre.getX() + " " + centre.getZ() + " 1 5 false Player"));
            return new double[] {player.posX, player.posZ};
        }).get();
        assertEquals(centre.getX(), spread[0], 6.0D);
        assertTrue(sent.stream().skip(before).anyMatch(p -> p instanceof PositionData && ((PositionData) p).getX() == spread[0] && ((PositionData) p).getZ() == spread[1]));
        moveTo(start[0], start[1], start[2], 1);
    }

    /** The server puts the player there and its client answers from there, as many times as asked. */
    private static void moveTo(double x, double y, double z, int answers) throws Exception {
        server.submit(() -> {
            player().connection.setPlayerLocation(x, y, z, 0.0F, 0.0F);
            for (int i = 0; i < answers; ++i) {
                player().connection.visit(new PlayerPositionPacket(x, y, z, true));
            }
        }).get();
    }

    @Test(timeout = 60000)
    public void aNetherPortalTakesThePlayerToTheNetherAndThePortalItArrivesInTakesItBack() throws Exception {
        ServerPlayer player = player();
        double[] start = {player.posX, player.posY, player.posZ};
        BlockPos frame = world.getSpawnPoint().add(-20, 40, -20);
        server.submit(() -> {
            for (BlockPos pos : BlockPos.getAllInBox(frame, frame.add(3, 4, 0))) {
                boolean edge = (pos.getX() - frame.getX()) % 3 == 0 || (pos.getY() - frame.getY()) % 4 == 0;
                world.setBlockState(pos, edge ? Blocks.obsidian.getDefaultState() : Blocks.air.getDefaultState());
            }
            world.setBlockState(frame.add(1, 1, 0), Blocks.fire.getDefaultState());
        }).get();
        moveTo(frame.getX() + 2.0D, frame.getY() + 1.0D, frame.getZ() + 0.5D, 2);
        assertEquals(-1, player.dimension);
        double x = player.posX, y = player.posY, z = player.posZ;
        // A block away until the portal's cooldown has run out, then into the portal again.
        moveTo(x, y, z + 1.0D, player.portalCooldown + 1);
        moveTo(x, y, z, 2);
        assertSame(world, player.world);
        assertSame(Blocks.portal, world.getBlockState(new BlockPos(player.posX, player.posY, player.posZ)).getBlock());
        moveTo(start[0], start[1], start[2], 1);
    }

    @Test(timeout = 60000)
    public void theSnowballEggAndPearlThrowTheirEntitiesToTheClientAndThePearlMovesItsThrower() throws Exception {
        Item[] items = {Items.snowball, Items.egg, Items.enderPearl};
        Class<?>[] thrown = {ThrownEgg.class, RegisteredEntity.class, ThrownEnderPearl.class};
        int[] spawnTypes = {62, 16, 5};
        // A stone floor high above the trees around the spawn, so the pearl lands in the open.
        BlockPos floor = world.getSpawnPoint().add(0, 70, 40);
        server.submit(() -> {
            for (BlockPos pos : BlockPos.getAllInBox(floor.add(-2, 0, -3), floor.add(60, 0, 3))) {
                world.setBlockState(pos, Block.getById(1).getDefaultState());
            }
        }).get();
        moveTo(floor.getX() + 0.5D, floor.getY() + 1.0D, floor.getZ() + 0.5D, 1);
        for (int i = 0; i < items.length; ++i) {
            ServerPlayer thrower = player();
            double startX = thrower.posX;
            ItemStack stack = new ItemStack(items[i], 2);
            Entity entity = server.submit(() -> {
                thrower.rotationYaw = -90.0F;
                thrower.rotationPitch = -20.0F;
                stack.finishUsing(world, thrower);
                return world.loadedEntityList.stream().filter(e -> e instanceof AbstractArrow && ((AbstractArrow) e).getShooter() == thrower).reduce((a, b) -> b).get();
            }).get();
            assertSame(thrown[i], entity.getClass());
            assertEquals(1, stack.stackSize);
            assertSame(thrown[i], EntityRegistry2.createById(EntityRegistry2.getEntityId(entity), world).getClass());
            while (sent.stream().noneMatch(p -> p instanceof ItemEntityPacket && ((ItemEntityPacket) p).getEntityId() == entity.getEntityId())) {
                Thread.sleep(50L);
            }
            ItemEntityPacket spawn = (ItemEntityPacket) sent.stream().filter(p -> p instanceof ItemEntityPacket && ((ItemEntityPacket) p).getEntityId() == entity.getEntityId()).findFirst().get();
            assertEquals(spawnTypes[i], spawn.getType());
            if (entity instanceof ThrownEnderPearl) {
                while (!entity.isDead) {
                    Thread.sleep(50L);
                }
                // The thrower lands where the pearl struck, the start of its last step.
                assertEquals(entity.lastTickPosX, thrower.posX, 0.5D);
                assertTrue(thrower.posX - startX > 2.0D);
            }
        }
    }

    @Test(timeout = 60000)
    public void theArrowAPlayerShootsIntoTheGroundIsPickedUpIntoItsInventory() throws Exception {
        BlockPos floor = world.getSpawnPoint().add(-40, 70, 0);
        server.submit(() -> {
            for (BlockPos pos : BlockPos.getAllInBox(floor.add(-1, 0, -1), floor.add(1, 0, 1))) {
                world.setBlockState(pos, Block.getById(1).getDefaultState());
            }
        }).get();
        moveTo(floor.getX() + 0.5D, floor.getY() + 1.0D, floor.getZ() + 0.5D, 1);
        ServerPlayer shooter = player();
        ProjectileArrow arrow = server.submit(() -> {
            shooter.inventory.clear();
            shooter.inventory.addItem(new ItemStack(Items.arrow, 4));
            shooter.rotationPitch = 90.0F;
            ProjectileArrow shot = new ProjectileArrow(world, shooter, 2.0F);
            world.spawnEntityInWorld(shot);
            return shot;
        }).get();
        while (!arrow.isDead) {
            moveTo(floor.getX() + 0.5D, floor.getY() + 1.0D, floor.getZ() + 0.5D, 1);
            Thread.sleep(50L);
        }
        assertEquals(5, shooter.inventory.removeItems(Items.arrow, -1, 0, null));
    }

    @Test(timeout = 60000)
    public void aFullInventoryTakesAStackFromACreativePlayerNotFlyingAndRefusesItToAFlyingSurvivalOne() throws Exception {
        ServerPlayer player = player();
        ItemStack[] offered = {new ItemStack(Items.arrow, 3), new ItemStack(Items.arrow, 3)};
        boolean[] taken = server.submit(() -> {
            try {
                for (int slot = 0; slot < player.inventory.mainSlots.length; ++slot) {
                    player.inventory.mainSlots[slot] = new ItemStack(Item.getItemFromBlock(Block.getById(1)), 64);
                }
                GameMode.CREATIVE.setAbilities(player.abilities);
                boolean creative = player.inventory.addItemStack(offered[0]);
                GameMode.SURVIVAL.setAbilities(player.abilities);
                player.abilities.flying = true;
                return new boolean[] {creative, player.inventory.addItemStack(offered[1])};
            } finally {
                GameMode.SURVIVAL.setAbilities(player.abilities);
                player.inventory.clear();
            }
        }).get();
        assertTrue(taken[0]);
        assertEquals(0, offered[0].stackSize);
        assertFalse(taken[1]);
        assertEquals(3, offered[1].stackSize);
    }

    @Test(timeout = 60000)
    public void aPunchArrowThatHurtsThePlayerPushesItAndStaysStuckInIt() throws Exception {
        ServerPlayer player = player();
        BlockPos spot = world.getSpawnPoint().add(-8, 100, 8);
        // Shot until one hurts, for a respawned player is invulnerable a while.
        double[] hit = null;
        while (hit == null) {
            Thread.sleep(100L);
            hit = server.submit(() -> {
                player.connection.setPlayerLocation(spot.getX() + 0.5D, spot.getY(), spot.getZ() + 0.5D, 0.0F, 0.0F);
                player.setHealth(player.getMaxHealth());
                ProjectileArrow arrow = new ProjectileArrow(world, player.posX, player.posY + 1.0D, player.posZ - 3.0D);
                arrow.motionZ = 1.5D;
                arrow.setKnockbackStrength(2);
                world.spawnEntityInWorld(arrow);
                for (int t = 0; t < 5 && !arrow.isDead; t++) {
                    world.updateEntity(arrow);
                }
                arrow.setDead();
                return player.getHealth() < player.getMaxHealth() ? new double[] {player.getStage(), player.motionZ} : null;
            }).get();
        }
        server.submit(() -> player.setHealth(player.getMaxHealth())).get();
        assertTrue(hit[0] > 0.0D);
        assertTrue(hit[1] > 1.0D);
    }

    @Test(timeout = 60000)
    public void anEyeFliesTowardTheStrongholdAndTheTwelfthEyeInAFrameRingOpensTheEndPortal() throws Exception {
        ServerPlayer player = player();
        ItemStack eyes = new ItemStack(Items.enderEye, 3);
        BlockPos centre = world.getSpawnPoint().add(20, 60, -30);
        server.submit(() -> {
            BlockPos stronghold = world.getStructurePos("Stronghold", new BlockPos(player));
            eyes.finishUsing(world, player);
            Entity eye = world.loadedEntityList.stream().filter(e -> e instanceof EnderEye).reduce((a, b) -> b).get();
            double before = Math.hypot(stronghold.getX() - eye.posX, stronghold.getZ() - eye.posZ);
            for (int tick = 0; tick < 10; ++tick) {
                eye.onUpdate();
            }
            assertEquals(before - 3.0D, Math.hypot(stronghold.getX() - eye.posX, stronghold.getZ() - eye.posZ), 0.1D);
            assertEquals(2, eyes.stackSize);
            // Eleven of the twelve frames around the opening hold an eye; the one north of it takes
            // the last.
            BlockPos last = centre.add(0, 0, -2);
            for (Direction side : Plane.HORIZONTAL) {
                for (int along = -1; along <= 1; ++along) {
                    BlockPos frame = centre.offset(side, 2).offset(side.rotateY(), along);
                    world.setBlockState(frame, Blocks.endPortalFrame.getDefaultState().withProperty(EndPortalFrameBlock.EYE, !frame.equals(last)));
                }
            }
            assertTrue(eyes.onItemUse(player, world, last, Direction.UP, 0.5F, 1.0F, 0.5F));
            for (BlockPos opening : BlockPos.getAllInBox(centre.add(-1, 0, -1), centre.add(1, 0, 1))) {
                assertSame(Blocks.endPortal, world.getBlockState(opening).getBlock());
            }
            // A frame that holds an eye already takes none.
            eyes.onItemUse(player, world, last, Direction.UP, 0.5F, 1.0F, 0.5F);
            assertEquals(1, eyes.stackSize);
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void boneMealUsedOnASaplingGrowsItAndIsUsedUp() throws Exception {
        ItemStack meal = new ItemStack(Items.dye, 64, DyeColor.BONE_MEAL.getDyeDamage());
        Block grown = server.submit(() -> {
            BlockPos sapling = world.getHeight(world.getSpawnPoint().up(8));
            for (BlockPos pos : BlockPos.getAllInBox(sapling.add(-3, 0, -3), sapling.add(3, 12, 3))) {
                world.setBlockState(pos, Blocks.air.getDefaultState());
            }
            world.setBlockState(sapling.down(), Blocks.grass.getDefaultState());
            world.setBlockState(sapling, Block.getById(6).getDefaultState());
            for (int use = 0; use < 32 && world.getBlockState(sapling).getBlock() == Block.getById(6); ++use) {
                meal.onItemUse(player(), world, sapling, Direction.UP, 0.5F, 1.0F, 0.5F);
            }
            return world.getBlockState(sapling).getBlock();
        }).get();
        assertEquals(Block.getById(17), grown);
        assertTrue(meal.stackSize < 64);
    }

    @Test(timeout = 60000)
    public void theLeavesOfATreeGrownFromASaplingDecayOnceItsTrunkIsCut() throws Exception {
        ItemStack meal = new ItemStack(Items.dye, 64, DyeColor.BONE_MEAL.getDyeDamage());
        int[] leaves = server.submit(() -> {
            BlockPos sapling = world.getHeight(world.getSpawnPoint().add(-20, 0, 20));
            Iterable<BlockPos> box = BlockPos.getAllInBox(sapling.add(-6, -1, -6), sapling.add(6, 16, 6));
            for (BlockPos pos : box) {
                world.setBlockState(pos, pos.getY() < sapling.getY() ? Blocks.grass.getDefaultState() : Blocks.air.getDefaultState());
            }
            world.setBlockState(sapling, Block.getById(6).getDefaultState());
            for (int use = 0; use < 32 && world.getBlockState(sapling).getBlock() == Block.getById(6); ++use) {
                meal.onItemUse(player(), world, sapling, Direction.UP, 0.5F, 1.0F, 0.5F);
            }
            int[] counts = new int[2];
            for (BlockPos pos : box) {
                counts[0] += world.getBlockState(pos).getBlock() == Blocks.LEAVES ? 1 : 0;
                if (world.getBlockState(pos).getBlock() == Blocks.LOG) {
                    world.setBlockToAir(pos);
                }
            }
            // Each leaf gets the random tick the world would give it in time.
            for (BlockPos pos : box) {
                BlockState2 state = world.getBlockState(pos);
                state.getBlock().randomTick(world, pos, state, world.rand);
                counts[1] += world.getBlockState(pos).getBlock() == Blocks.LEAVES ? 1 : 0;
            }
            return counts;
        }).get();
        assertTrue(leaves[0] > 0);
        assertEquals(0, leaves[1]);
    }

    @Test(timeout = 60000)
    public void fireBesideALogNeverSpreadsIntoTheStoneRoofOverIt() throws Exception {
        BlockPos fire = world.getSpawnPoint().add(30, 60, -30);
        BlockPos roof = fire.add(0, 1, 0);
        Block roofBlock = server.submit(() -> {
            for (BlockPos pos : BlockPos.getAllInBox(fire.add(-2, -2, -2), fire.add(2, 5, 2))) {
                world.setBlockState(pos, Blocks.air.getDefaultState());
            }
            Random random = new Random(1L);
            Block above = Blocks.stone;
            // The stone roof touches a log, as a cave roof above a burning tree does.
            for (int tick = 0; tick < 400 && above == Blocks.stone; ++tick) {
                world.setBlockState(fire.add(0, -1, 0), Blocks.stone.getDefaultState());
                world.setBlockState(roof, Blocks.stone.getDefaultState());
                world.setBlockState(fire.add(1, 0, 0), Blocks.log.getDefaultState());
                world.setBlockState(fire.add(1, 1, 0), Blocks.log.getDefaultState());
                world.setBlockState(fire, Blocks.fire.getDefaultState());
                Blocks.fire.updateTick(world, fire, world.getBlockState(fire), random);
                above = world.getBlockState(roof).getBlock();
            }
            return above;
        }).get();
        assertSame(Blocks.stone, roofBlock);
    }

    @Test(timeout = 60000)
    public void boneMealUsedOnGrassGrowsSeveralPlantsAroundIt() throws Exception {
        int plants = server.submit(() -> {
            BlockPos centre = world.getSpawnPoint().add(-12, 30, -12);
            for (BlockPos pos : BlockPos.getAllInBox(centre.add(-2, 0, -2), centre.add(2, 1, 2))) {
                world.setBlockState(pos, pos.getY() == centre.getY() ? Blocks.grass.getDefaultState() : Blocks.air.getDefaultState());
            }
            new ItemStack(Items.dye, 1, DyeColor.BONE_MEAL.getDyeDamage()).onItemUse(player(), world, centre, Direction.UP, 0.5F, 1.0F, 0.5F);
            int grown = 0;
            for (BlockPos pos : BlockPos.getAllInBox(centre.add(-2, 1, -2), centre.add(2, 1, 2))) {
                grown += world.getBlockState(pos).getBlock() != Blocks.air ? 1 : 0;
            }
            return grown;
        }).get();
        assertTrue(plants > 1);
    }

    @Test(timeout = 60000)
    public void cocoaBeansPlantAPodFacingEachSideOfAJungleLogButNotOnItsTopNorOnAnOakLog() throws Exception {
        BlockPos log = world.getSpawnPoint().add(-16, 40, 16);
        ItemStack beans = new ItemStack(Items.dye, 8, DyeColor.BROWN.getDyeDamage());
        server.submit(() -> {
            world.setBlockState(log, Blocks.blockTO.getDefaultState().withProperty(BlockMultiVariant.variant, PlantType.JUNGLE));
            assertFalse(beans.onItemUse(player(), world, log, Direction.UP, 0.5F, 1.0F, 0.5F));
            for (Direction side : Plane.HORIZONTAL) {
                world.setBlockState(log.offset(side), Blocks.air.getDefaultState());
                assertTrue(beans.onItemUse(player(), world, log, side, 0.5F, 0.5F, 0.5F));
                assertEquals(Blocks.blockSx.getDefaultState().withProperty(BaseBlock.KEY, side.getOpposite()), world.getBlockState(log.offset(side)));
            }
            world.setBlockState(log, Blocks.blockTO.getDefaultState());
            world.setBlockState(log.offset(Direction.NORTH), Blocks.air.getDefaultState());
            assertFalse(beans.onItemUse(player(), world, log, Direction.NORTH, 0.5F, 0.5F, 0.5F));
            return null;
        }).get();
        assertEquals(4, beans.stackSize);
    }

    @Test(timeout = 60000)
    public void aPoweredDispenserThrowsASnowballFromItsFront() throws Exception {
        BlockPos pos = world.getSpawnPoint().add(12, 60, 12);
        server.submit(() -> {
            world.setBlockState(pos, Block.getById(23).getStateFromMeta(Direction.EAST.getIndex()));
            ((TileEntityLockable) world.getTileEntity(pos)).setInventorySlotContents(0, new ItemStack(Items.snowball));
            world.setBlockState(pos.add(-1, 0, 0), Blocks.REDSTONE_BLOCK.getDefaultState());
        }).get();
        Entity snowball = null;
        while (snowball == null) {
            Thread.sleep(50L);
            snowball = server.submit(() -> world.loadedEntityList.stream().filter(e -> e instanceof ThrownEgg && Math.abs(e.posZ - pos.getZ() - 0.5D) < 1.0D).findFirst().orElse(null)).get();
        }
        assertTrue(snowball.posX > pos.getX() + 1.0D && snowball.motionX > 0.5D);
    }

    @Test(timeout = 60000)
    public void theAimFindsAButtonOnEveryFaceAtItsSupportAndItsPressPowersADispenserBesideIt() throws Exception {
        BlockPos centre = world.getSpawnPoint().add(20, 60, -20);
        for (Direction facing : Direction.values()) {
            BlockPos pos = centre.add(4 * facing.getIndex(), 0, 0);
            BlockPos support = pos.offset(facing.getOpposite());
            BlockPos dispenser = pos.offset(facing.getAxis() == Axis.Y ? Direction.NORTH : Direction.UP);
            server.submit(() -> {
                world.setBlockState(support, Block.getById(1).getDefaultState());
                world.setBlockState(dispenser, Block.getById(23).getDefaultState());
                Block button = Block.getById(77);
                BlockState2 state = button.getStateForPlacement(world, pos, facing, 0.5F, 0.5F, 0.5F, 0, player());
                world.setBlockState(pos, state);
                // The client's aim, from the cell in front of the button toward its support.
                Vec3 middle = new Vec3(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
                Vec3 eye = middle.addVector(facing.getOffsetX() * 1.5D, facing.getOffsetY() * 1.5D, facing.getOffsetZ() * 1.5D);
                Vec3 end = middle.addVector(facing.getOffsetX() * -1.5D, facing.getOffsetY() * -1.5D, facing.getOffsetZ() * -1.5D);
                Placement hit = world.rayTraceBlocksFull(eye, end, false, false, true);
                assertEquals(facing.getName(), pos, hit.getBlockPos());
                // A released button stands 2/16 out of its support's face.
                assertEquals(facing.getName(), 0.625D, hit.state.distanceTo(new Vec3(support.getX() + 0.5D, support.getY() + 0.5D, support.getZ() + 0.5D)), 0.001D);
                assertTrue(button.onBlockActivated(world, pos, state, player(), hit.owner, 0.5F, 0.5F, 0.5F));
                assertTrue(facing.getName(), world.isBlockPowered(dispenser));
                return null;
            }).get();
        }
    }

    @Test(timeout = 60000)
    public void aBrokenContainerSpillsItsContentsAndLeavesNoBlockDataAndAChestPlacedThereIsAnEmptyChest() throws Exception {
        BlockPos pos = world.getSpawnPoint().add(-20, 30, 20);
        server.submit(() -> {
            world.setBlockState(pos, Block.getById(23).getDefaultState());
            ((TileEntityLockable) world.getTileEntity(pos)).setInventorySlotContents(0, new ItemStack(Items.snowball));
            world.destroyBlock(pos, true);
            assertNull(world.getChunkFromPos(pos).getTileEntities().get(pos));
            world.setBlockState(pos, Block.getById(54).getDefaultState());
            TileEntity chest = world.getTileEntity(pos);
            assertTrue(chest instanceof ChestTile);
            assertNull(((ChestTile) chest).getStackInSlot(0));
            ((ChestTile) chest).setInventorySlotContents(0, new ItemStack(Items.egg));
            world.destroyBlock(pos, true);
            assertNull(world.getChunkFromPos(pos).getTileEntities().get(pos));
            assertTrue(world.loadedEntityList.stream().anyMatch(e -> e instanceof ItemEntity && ((ItemEntity) e).getItem().getItem() == Items.egg));
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void anEnchantingTablePricesThreeOffersAndItsButtonEnchantsForLapisAndLevelsABookAsWell() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(24, 30, 24);
        server.submit(() -> {
            world.setBlockState(pos, Block.getById(116).getDefaultState());
            Block.getById(116).onBlockActivated(world, pos, world.getBlockState(pos), player, Direction.UP, 0.5F, 0.5F, 0.5F);
            BookContainer table = (BookContainer) player.openContainer;
            table.putStackInSlot(0, new ItemStack(Items.ironPickaxe));
            table.putStackInSlot(1, new ItemStack(Items.dye, 5, DyeColor.BLUE.getDyeDamage()));
            assertTrue(table.enchantLevels[0] > 0 && table.enchantLevels[1] > 0 && table.enchantLevels[2] > 0);
            player.onFoodChange(30);
            int levels = player.foodLevel;
            player.connection.visit(new TwoBytePacket(table.windowId, 2));
            assertTrue(table.getSlot(0).peekStack().getEnchantments().size() > 0);
            assertEquals(2, table.getSlot(1).peekStack().stackSize);
            assertEquals(levels - 3, player.foodLevel);
            // A book is priced too, and the offer turns it into an enchanted book that stores the entries.
            table.putStackInSlot(0, new ItemStack(Items.book));
            assertTrue(table.enchantLevels[0] > 0);
            player.connection.visit(new TwoBytePacket(table.windowId, 0));
            assertEquals(Items.enchantedBook, table.getSlot(0).peekStack().getItem());
            assertTrue(Items.enchantedBook.getStoredEnchantments(table.getSlot(0).peekStack()).size() > 0);
            player.closeContainer();
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aSignKeepsTheLinesItsWriterSends() throws Exception {
        BlockPos pos = world.getSpawnPoint().add(-24, 30, 24);
        server.submit(() -> {
            world.setBlockState(pos, Block.getById(63).getDefaultState());
            ((MultiSlotDevice) world.getTileEntity(pos)).setOwner(player());
            player().connection.visit(new EquipmentPacket(pos, new TextComponent[] {new ItemMinecartNamed("Hello"), new ItemMinecartNamed("World"), new ItemMinecartNamed(""), new ItemMinecartNamed("")}));
            assertEquals("World", ((MultiSlotDevice) world.getTileEntity(pos)).slots[1].getUnformattedText());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void sharpnessGoesOnASwordPowerOnABowWhichTheTablePricesAndItOffersAHelmetNeither() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            CommandRegistry2 commands = server.getCommandManager();
            player.inventory.mainSlots[player.inventory.selectedSlot] = new ItemStack(Items.diamondSword);
            assertEquals(1, commands.getRank(server, "/enchant Player 16 1"));
            assertEquals(0, commands.getRank(server, "/enchant Player 48 1"));
            player.inventory.mainSlots[player.inventory.selectedSlot] = new ItemStack(Items.bow);
            assertEquals(1, commands.getRank(server, "/enchant Player 48 1"));
            player.inventory.mainSlots[player.inventory.selectedSlot] = null;
            assertTrue(EnchantmentHelper.calcEnchantCost(new Random(), 2, 15, new ItemStack(Items.bow)) > 0);
            // Armour enchantments have ids below 16; unbreaking (34) goes on all that wears.
            assertTrue(EnchantmentHelper.getAvailableEnchantments(30, new ItemStack(Items.diamondHelmet)).keySet().stream().allMatch(id -> id < 16 || id == 34));
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void efficiencyDigsFasterAndAquaAffinityDigsUnderWaterAsOnLand() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            ItemStack pickaxe = new ItemStack(Items.ironPickaxe);
            player.inventory.mainSlots[player.inventory.selectedSlot] = pickaxe;
            float plain = player.getBreakSpeed(Blocks.stone);
            pickaxe.addEnchantment(Enchantment.EFFICIENCY, 2);
            assertEquals(plain + 5.0F, player.getBreakSpeed(Blocks.stone), 0.001F);
            BlockPos eyes = new BlockPos(player.posX, player.posY + player.getEyeHeight(), player.posZ);
            BlockState2 was = world.getBlockState(eyes);
            world.setBlockState(eyes, Blocks.water.getDefaultState());
            float underWater = player.getBreakSpeed(Blocks.stone);
            ItemStack helmet = new ItemStack(Items.ironHelmet);
            helmet.addEnchantment(Enchantment.AQUA_AFFINITY, 1);
            player.inventory.extraSlots[3] = helmet;
            assertEquals(underWater * 5.0F, player.getBreakSpeed(Blocks.stone), 0.001F);
            world.setBlockState(eyes, was);
            player.inventory.extraSlots[3] = null;
            player.inventory.mainSlots[player.inventory.selectedSlot] = null;
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void hasteDigsFasterAndMiningFatigueSlower() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            CommandRegistry2 commands = server.getCommandManager();
            float plain = player.getBreakSpeed(Blocks.stone);
            assertEquals(1, commands.getRank(server, "/effect Player haste 60 3"));
            assertEquals(plain * 1.8F, player.getBreakSpeed(Blocks.stone), 0.001F);
            commands.getRank(server, "/effect Player clear");
            assertEquals(1, commands.getRank(server, "/effect Player mining_fatigue 60 3"));
            assertEquals(plain * 0.00081F, player.getBreakSpeed(Blocks.stone), 0.00001F);
            commands.getRank(server, "/effect Player clear");
            return null;
        }).get();
    }

    /** On the game's own thread, where the client handles its packets. */
    @Test
    public void theAbsorptionOfAnEffectReachesTheClientsPlayer() throws Exception {
        ServerPlayer player = player();
        int before = sent.size();
        server.submit(() -> server.getCommandManager().getRank(server, "/effect Player absorption 60 1")).get();
        assertEquals(8.0F, player.getAbsorptionAmount(), 0.0F);
        // The tracker sends the player's changed watched data on a tick soon after.
        java.util.function.Predicate<Packet> data = p -> p instanceof EntryListPacket && ((EntryListPacket) p).getEntityId() == player.getEntityId();
        for (int i = 0; i < 40 && sent.stream().skip(before).noneMatch(data); i++) {
            Thread.sleep(50L);
        }
        Minecraft game = TestGame.start();
        try {
            ClientPacketListener listener = new ClientPacketListener(game, null, null, new com.mojang.authlib.GameProfile(player.getUniqueID(), "Player"));
            CosmeticsTest.world(game, listener);
            game.player.setEntityId(player.getEntityId());
            sent.stream().skip(before).filter(data).forEach(p -> listener.visit((EntryListPacket) p));
            assertEquals(8.0F, game.player.getAbsorptionAmount(), 0.0F);
        } finally {
            game.world = null;
            game.player = null;
            server.submit(() -> server.getCommandManager().getRank(server, "/effect Player clear")).get();
        }
    }

    @Test(timeout = 60000)
    public void wornArmourWearsWhenItsWearerIsHit() throws Exception {
        ServerPlayer player = player();
        ItemStack chestplate = new ItemStack(Items.ironChestplate);
        ActionType hit = ActionType.ofLiving(new DyeableAnimal(world));
        server.submit(() -> player.inventory.extraSlots[2] = chestplate).get();
        while (!server.submit(() -> player.attackEntityFrom(hit, 4.0F)).get()) {
            Thread.sleep(100L);
        }
        server.submit(() -> {
            player.inventory.extraSlots[2] = null;
            player.setHealth(player.getMaxHealth());
        }).get();
        assertEquals(1, chestplate.getItemDamage());
    }

    @Test(timeout = 60000)
    public void aPlayerBlockingWithASwordTakesTwoOfAZombiesThreeAndThreeOnceItLetsGo() throws Exception {
        ServerPlayer player = player();
        ItemStack sword = new ItemStack(Items.ironSword);
        ActionType hit = ActionType.ofLiving(new Zombie(world));
        float[] lost = new float[2];
        for (int i = 0; i < 2; ++i) {
            boolean blocking = i == 0;
            // Tried until the hit lands, for a respawned player is invulnerable a while.
            while (!server.submit(() -> {
                player.hurtResistantTime = 0;
                player.setHealth(player.getMaxHealth());
                if (blocking) {
                    player.setUsingItem(sword, sword.getMaxItemUseDuration());
                } else {
                    player.clearItemInUse();
                }
                return player.attackEntityFrom(hit, 3.0F);
            }).get()) {
                Thread.sleep(100L);
            }
            lost[i] = player.getMaxHealth() - player.getHealth();
        }
        server.submit(() -> player.setHealth(player.getMaxHealth())).get();
        assertEquals(2.0F, lost[0], 0.0F);
        assertEquals(3.0F, lost[1], 0.0F);
    }

    @Test(timeout = 60000)
    public void thornsOnAPlayersArmourHurtsTheZombieThatHitsItAndWearsFaster() throws Exception {
        ServerPlayer player = player();
        ItemStack chestplate = new ItemStack(Items.ironChestplate);
        chestplate.addEnchantment(Enchantment.THORNS, 3);
        Zombie zombie = server.submit(() -> {
            player.inventory.extraSlots[2] = chestplate;
            return atPlayer(new Zombie(world));
        }).get();
        int hits = 0;
        // Level 3 answers 45% of hits; forty plain hits in a row are out of reach.
        while (hits < 40 && zombie.getHealth() == zombie.getMaxHealth()) {
            if (server.submit(() -> {
                player.hurtResistantTime = 0;
                player.setHealth(player.getMaxHealth());
                return zombie.onAttackedByEntity(player);
            }).get()) {
                ++hits;
            } else {
                Thread.sleep(100L);
            }
        }
        server.submit(() -> {
            player.inventory.extraSlots[2] = null;
            zombie.setDead();
        }).get();
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        assertTrue(chestplate.getItemDamage() > hits);
    }

    @Test(timeout = 60000)
    public void aPlayerPunchingAGuardianThatIsNotChargingLosesTwoHealth() throws Exception {
        ServerPlayer player = player();
        SwarmMonster guardian = server.submit(() -> atPlayer(new SwarmMonster(world))).get();
        // Tried until the spikes land, for a respawned player is invulnerable a while.
        while (!server.submit(() -> {
            player.hurtResistantTime = 0;
            player.setHealth(player.getMaxHealth());
            guardian.attackEntityFrom(ActionType.ofItem(player), 1.0F);
            return player.getHealth() < player.getMaxHealth();
        }).get()) {
            Thread.sleep(100L);
        }
        server.submit(() -> guardian.setDead()).get();
        assertEquals(player.getMaxHealth() - 2.0F, player.getHealth(), 0.0F);
    }

    @Test(timeout = 60000)
    public void eachArmourPieceUsedFromTheHandGoesToItsOwnSlot() throws Exception {
        ServerPlayer player = player();
        Item[] pieces = {Items.ironBoots, Items.ironLeggings, Items.ironChestplate, Items.ironHelmet};
        server.submit(() -> {
            for (Item piece : pieces) {
                ItemStack stack = new ItemStack(piece);
                player.inventory.mainSlots[player.inventory.selectedSlot] = stack;
                assertTrue(player.gameModeData.tryUseItem(player, world, stack));
            }
            for (int slot = 0; slot < pieces.length; ++slot) {
                assertSame(pieces[slot], player.inventory.extraSlots[slot].getItem());
                player.inventory.extraSlots[slot] = null;
            }
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aPoweredDispenserPutsAHelmetOnThePlayerInFrontOfIt() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(-12, 60, 12);
        server.submit(() -> {
            world.setBlockState(pos, Block.getById(23).getStateFromMeta(Direction.EAST.getIndex()));
            ((TileEntityLockable) world.getTileEntity(pos)).setInventorySlotContents(0, new ItemStack(Items.ironHelmet));
        }).get();
        moveTo(pos.getX() + 1.5D, pos.getY(), pos.getZ() + 0.5D, 1);
        server.submit(() -> world.setBlockState(pos.add(-1, 0, 0), Blocks.REDSTONE_BLOCK.getDefaultState())).get();
        while (server.submit(() -> ((TileEntityLockable) world.getTileEntity(pos)).getStackInSlot(0)).get() != null) {
            Thread.sleep(50L);
        }
        ItemStack helmet = server.submit(() -> player.inventory.extraSlots[3]).get();
        server.submit(() -> player.inventory.extraSlots[3] = null).get();
        assertSame(Items.ironHelmet, helmet.getItem());
    }

    @Test(timeout = 60000)
    public void anAdventurePlayerPlacesABlockOnlyAgainstWhatItsCanPlaceOnListNames() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(-24, 30, 24);
        server.submit(() -> {
            GameMode.ADVENTURE.setAbilities(player.abilities);
            world.setBlockState(pos, Blocks.stone.getDefaultState());
            world.setBlockState(pos.offset(Direction.UP), Blocks.air.getDefaultState());
            assertFalse(new ItemStack(Blocks.stone, 2).onItemUse(player, world, pos, Direction.UP, 0.5F, 1.0F, 0.5F));
            ItemStack tagged = new ItemStack(Blocks.stone, 2);
            ListTag names = new ListTag();
            names.add(new StringTag("stone"));
            tagged.setTag("CanPlaceOn", names);
            assertTrue(tagged.onItemUse(player, world, pos, Direction.UP, 0.5F, 1.0F, 0.5F));
            assertSame(Blocks.stone, world.getBlockState(pos.offset(Direction.UP)).getBlock());
            GameMode.SURVIVAL.setAbilities(player.abilities);
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aPaintingAndAnItemFrameHangOnEachSideOfAWallAndStay() throws Exception {
        ServerPlayer player = player();
        BlockPos wall = world.getSpawnPoint().add(-30, 120, -24);
        List<HangingEntity> hung = server.submit(() -> {
            world.setBlockState(wall, Blocks.stone.getDefaultState());
            world.setBlockState(wall.add(4, 0, 0), Blocks.stone.getDefaultState());
            for (Direction side : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
                new ItemStack(Items.painting).onItemUse(player, world, wall, side, 0.5F, 0.5F, 0.5F);
                new ItemStack(Items.itemFrame).onItemUse(player, world, wall.add(4, 0, 0), side, 0.5F, 0.5F, 0.5F);
            }
            return world.getEntitiesWithinAABB(HangingEntity.class, new AxisAlignedBB(wall.add(-2, -2, -2), wall.add(7, 3, 3)));
        }).get();
        assertEquals(8, hung.size());
        for (HangingEntity entity : hung) {
            assertTrue(server.submit(entity::onValidSurface).get());
        }
    }

    @Test(timeout = 60000)
    public void anArmourStandItUsesStandsOnTheBlockFacingItsSnappedDirection() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(-36, 120, -24);
        List<ItemHolderEntity> stands = server.submit(() -> {
            world.setBlockState(pos, Blocks.stone.getDefaultState());
            player.rotationYaw = 100.0F;
            new ItemStack(Items.armorStand).onItemUse(player, world, pos, Direction.UP, 0.5F, 1.0F, 0.5F);
            List<ItemHolderEntity> placed = world.getEntitiesWithinAABB(ItemHolderEntity.class, new AxisAlignedBB(pos, pos.add(1, 3, 1)));
            placed.forEach(Entity::setDead);
            return placed;
        }).get();
        assertEquals(1, stands.size());
        assertEquals(pos.getY() + 1.0D, stands.get(0).posY, 0.0D);
        assertEquals(-90.0F, stands.get(0).rotationYaw, 0.0F);
    }

    @Test(timeout = 60000)
    public void aSpawnEggUsedOnTheTopOfAFenceSpawnsItsMobOnTheFenceAndNotInsideIt() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(-40, 120, -24);
        List<Pig> pigs = server.submit(() -> {
            world.setBlockState(pos, Blocks.oakFence.getDefaultState());
            new ItemStack(Items.spawnEgg, 1, 90).onItemUse(player, world, pos, Direction.UP, 0.5F, 1.0F, 0.5F);
            List<Pig> spawned = world.getEntitiesWithinAABB(Pig.class, new AxisAlignedBB(pos, pos.add(1, 3, 1)));
            spawned.forEach(Entity::setDead);
            return spawned;
        }).get();
        assertEquals(1, pigs.size());
        assertEquals(pos.getY() + 1.5D, pigs.get(0).posY, 0.0D);
    }

    @Test(timeout = 60000)
    public void aTwoBlockPaintingLoadsFromItsSaveWhereItHung() throws Exception {
        BlockPos pos = world.getSpawnPoint().add(-30, 124, -24);
        server.submit(() -> {
            Painting painting = new Painting(world, pos, Direction.NORTH, "Square1");
            CompoundTag saved = new CompoundTag();
            painting.save(saved);
            Painting reopened = (Painting) EntityRegistry2.createFromNBT(saved, world);
            assertEquals(pos, reopened.getPosition());
            assertEquals(painting.posY, reopened.posY, 0.0);
            assertEquals(painting.posX, reopened.posX, 0.0);
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aSummonedFallingAnvilLandsAsAnAnvilAndAnOldMinecartTagIsReadAsARideableCart() throws Exception {
        BlockPos pos = world.getSpawnPoint().add(-30, 124, -30);
        String at = " " + pos.getX() + " " + (pos.getY() + 4) + " " + pos.getZ() + " ";
        server.submit(() -> {
            world.setBlockState(pos, Blocks.stone.getDefaultState());
            CommandRegistry2 commands = server.getCommandManager();
            assertEquals(1, commands.getRank(server, "/summon FallingSand" + at + "{State:145,Time:1}"));
            assertEquals(1, commands.getRank(server, "/summon Minecart " + (pos.getX() + 4) + at.substring(at.indexOf(' ', 1)) + "{Type:0}"));
            List<Minecart> carts = world.getEntitiesWithinAABB(Minecart.class, new AxisAlignedBB(pos.add(4, 0, 0), pos.add(5, 6, 1)));
            assertEquals(1, carts.size());
            assertSame(Minecart2.class, carts.get(0).getClass());
            return null;
        }).get();
        long deadline = System.currentTimeMillis() + 20000L;
        while (server.submit(() -> world.getBlockState(pos.add(0, 1, 0)).getBlock()).get() != Blocks.anvil && System.currentTimeMillis() < deadline) {
            Thread.sleep(50L);
        }
        assertSame(Blocks.anvil, server.submit(() -> world.getBlockState(pos.add(0, 1, 0)).getBlock()).get());
    }

    @Test(timeout = 60000)
    public void aSnowLayerPlacedByHandStandsOnGrassAndStoneNotOnIceAndABlockPlacedIntoItsCellReplacesIt() throws Exception {
        ServerPlayer player = player();
        BlockPos grass = world.getSpawnPoint().add(-30, 120, 30);
        server.submit(() -> {
            world.setBlockState(grass, Blocks.grass.getDefaultState());
            world.setBlockState(grass.add(2, 0, 0), Blocks.stone.getDefaultState());
            world.setBlockState(grass.add(4, 0, 0), Blocks.ice.getDefaultState());
            for (int x = 0; x <= 4; x += 2) {
                new ItemStack(Blocks.snowLayer).onItemUse(player, world, grass.add(x, 0, 0), Direction.UP, 0.5F, 1.0F, 0.5F);
            }
            assertSame(Blocks.snowLayer, world.getBlockState(grass.add(0, 1, 0)).getBlock());
            assertSame(Blocks.snowLayer, world.getBlockState(grass.add(2, 1, 0)).getBlock());
            assertSame(Blocks.air, world.getBlockState(grass.add(4, 1, 0)).getBlock());
            new ItemStack(Blocks.stone).onItemUse(player, world, grass.add(0, 1, 0), Direction.UP, 0.5F, 0.125F, 0.5F);
            assertSame(Blocks.stone, world.getBlockState(grass.add(0, 1, 0)).getBlock());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aSpongePlacedByHandBesideWaterSoaksItUpAndTurnsWetAndOneAwayFromWaterStaysDry() throws Exception {
        ServerPlayer player = player();
        BlockPos stone = world.getSpawnPoint().add(-30, 120, 40);
        server.submit(() -> {
            for (int x = 0; x <= 4; x += 4) {
                world.setBlockState(stone.add(x, 0, 0), Blocks.stone.getDefaultState());
            }
            world.setBlockState(stone.add(0, 1, 1), Blocks.WATER.getDefaultState());
            for (int x = 0; x <= 4; x += 4) {
                new ItemStack(Blocks.SPONGE).onItemUse(player, world, stone.add(x, 0, 0), Direction.UP, 0.5F, 1.0F, 0.5F);
            }
            assertSame(Blocks.air, world.getBlockState(stone.add(0, 1, 1)).getBlock());
            assertTrue(world.getBlockState(stone.add(0, 1, 0)).getValue(ActivatingBlock.ACTIVE));
            assertFalse(world.getBlockState(stone.add(4, 1, 0)).getValue(ActivatingBlock.ACTIVE));
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aLilyPadPlacedByHandIsRefusedOnGrassAndMayStandOnStillWater() throws Exception {
        ServerPlayer player = player();
        BlockPos grass = world.getSpawnPoint().add(-30, 120, 50);
        server.submit(() -> {
            world.setBlockState(grass, Blocks.grass.getDefaultState());
            world.setBlockState(grass.add(2, 0, 0), Blocks.WATER.getDefaultState());
            new ItemStack(Blocks.waterlily).onItemUse(player, world, grass, Direction.UP, 0.5F, 1.0F, 0.5F);
            assertSame(Blocks.air, world.getBlockState(grass.add(0, 1, 0)).getBlock());
            assertTrue(Blocks.waterlily.canPlaceBlockAt(world, grass.add(2, 1, 0)));
            return null;
        }).get();
    }

    /** The mob, spawned where the player stands. */
    private static <T extends Entity> T atPlayer(T mob) {
        mob.setLocationAndAngles(player().posX, player().posY, player().posZ, 0.0F, 0.0F);
        world.spawnEntity(mob);
        return mob;
    }

    @Test(timeout = 60000)
    public void aCarrotOnAStickBoostsTheCoastingPigItsHolderRidesAndWears() throws Exception {
        ServerPlayer player = player();
        BlockPos floor = world.getSpawnPoint().add(30, 60, -30);
        server.submit(() -> BlockPos.getAllInBox(floor.add(-8, 0, -8), floor.add(8, 0, 8)).forEach(pos -> world.setBlockState(pos, Blocks.stone.getDefaultState()))).get();
        moveTo(floor.getX() + 0.5D, floor.getY() + 1.0D, floor.getZ() + 0.5D, 1);
        server.submit(() -> {
            Pig pig = atPlayer(new Pig(world));
            pig.setSaddled(true);
            player.mountEntity(pig);
            ItemStack carrot = new ItemStack(Items.carrotOnAStick);
            player.inventory.mainSlots[player.inventory.selectedSlot] = carrot;
            for (int tick = 0; tick < 60; ++tick) {
                pig.getAiFleeWater().updateTask();
            }
            // A pig that never walked goes too: its move speed is its movement-speed attribute.
            assertTrue(Math.hypot(pig.posX - floor.getX() - 0.5D, pig.posZ - floor.getZ() - 0.5D) > 0.5D);
            assertTrue(player.gameModeData.tryUseItem(player, world, carrot));
            assertTrue(pig.getAiFleeWater().isBoosting());
            assertEquals(7, carrot.getItemDamage());
            player.mountEntity(null);
            pig.setDead();
            player.inventory.mainSlots[player.inventory.selectedSlot] = null;
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void eachEmptyMapUsedInTheAirBecomesAFilledMapOfItsOwnIdCentredOnThePlayer() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            double[] start = {player.posX, player.posY, player.posZ};
            player.setPosition(200.5D, start[1], -30.5D);
            ItemStack empty = new ItemStack(Items.map, 2);
            player.inventory.mainSlots[player.inventory.selectedSlot] = empty;
            assertTrue(player.gameModeData.tryUseItem(player, world, empty));
            assertEquals(1, player.inventory.getSelectedItem().stackSize);
            ItemStack first = null;
            for (int slot = 0; slot < player.inventory.mainSlots.length; ++slot) {
                if (player.inventory.mainSlots[slot] != null && player.inventory.mainSlots[slot].getItem() == Items.filledMap) {
                    first = player.inventory.mainSlots[slot];
                    player.inventory.mainSlots[slot] = null;
                }
            }
            int firstId = first.getItemDamage();
            MapDataState data = Items.filledMap.getMapData(first, world);
            assertEquals(firstId, first.getItemDamage());
            assertEquals(0, data.scale);
            assertEquals(256, data.centerX);
            assertEquals(0, data.centerZ);
            assertEquals(0, data.dimension);
            // The last empty map is replaced in the hand by its filled map.
            assertTrue(player.gameModeData.tryUseItem(player, world, player.inventory.getSelectedItem()));
            ItemStack second = player.inventory.getSelectedItem();
            assertSame(Items.filledMap, second.getItem());
            assertTrue(firstId != second.getItemDamage());
            player.inventory.mainSlots[player.inventory.selectedSlot] = null;
            player.setPosition(start[0], start[1], start[2]);
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void shearsShearASheepAndWearAndANamedNameTagNamesAMob() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            DyeableAnimal sheep = atPlayer(new DyeableAnimal(world));
            ItemStack shears = new ItemStack(Items.shears);
            player.inventory.mainSlots[player.inventory.selectedSlot] = shears;
            player.attackWithItem(sheep);
            assertTrue(sheep.isDyed());
            assertEquals(1, shears.getItemDamage());
            assertEquals(1, shears.getStackLimit());
            player.inventory.mainSlots[player.inventory.selectedSlot] = new ItemStack(Items.nameTag).setDisplayName("Dolly");
            player.attackWithItem(sheep);
            assertEquals("Dolly", sheep.getCustomNameTag());
            assertNull(player.inventory.mainSlots[player.inventory.selectedSlot]);
            sheep.setDead();
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aSwordsHitIsThePlayersLastAttackForItsWolfAndAFireAspectAndKnockbackSwordSetsThePigOnFireAndPushesItFarther() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            Pig plain = atPlayer(new Pig(world));
            Pig enchanted = atPlayer(new Pig(world));
            // Both stand a block ahead of the player, who faces +z.
            player.rotationYaw = 0.0F;
            plain.setPosition(plain.posX, plain.posY, plain.posZ + 1.0D);
            enchanted.setPosition(enchanted.posX, enchanted.posY, enchanted.posZ + 1.0D);
            ItemStack sword = new ItemStack(Items.ironSword);
            player.inventory.mainSlots[player.inventory.selectedSlot] = sword;
            player.attackTargetEntity(plain);
            // Recorded as the player's last attack, which its tamed wolf's goal reads.
            assertSame(plain, player.getLastAttacker());
            sword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
            sword.addEnchantment(Enchantment.KNOCKBACK, 2);
            player.attackTargetEntity(enchanted);
            assertFalse(plain.isOnFire());
            assertTrue(enchanted.isOnFire());
            assertTrue(enchanted.motionZ > plain.motionZ + 0.5D);
            player.inventory.mainSlots[player.inventory.selectedSlot] = null;
            plain.setDead();
            enchanted.setDead();
            return null;
        }).get();
    }

    /** The player as a save of it loads again. */
    private static ServerPlayer reopened(ServerPlayer player) {
        CompoundTag saved = new CompoundTag();
        player.writeEntityToNBT(saved);
        ServerPlayer reopened = new ServerPlayer(server, world, player.getGameProfile(), new BlockBreakManager(world));
        reopened.readEntityFromNBT(saved);
        return reopened;
    }

    @Test(timeout = 60000)
    public void anEnderChestOpensThePlayersOwnStoreWhichItsSaveKeeps() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(-24, 30, -24);
        server.submit(() -> {
            world.setBlockState(pos, Block.getById(130).getDefaultState());
            Block.getById(130).onBlockActivated(world, pos, world.getBlockState(pos), player, Direction.UP, 0.5F, 0.5F, 0.5F);
            assertSame(player.enderChest, ((ChestContainer) player.openContainer).getLowerChestInventory());
            player.openContainer.putStackInSlot(0, new ItemStack(Items.egg));
            player.closeContainer();
            assertSame(Items.egg, reopened(player).enderChest.getStackInSlot(0).getItem());
            player.enderChest.clear();
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void anOpenTrappedChestPowersTheWireBesideItALampBeyondAndTheBlockUnderItAndAPlainChestNothing() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(-32, 100, -32);
        server.submit(() -> {
            for (int z = 0; z <= 4; z += 4) {
                for (int x = 0; x <= 2; x++) {
                    world.setBlockState(pos.add(x, -1, z), Block.getById(1).getDefaultState());
                }
                world.setBlockState(pos.add(1, 0, z), Block.getById(55).getDefaultState());
            }
            world.setBlockState(pos.add(0, -2, 0), Block.getById(123).getDefaultState());
            world.setBlockState(pos.add(2, 0, 0), Block.getById(123).getDefaultState());
            world.setBlockState(pos, Block.getById(146).getDefaultState());
            world.setBlockState(pos.add(0, 0, 4), Block.getById(54).getDefaultState());
            Block.getById(146).onBlockActivated(world, pos, world.getBlockState(pos), player, Direction.UP, 0.5F, 0.5F, 0.5F);
            assertEquals(1, world.getBlockState(pos.add(1, 0, 0)).getValue(RedstoneWire2.power).intValue());
            assertEquals(Block.getById(124), world.getBlockState(pos.add(2, 0, 0)).getBlock());
            assertEquals(1, world.getStrongPowerFromNeighbors(pos.add(0, -1, 0)));
            assertEquals(Block.getById(124), world.getBlockState(pos.add(0, -2, 0)).getBlock());
            player.closeContainer();
            Block.getById(54).onBlockActivated(world, pos.add(0, 0, 4), world.getBlockState(pos.add(0, 0, 4)), player, Direction.UP, 0.5F, 0.5F, 0.5F);
            assertEquals(1, ((ChestTile) world.getTileEntity(pos.add(0, 0, 4))).viewerCount);
            assertEquals(0, world.getBlockState(pos.add(1, 0, 4)).getValue(RedstoneWire2.power).intValue());
            player.closeContainer();
            assertEquals(0, world.getBlockState(pos.add(1, 0, 0)).getValue(RedstoneWire2.power).intValue());
            return null;
        }).get();
        Thread.sleep(1000L);
        server.submit(() -> {
            assertEquals(Block.getById(123), world.getBlockState(pos.add(2, 0, 0)).getBlock());
            assertEquals(Block.getById(123), world.getBlockState(pos.add(0, -2, 0)).getBlock());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aFlyingPlayersSaveKeepsItFlying() throws Exception {
        ServerPlayer player = player();
        server.submit(() -> {
            player.gameModeData.setMode(GameMode.CREATIVE);
            player.abilities.flying = true;
            ServerPlayer reopened = reopened(player);
            player.gameModeData.setMode(GameMode.SURVIVAL);
            assertTrue(reopened.abilities.flying);
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aPlayersOwnSoundIsNotSentBackToIt() throws Exception {
        server.submit(() -> {
            world.playSoundAtEntity(player(), "from.the.world", 1.0F, 1.0F);
            player().playSound("from.the.player", 1.0F, 1.0F);
        }).get();
        assertTrue(sent.stream().anyMatch(p -> p instanceof SoundEffect && ((SoundEffect) p).getType().equals("from.the.world")));
        assertTrue(sent.stream().noneMatch(p -> p instanceof SoundEffect && ((SoundEffect) p).getType().equals("from.the.player")));
    }

    @Test(timeout = 60000)
    public void aLandingPearlNowAndThenLeavesAnEndermiteAtItsThrower() throws Exception {
        ServerPlayer thrower = player();
        boolean spawned = server.submit(() -> {
            ThrownEnderPearl pearl = new ThrownEnderPearl(world, thrower);
            pearl.rand = new Random(0L) {
                @Override
                public float nextFloat() {
                    return 0.0F;
                }
            };
            pearl.onHit(new Placement(new Vec3(thrower.posX, thrower.posY, thrower.posZ), Direction.UP));
            return world.loadedEntityList.stream().anyMatch(e -> e instanceof Endermite && ((Endermite) e).isPlayerSpawned() && e.getDistanceSqToEntity(thrower) < 4.0D);
        }).get();
        assertTrue(spawned);
    }

    @Test(timeout = 60000)
    public void aCartGoesUpAndDownASlopeAlongXAndZOnTheTrackAndOneLeftOnTheSlopeRollsDown() throws Exception {
        BlockPos base = world.getSpawnPoint().add(-16, 100, -40);
        server.submit(() -> world.setBlockState(base.add(10, 0, 10), Blocks.stone.getDefaultState())).get();
        moveTo(base.getX() + 10.5D, base.getY() + 1.0D, base.getZ() + 10.5D, 1);
        for (int[] d : new int[][] {{1, 0}, {0, 1}}) {
            // Rails from 0 to 14 along the line, raised a block on stone from 5 to 8, stone at each end.
            BlockPos o = base.add(20 * d[1], 0, 20 * d[0]);
            double across = d[1] * o.getX() + d[0] * o.getZ() + 0.5D;
            Minecart[] cart = new Minecart[1];
            server.submit(() -> {
                for (int i = -1; i <= 15; ++i) {
                    BlockPos pos = o.add(i * d[0], 0, i * d[1]);
                    world.setBlockState(pos.add(0, -1, 0), Blocks.stone.getDefaultState());
                    boolean raised = i >= 5 && i <= 8;
                    world.setBlockState(pos, (raised || i == -1 || i == 15 ? Blocks.stone : Blocks.rail).getDefaultState());
                    if (raised) {
                        world.setBlockState(pos.add(0, 1, 0), Blocks.rail.getDefaultState());
                    }
                }
                cart[0] = new Minecart2(world, o.getX() + 0.5D, o.getY() + 0.1D, o.getZ() + 0.5D);
                cart[0].motionX = 0.6D * d[0];
                cart[0].motionZ = 0.6D * d[1];
                world.spawnEntityInWorld(cart[0]);
            }).get();
            // Sent along the line, then put at rest on the rising rail at 4.
            for (int run = 0; run < 2; ++run) {
                Thread.sleep(4000L);
                int r = run;
                server.submit(() -> {
                    double along = d[0] * cart[0].posX + d[1] * cart[0].posZ - d[0] * o.getX() - d[1] * o.getZ();
                    assertTrue(String.valueOf(along), r == 0 ? along > 10.0D : along < 4.0D);
                    assertEquals(across, d[1] * cart[0].posX + d[0] * cart[0].posZ, 0.01D);
                    assertEquals(o.getY() + 0.0625D, cart[0].posY, 0.01D);
                    cart[0].setPosition(o.getX() + 4.5D * d[0] + 0.5D * d[1], o.getY() + 0.6D, o.getZ() + 4.5D * d[1] + 0.5D * d[0]);
                    cart[0].motionX = cart[0].motionZ = 0.0D;
                }).get();
            }
        }
    }

    @Test(timeout = 60000)
    public void aChestCartOpensItsWindowUnderTheContainerMinecartName() throws Exception {
        server.submit(() -> new Donkey(world, player().posX, player().posY, player().posZ).processInteract(player())).get();
        NamedSlot window = (NamedSlot) sent.stream().filter(p -> p instanceof NamedSlot).reduce((a, b) -> b).get();
        assertEquals("container.minecart", ((ChatMessage) window.getItem()).getKey());
    }

    @Test(timeout = 60000)
    public void testforAnswersAMatchedPigWithItsSuccessAndATagThatDiffersWithItsFailure() throws Exception {
        Pig pig = server.submit(() -> atPlayer(new Pig(world))).get();
        List<String> keys = chatKeysOf("/testfor @e[type=Pig]", "/testfor @p {Missing:1b}");
        server.submit(pig::setDead).get();
        assertTrue(keys.toString(), keys.contains("commands.testfor.success"));
        assertTrue(keys.toString(), keys.contains("commands.testfor.failure"));
    }

    @Test(timeout = 60000)
    public void aSelectorsRadiusLeavesOutAPigFourBlocksOffAtThreeAndTakesItInAtFive() throws Exception {
        Pig pig = server.submit(() -> {
            // Three blocks off on both x and z, 4.24 from the player's block centre: inside the cube of r=3.
            BlockPos pos = player().getPosition();
            Pig far = atPlayer(new Pig(world));
            far.setLocationAndAngles(pos.getX() + 3.5D, far.posY, pos.getZ() + 3.5D, 0.0F, 0.0F);
            far.setCustomNameTag("p4");
            return far;
        }).get();
        List<String> keys = chatKeysOf("/testfor @e[name=p4,r=3]", "/testfor @e[name=p4,r=5]");
        server.submit(pig::setDead).get();
        assertEquals("[commands.testfor.success]", keys.toString());
    }

    @Test(timeout = 60000)
    public void aScoreSelectorsMinBoundFindsAPlayerAtItAndNotOneBelowIt() throws Exception {
        server.submit(() -> {
            server.getCommandManager().getRank(server, "/scoreboard objectives add lo dummy");
            server.getCommandManager().getRank(server, "/scoreboard players set Player lo 3");
        }).get();
        List<String> keys = chatKeysOf("/testfor @a[score_lo_min=3]", "/testfor @a[score_lo_min=4]");
        server.submit(() -> server.getCommandManager().getRank(server, "/scoreboard objectives remove lo")).get();
        assertEquals("[commands.testfor.success]", keys.toString());
    }

    @Test(timeout = 60000)
    public void tellrawAnswersBadJsonWithItsOwnJsonErrorKey() throws Exception {
        assertEquals("[commands.tellraw.jsonException]", chatKeysOf("/tellraw @p {bad").toString());
    }

    @Test(timeout = 60000)
    public void tellrawShowsTheScoreOfItsTargetAndTheNameASelectorFindsAsTheClientReadsThem() throws Exception {
        int before = sent.size();
        server.submit(() -> {
            server.getCommandManager().getRank(server, "/scoreboard objectives add kills dummy");
            server.getCommandManager().getRank(server, "/scoreboard players set Player kills 7");
            server.getCommandManager().getRank(server, "/tellraw Player [\"Score: \",{\"score\":{\"name\":\"*\",\"objective\":\"kills\"}},{\"selector\":\"@p\"}]");
        }).get();
        TextComponent told = sent.stream().skip(before).filter(p -> p instanceof UseItemPacket).map(p -> ((UseItemPacket) p).getItem()).findFirst().get();
        assertEquals("Score: 7Player", ComponentJson.fromJson(ComponentJson.toJson(told)).getUnformattedText());
    }

    @Test(timeout = 60000)
    public void cloneAnswersAnOverlapWithoutForceAndACopyAboveTheWorldWithTheirOwnKeys() throws Exception {
        assertEquals("[commands.clone.noOverlap, commands.clone.outOfWorld]",
            chatKeysOf("/clone ~ ~-1 ~ ~1 ~-1 ~ ~1 ~-1 ~", "/clone ~ ~-1 ~ ~ ~-1 ~ ~ 256 ~").toString());
    }

    @Test(timeout = 60000)
    public void gameruleRefusesAValueThatIsNotTrueOrFalseWithTheBooleanErrorAndAnUnknownRuleWithNoRule() throws Exception {
        String before = server.submit(() -> world.getGameRules().getString("keepInventory")).get();
        assertEquals("[commands.generic.boolean.invalid, commands.gamerule.norule]",
            chatKeysOf("/gamerule keepInventory yes", "/gamerule noSuchRule").toString());
        assertEquals(before, server.submit(() -> world.getGameRules().getString("keepInventory")).get());
    }

    /** Runs the commands as the player, with cheats opened as a LAN game opens them, and gives the chat keys sent back. */
    private static List<String> chatKeysOf(String... commands) throws Exception {
        int before = sent.size();
        server.submit(() -> {
            server.getPlayerList().setBypassPlayerLimit(true);
            for (String command : commands) {
                server.getCommandManager().getRank(player(), command);
            }
            server.getPlayerList().setBypassPlayerLimit(false);
            return null;
        }).get();
        return sent.stream().skip(before).filter(p -> p instanceof UseItemPacket)
            .map(p -> ((ChatMessage) ((UseItemPacket) p).getItem()).getKey()).collect(java.util.stream.Collectors.toList());
    }

    @Test(timeout = 60000)
    public void debugStartAndStopWriteTheProfileReportIntoTheDebugFolderWithSectionsNamedByTheirWork() throws Exception {
        CommandRegistry2 commands = server.getCommandManager();
        java.lang.reflect.Field tickCounter = GameServer.class.getDeclaredField("tickCounter");
        tickCounter.setAccessible(true);
        // The next tick, the first one tracked, is the 900th: the players and worlds are saved in it.
        assertEquals(1, (int) server.submit(() -> { tickCounter.setInt(server, 899); return commands.getRank(server, "/debug start"); }).get());
        // The profiler starts tracking on the next tick.
        while (!server.submit(() -> server.profiler.tracking).get()) {
            Thread.sleep(50L);
        }
        assertEquals(1, (int) server.submit(() -> commands.getRank(server, "/debug stop")).get());
        java.io.File[] reports = new java.io.File(server.getDataDirectory(), "debug").listFiles((dir, name) -> name.startsWith("profile-results-"));
        assertEquals(1, reports.length);
        // Each section is named after the work it times: the queued tasks, the worlds, a world's tick
        // and its tracker, the connections, the player updates, the tickables, the save and the tick-time tally.
        String report = org.apache.commons.io.FileUtils.readFileToString(reports[0], "UTF-8");
        for (String line : new String[] {"[00] tasks: ", "[00] worlds: ", "[02]   tick: ", "[02]   tracker: ", "[00] connection: ", "[00] players: ", "[00] tickables: ", "[00] save: ", "[00] tallying: "}) {
            assertTrue(report, report.contains(line));
        }
    }

    @Test(timeout = 60000)
    public void aCommandBlocksOutputReachesThePlayerWatchingIt() throws Exception {
        BlockPos pos = player().getPosition().add(2, 0, 0);
        server.submit(() -> {
            world.setBlockState(pos, Block.getBlockById(137).getDefaultState());
            ((TileHolder) world.getTileEntity(pos)).getState().setKey("/time set 1000");
        }).get();
        // The placed block goes out first; the output must follow on its own.
        while (sent.stream().noneMatch(p -> p instanceof ItemPacket && ((ItemPacket) p).getTarget().equals(pos))) {
            Thread.sleep(50L);
        }
        int before = sent.size();
        // Run as a rising power edge runs it, with cheats opened to every player as a LAN game opens them.
        server.submit(() -> {
            server.getPlayerList().setBypassPlayerLimit(true);
            ((TileHolder) world.getTileEntity(pos)).getState().load(world);
            server.getPlayerList().setBypassPlayerLimit(false);
        }).get();
        while (sent.stream().skip(before).noneMatch(p -> p instanceof ItemPacket && ((ItemPacket) p).getData().contains("LastOutput"))) {
            Thread.sleep(50L);
        }
        // The operators' notice of its command names the block "@".
        assertTrue(sent.stream().skip(before).anyMatch(p -> p instanceof UseItemPacket
            && ((ChatMessage) ((UseItemPacket) p).getItem()).getArgs()[0].equals("@")));
    }

    @Test(timeout = 60000)
    public void aTeamJoinsAndLeavesEveryPigThatASelectorMatches() throws Exception {
        server.submit(() -> {
            Pig[] pigs = {atPlayer(new Pig(world)), atPlayer(new Pig(world))};
            CommandRegistry2 commands = server.getCommandManager();
            Scoreboard scoreboard = world.getScoreboard();
            assertEquals(1, commands.getRank(server, "/scoreboard teams add red"));
            assertEquals(1, commands.getRank(server, "/scoreboard teams join red @e[type=Pig]"));
            for (Pig pig : pigs) {
                assertEquals("red", scoreboard.getPlayerTeam(pig.getUniqueID().toString()).getName());
            }
            // "red" names no member, so this one counts as failed, but the selector after it still takes the pigs out.
            commands.getRank(server, "/scoreboard teams leave red @e[type=Pig]");
            for (Pig pig : pigs) {
                assertNull(scoreboard.getPlayerTeam(pig.getUniqueID().toString()));
                pig.setDead();
            }
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aTeamSelectorFindsTheJoinedPlayerAndTheJoinedPig() throws Exception {
        Pig pig = server.submit(() -> {
            server.getCommandManager().getRank(server, "/scoreboard teams add blue");
            Pig joined = atPlayer(new Pig(world));
            server.getCommandManager().getRank(server, "/scoreboard teams join blue Player " + joined.getUniqueID());
            return joined;
        }).get();
        List<String> keys = chatKeysOf("/testfor @a[team=blue]", "/testfor @e[type=Pig,team=blue]");
        server.submit(() -> { pig.setDead(); return server.getCommandManager().getRank(server, "/scoreboard teams remove blue"); }).get();
        assertEquals("[commands.testfor.success, commands.testfor.success]", keys.toString());
    }

    @Test(timeout = 60000)
    public void aTeamMateIsHurtByAPlayersHitOnlyWithFriendlyFireOn() throws Exception {
        TestGame.join(server, "Mate", new NetworkConnection(PacketDirection.CLIENTBOUND) {
            @Override
            public void sendPacket(Packet packet) {
            }
        });
        ServerPlayer mate = server.getPlayerList().getPlayerByName("Mate");
        try {
            // A newly joined player is spared a player's hit for its first 60 ticks.
            for (int tick = 0; tick < 61; ++tick) {
                server.submit(() -> null).get();
            }
            server.submit(() -> {
                CommandRegistry2 commands = server.getCommandManager();
                commands.getRank(server, "/scoreboard teams add mates");
                assertEquals(1, commands.getRank(server, "/scoreboard teams join mates Player Mate"));
                assertEquals(1, commands.getRank(server, "/scoreboard teams option mates friendlyfire off"));
                assertFalse(mate.attackEntityFrom(ActionType.ofItem(player()), 1.0F));
                assertEquals(1, commands.getRank(server, "/scoreboard teams option mates friendlyfire on"));
                assertTrue(mate.attackEntityFrom(ActionType.ofItem(player()), 1.0F));
                assertEquals(1, commands.getRank(server, "/scoreboard teams option mates nametagVisibility never"));
                assertSame(NameTagVisibility.NEVER, mate.getLootTable().getNameTagVisibility());
                commands.getRank(server, "/scoreboard teams remove mates");
                return null;
            }).get();
        } finally {
            server.submit(() -> server.getPlayerList().playerLoggedOut(mate)).get();
        }
    }

    @Test(timeout = 60000)
    public void scoreboardRemoveAndEmptyTakeATeamItsPlayersAnObjectiveAndPointsFromAScore() throws Exception {
        server.submit(() -> {
            CommandRegistry2 commands = server.getCommandManager();
            Scoreboard scoreboard = world.getScoreboard();
            commands.getRank(server, "/scoreboard teams add blue");
            commands.getRank(server, "/scoreboard teams join blue Player");
            assertEquals(1, commands.getRank(server, "/scoreboard teams empty blue"));
            assertNull(scoreboard.getPlayerTeam("Player"));
            assertEquals(1, commands.getRank(server, "/scoreboard teams remove blue"));
            assertNull(scoreboard.getTeam("blue"));
            commands.getRank(server, "/scoreboard objectives add hp2 dummy");
            commands.getRank(server, "/scoreboard players set Player hp2 5");
            assertEquals(1, commands.getRank(server, "/scoreboard players remove Player hp2 3"));
            assertEquals(2, scoreboard.getOrCreateScore("Player", scoreboard.getObjective("hp2")).getScore());
            assertEquals(1, commands.getRank(server, "/scoreboard objectives remove hp2"));
            assertNull(scoreboard.getObjective("hp2"));
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void scoreboardOperationSwapsTwoScores() throws Exception {
        server.submit(() -> {
            CommandRegistry2 commands = server.getCommandManager();
            Scoreboard scoreboard = world.getScoreboard();
            commands.getRank(server, "/scoreboard objectives add s dummy");
            commands.getRank(server, "/scoreboard players set A s 7");
            commands.getRank(server, "/scoreboard players set B s 3");
            assertEquals(1, commands.getRank(server, "/scoreboard players operation A s >< B s"));
            assertEquals(3, scoreboard.getOrCreateScore("A", scoreboard.getObjective("s")).getScore());
            assertEquals(7, scoreboard.getOrCreateScore("B", scoreboard.getObjective("s")).getScore());
            commands.getRank(server, "/scoreboard objectives remove s");
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aBrewingStandTakesNetherWartByShiftClickAndBrewsThreeWaterBottlesWithIt() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(24, 30, -24);
        BrewingStand stand = server.submit(() -> {
            world.setBlockState(pos, Block.getById(117).getDefaultState());
            Block.getById(117).onBlockActivated(world, pos, world.getBlockState(pos), player, Direction.UP, 0.5F, 0.5F, 0.5F);
            for (int i = 0; i < 3; i++) {
                player.openContainer.putStackInSlot(i, new ItemStack(Items.potion));
            }
            // Container slot 31 is the first hotbar slot; a shift-click sends an ingredient to slot 3.
            player.inventory.setInventorySlotContents(0, new ItemStack(Item.getItemFromBlock(Block.getById(115)), 2));
            player.openContainer.transferStackInSlot(player, 31);
            return (BrewingStand) world.getTileEntity(pos);
        }).get();
        assertEquals(2, stand.getStackInSlot(3).stackSize);
        // A brew takes 400 ticks and uses one wart.
        while (server.submit(() -> stand.getStackInSlot(3).stackSize).get() == 2) {
            Thread.sleep(500L);
        }
        server.submit(() -> {
            for (int i = 0; i < 3; i++) {
                assertEquals(16, stand.getStackInSlot(i).getItemDamage());
            }
            player.closeContainer();
        }).get();
    }

    @Test(timeout = 60000)
    public void netherWartPlantsOnSoulSandAndNotOnFarmlandAndARipeOneDropsTwoToFourOfItsItem() throws Exception {
        BlockPos ground = world.getSpawnPoint().add(-36, 30, 12);
        BlockPos pos = ground.add(0, 1, 0);
        Block wart = Block.getById(115);
        ItemStack item = new ItemStack(Item.getItemFromBlock(wart), 2);
        server.submit(() -> {
            world.setBlockState(pos, Blocks.air.getDefaultState());
            world.setBlockState(ground, Blocks.farmland.getDefaultState());
            item.onItemUse(player(), world, ground, Direction.UP, 0.5F, 1.0F, 0.5F);
            assertSame(Blocks.air, world.getBlockState(pos).getBlock());
            world.setBlockState(ground, Blocks.soulSand.getDefaultState());
            item.onItemUse(player(), world, ground, Direction.UP, 0.5F, 1.0F, 0.5F);
            assertSame(wart, world.getBlockState(pos).getBlock());
            world.setBlockState(pos, wart.getStateFromMeta(3));
            world.destroyBlock(pos, true);
            int dropped = world.loadedEntityList.stream().filter(e -> e instanceof ItemEntity && e.getDistanceSq(pos) < 4.0D && ((ItemEntity) e).getItem().getItem() == item.getItem()).mapToInt(e -> ((ItemEntity) e).getItem().stackSize).sum();
            assertTrue(dropped >= 2 && dropped <= 4);
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aCarrotCropDropsCarrotsAndNoWheatRipeOrYoung() throws Exception {
        BlockPos ground = world.getSpawnPoint().add(-38, 30, 12);
        BlockPos pos = ground.add(0, 1, 0);
        server.submit(() -> {
            world.setBlockState(ground, Blocks.farmland.getDefaultState());
            for (int age : new int[]{7, 0}) {
                world.loadedEntityList.stream().filter(e -> e instanceof ItemEntity).forEach(Entity::setDead);
                world.setBlockState(pos, Blocks.carrots.getStateFromMeta(age));
                world.destroyBlock(pos, true);
                List<Item> dropped = world.loadedEntityList.stream().filter(e -> e instanceof ItemEntity && !e.isDead && e.getDistanceSq(pos) < 4.0D).map(e -> ((ItemEntity) e).getItem().getItem()).collect(Collectors.toList());
                assertTrue(age == 7 ? !dropped.isEmpty() : dropped.size() == 1);
                assertTrue(dropped.stream().allMatch(item -> item == Items.carrot));
            }
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aCactusOnSandGrowsToThreeBlocksAndNoHigher() throws Exception {
        BlockPos ground = world.getHeight(world.getSpawnPoint().add(-40, 0, 12)).add(0, 20, 0);
        server.submit(() -> {
            world.setBlockState(ground, Blocks.blockQV.getDefaultState());
            world.setBlockState(ground.add(0, 1, 0), Blocks.cactus.getDefaultState());
            for (int tick = 0; tick < 100; ++tick) {
                for (int y = 1; y <= 4; ++y) {
                    BlockPos pos = ground.add(0, y, 0);
                    if (world.getBlockState(pos).getBlock() == Blocks.cactus) {
                        Blocks.cactus.randomTick(world, pos, world.getBlockState(pos), world.rand);
                    }
                }
            }
            assertSame(Blocks.cactus, world.getBlockState(ground.add(0, 3, 0)).getBlock());
            assertSame(Blocks.air, world.getBlockState(ground.add(0, 4, 0)).getBlock());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void playersEnableLetsATriggerObjectiveBeTriggeredOnceAndRefusesADummyOne() throws Exception {
        server.submit(() -> {
            CommandRegistry2 commands = server.getCommandManager();
            Scoreboard scoreboard = world.getScoreboard();
            assertEquals(1, commands.getRank(server, "/scoreboard objectives add trig trigger"));
            assertEquals(1, commands.getRank(server, "/scoreboard objectives add plain dummy"));
            assertEquals(0, commands.getRank(server, "/scoreboard players enable Player plain"));
            assertEquals(1, commands.getRank(server, "/scoreboard players enable Player trig"));
            assertEquals(1, commands.getRank(player(), "/trigger trig add 1"));
            assertEquals(0, commands.getRank(player(), "/trigger trig add 1"));
            assertEquals(1, commands.getRank(server, "/scoreboard players enable Player trig"));
            assertEquals(1, commands.getRank(player(), "/trigger trig add 1"));
            assertEquals(2, scoreboard.getOrCreateScore("Player", scoreboard.getObjective("trig")).getScore());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aRocketOfThreeGunpowderFliesLongerThanOneOfOneWithTheSameStarAndBothBurst() throws Exception {
        ContainerWorkbench starBench = new ContainerWorkbench(new PlayerInventory(null), null, new BlockPos(0, 64, 0));
        starBench.craftMatrix.setInventorySlotContents(0, new ItemStack(Items.gunpowder));
        starBench.craftMatrix.setInventorySlotContents(1, new ItemStack(Items.dye, 1, 1));
        ItemStack star = starBench.craftResult.getStackInSlot(0);
        BlockPos ground = world.getHeight(world.getSpawnPoint().add(-40, 0, 40)).west();
        int[] ticks = new int[2];
        for (int i = 0; i < 2; ++i) {
            ContainerWorkbench bench = new ContainerWorkbench(new PlayerInventory(null), null, new BlockPos(0, 64, 0));
            bench.craftMatrix.setInventorySlotContents(0, new ItemStack(Items.paper));
            bench.craftMatrix.setInventorySlotContents(1, star.copy());
            for (int powder = 0; powder < 1 + 2 * i; ++powder) {
                bench.craftMatrix.setInventorySlotContents(2 + powder, new ItemStack(Items.gunpowder));
            }
            ItemStack rocket = bench.craftResult.getStackInSlot(0);
            ticks[i] = server.submit(() -> {
                rocket.onItemUse(player(), world, ground, Direction.UP, 0.5F, 1.0F, 0.5F);
                Entity flying = world.loadedEntityList.stream().filter(e -> e instanceof FireworkRocketEntity).reduce((a, b) -> b).get();
                int age = 0;
                while (!flying.isDead) {
                    flying.onUpdate();
                    ++age;
                }
                return age;
            }).get();
        }
        // One gunpowder bursts on the 21st to 32nd tick and each more one 10 ticks later, so three outlast any one.
        assertTrue(ticks[1] > ticks[0]);
        assertTrue(ticks[1] > 32);
    }

    @Test(timeout = 60000)
    public void aSpectatorDoesNotKeepTheNightFromBeingSkippedWhileEveryOtherPlayerSleeps() throws Exception {
        TestGame.join(server, "Watcher", new NetworkConnection(PacketDirection.CLIENTBOUND) {
            @Override
            public void sendPacket(Packet packet) {
            }
        });
        ServerPlayer watcher = server.getPlayerList().getPlayerByName("Watcher");
        ServerPlayer sleeper = player();
        java.lang.reflect.Field sleepTimer = EntityPlayer.class.getDeclaredField("sleepTimer");
        sleepTimer.setAccessible(true);
        try {
            boolean skipped = server.submit(() -> {
                watcher.gameModeData.setMode(GameMode.SPECTATOR);
                sleeper.sleeping = true;
                sleepTimer.setInt(sleeper, 100);
                world.onPlayersChanged();
                return world.canSkipNight();
            }).get();
            assertTrue(skipped);
        } finally {
            server.submit(() -> {
                sleeper.sleeping = false;
                sleepTimer.setInt(sleeper, 0);
                server.getPlayerList().playerLoggedOut(watcher);
                world.onPlayersChanged();
                return null;
            }).get();
        }
    }

    @Test(timeout = 60000)
    public void atTheTimeNightSetsTheBedNoLongerAnswersThatItIsDay() throws Exception {
        ServerPlayer sleeper = player();
        SleepResult result = server.submit(() -> {
            long time = world.getWorldTime();
            world.setWorldTime(13000L);
            world.calculateInitialSkylight();
            // A bed far off: past the day check the distance check answers, and the player stays up.
            SleepResult tried = sleeper.trySleep(new BlockPos(sleeper).east(100));
            world.setWorldTime(time);
            world.calculateInitialSkylight();
            return tried;
        }).get();
        assertEquals(SleepResult.TOO_FAR_AWAY, result);
    }

    @Test(timeout = 60000)
    public void aCommandMinecartReadsItsCommandBackFromItsTag() throws Exception {
        server.submit(() -> {
            MinecartTNTVariant cart = new MinecartTNTVariant(world);
            cart.getController().setKey("say hi");
            CompoundTag tag = new CompoundTag();
            cart.writeBaseNbt(tag);
            MinecartTNTVariant loaded = new MinecartTNTVariant(world);
            loaded.readFromNbt(tag);
            assertEquals("say hi", loaded.getController().getKey());
            assertEquals("say hi", loaded.getDataWatcher().getString(23));
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aDeadGuestAskingToRespawnInAHardcoreWorldIsBannedNotMadeAnOperator() throws Exception {
        TestGame.join(server, "Doomed", new NetworkConnection(PacketDirection.CLIENTBOUND) {
            @Override
            public void sendPacket(Packet packet) {
            }

            @Override
            public void disableAutoRead() {
            }
        });
        ServerPlayer doomed = server.getPlayerList().getPlayerByName("Doomed");
        PlayerList players = server.getPlayerList();
        boolean listSaved = PlayerList.opsFile.exists();
        try {
            server.submit(() -> {
                world.getWorldInfo().setHardcore(true);
                doomed.connection.visit(new ContainerPacket(ClientStatus.RESPAWN));
                return null;
            }).get();
            assertTrue(players.getProfileBanList().isBanned(doomed.getGameProfile()));
            assertFalse(players.isListed(doomed.getGameProfile()));
        } finally {
            server.submit(() -> {
                world.getWorldInfo().setHardcore(false);
                players.getProfileBanList().removeEntry(doomed.getGameProfile());
                players.playerLoggedOut(doomed);
                return listSaved || PlayerList.opsFile.delete();
            }).get();
        }
    }

    @Test(timeout = 60000)
    public void anArmourStandStandingInFireWearsAwayOnceAlight() throws Exception {
        float[] health = server.submit(() -> {
            ItemHolderEntity stand = new ItemHolderEntity(world);
            float before = stand.getHealth();
            stand.attackEntityFrom(ActionType.IN_FIRE, 1.0F);
            stand.attackEntityFrom(ActionType.IN_FIRE, 1.0F);
            return new float[] {before, stand.getHealth()};
        }).get();
        assertEquals(health[0] - 0.15F, health[1], 0.001F);
    }

    @Test(timeout = 60000)
    public void aSkullAPlayerUsesOnAnArmourStandGoesOnItsHead() throws Exception {
        ServerPlayer player = player();
        Item head = server.submit(() -> {
            ItemHolderEntity stand = new ItemHolderEntity(world, player.posX, player.posY, player.posZ);
            player.inventory.mainSlots[player.inventory.selectedSlot] = new ItemStack(Items.skull);
            stand.onPlayerInteractAt(player, new Vec3(0.0D, 1.8D, 0.0D));
            player.inventory.mainSlots[player.inventory.selectedSlot] = null;
            return stand.getEquipmentStack(4) == null ? null : stand.getEquipmentStack(4).getItem();
        }).get();
        assertSame(Items.skull, head);
    }

    @Test(timeout = 60000)
    public void anArmourStandLoadedFromItsSaveBreaksUnderTwoQuickPunches() throws Exception {
        ServerPlayer player = player();
        BlockPos pos = world.getSpawnPoint().add(-44, 120, -24);
        boolean broken = server.submit(() -> {
            CompoundTag saved = new CompoundTag();
            new ItemHolderEntity(world).writeEntityToNBT(saved);
            ItemHolderEntity stand = new ItemHolderEntity(world, pos.getX(), pos.getY(), pos.getZ());
            stand.readEntityFromNBT(saved);
            stand.attackEntityFrom(ActionType.ofItem(player), 1.0F);
            stand.attackEntityFrom(ActionType.ofItem(player), 1.0F);
            return stand.isDead;
        }).get();
        assertTrue(broken);
    }

    @Test(timeout = 60000)
    public void cloningABlockCopiesItsPendingUpdateWithTheTimeItHasLeft() throws Exception {
        BlockPos from = world.getSpawnPoint().add(-24, 30, 24);
        BlockPos to = from.add(0, 0, 4);
        String at = " " + from.getX() + " " + from.getY() + " " + from.getZ() + " ";
        server.submit(() -> {
            world.setBlockState(from, Blocks.stone.getDefaultState());
            world.scheduleBlockUpdate(from, Blocks.stone, 100, 0);
            assertEquals(1, server.getCommandManager().getRank(server, "/" + new FillCommand2().getName() + at + at.substring(1) + to.getX() + " " + to.getY() + " " + to.getZ()));
            List<TickEntry> copied = world.getPendingBlockUpdatesIn(new StructureBoundingBox(to.getX(), 0, to.getZ(), to.getX() + 1, 256, to.getZ() + 1), false);
            assertEquals(100L, copied.get(0).scheduledTime - world.getWorldInfo().getTotalTime());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aHopperCartOnARailUnderAChestTakesTheChestsItem() throws Exception {
        BlockPos rail = world.getSpawnPoint().add(40, 100, 40);
        server.submit(() -> {
            world.setBlockState(rail.add(0, -1, 0), Blocks.stone.getDefaultState());
            world.setBlockState(rail.add(2, -1, 0), Blocks.stone.getDefaultState());
            world.setBlockState(rail, Blocks.rail.getDefaultState());
            world.setBlockState(rail.add(0, 1, 0), Blocks.chest.getDefaultState());
            ((IInventory) world.getTileEntity(rail.add(0, 1, 0))).setInventorySlotContents(0, new ItemStack(Blocks.stone, 1));
        }).get();
        moveTo(rail.getX() + 2.5D, rail.getY(), rail.getZ() + 0.5D, 1);
        Ocelot cart = server.submit(() -> {
            Ocelot spawned = new Ocelot(world, rail.getX() + 0.5D, rail.getY() + 0.1D, rail.getZ() + 0.5D);
            world.spawnEntityInWorld(spawned);
            return spawned;
        }).get();
        Thread.sleep(1000L);
        server.submit(() -> {
            assertNull(((IInventory) world.getTileEntity(rail.add(0, 1, 0))).getStackInSlot(0));
            assertSame(Item.getItemFromBlock(Blocks.stone), cart.getStackInSlot(0).getItem());
            return null;
        }).get();
    }

    @Test(timeout = 60000)
    public void aSpectatorTeleportingToAPigInTheNetherJoinsTheNether() throws Exception {
        TestGame.join(server, "Ghost", new NetworkConnection(PacketDirection.CLIENTBOUND) {
            @Override
            public void sendPacket(Packet packet) {
            }
        });
        ServerPlayer ghost = server.getPlayerList().getPlayerByName("Ghost");
        ServerWorld nether = server.getWorld(-1);
        try {
            boolean joined = server.submit(() -> {
                ghost.gameModeData.setMode(GameMode.SPECTATOR);
                Pig pig = new Pig(nether);
                pig.setLocationAndAngles(0.5D, 100.0D, 0.5D, 0.0F, 0.0F);
                nether.getChunkFromChunkCoords(0, 0);
                nether.spawnEntity(pig);
                ghost.connection.visit(new EntityUuidPacket(pig.getUniqueID()));
                return ghost.world == nether && nether.loadedEntities.contains(ghost);
            }).get();
            assertTrue(joined);
        } finally {
            server.submit(() -> {
                server.getPlayerList().playerLoggedOut(ghost);
                return null;
            }).get();
        }
    }

    @Test(timeout = 60000)
    public void aPlayerRespawnsAtTheSpawnPointItWasGivenBeforeItLeftAndJoinedAgain() throws Exception {
        com.mojang.authlib.GameProfile profile = new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "Dreamer");
        PlayerList players = server.getPlayerList();
        BlockPos point = world.getSpawnPoint().add(30, 60, 30);
        String at = " " + point.getX() + " " + point.getY() + " " + point.getZ();
        ServerPlayer respawned = server.submit(() -> {
            players.initializeConnection(new NetworkConnection(PacketDirection.CLIENTBOUND), players.recreatePlayer(profile));
            assertEquals(1, server.getCommandManager().getRank(server, "/" + new CommandSetPosition().getName() + " Dreamer" + at));
            players.playerLoggedOut(players.getPlayerByName("Dreamer"));
            players.initializeConnection(new NetworkConnection(PacketDirection.CLIENTBOUND), players.recreatePlayer(profile));
            ServerPlayer dead = players.getPlayerByName("Dreamer");
            dead.attackEntityFrom(ActionType.OUT_OF_WORLD, 1000.0F);
            dead.connection.visit(new ContainerPacket(ClientStatus.RESPAWN));
            return players.getPlayerByName("Dreamer");
        }).get();
        try {
            assertEquals(point.getX() + 0.5D, respawned.posX, 0.001D);
            assertEquals(point.getZ() + 0.5D, respawned.posZ, 0.001D);
        } finally {
            server.submit(() -> {
                players.playerLoggedOut(respawned);
                return null;
            }).get();
        }
    }
}
