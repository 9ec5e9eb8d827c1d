package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Power on the integrated server: a wire line from a block of redstone carries its power to a
 * repeater and on to a lamp, and a lit torch and a pressed pressure plate power the wire beside them;
 * a torch whose block becomes powered goes out, and the lamp beside it;
 * a one-torch clock burns its torch out, and the world ticks on;
 * a string laid between two tripwire hooks joins them unpowered, and breaking it trips them once;
 * a daylight sensor under open sky gives power at noon and none at midnight;
 * a fence gate and a door beside a block of redstone open when it is set and close when it goes.
 */
public class RedstoneTest {
    @Test(timeout = 120000)
    public void aBlockOfRedstoneATorchAndAPressedPlatePowerTheWireBesideThemOnToARepeaterAndALampAndAPoweredBlockTurnsTheTorchOffAndAOneTorchClockBurnsItsTorchOut() throws Exception {
        LanServer server = TestGame.startServer("redstone", "Redstone", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        long start = server.submit(() -> {
            for (int x = 0; x <= 4; x++) {
                for (int z = 0; z <= 2; z += 2) {
                    world.setBlockState(p.add(x, -1, z), Block.getById(1).getDefaultState());
                }
            }
            world.setBlockState(p, Block.getById(152).getDefaultState());
            world.setBlockState(p.add(1, 0, 0), Block.getById(55).getDefaultState());
            world.setBlockState(p.add(2, 0, 0), Block.getById(55).getDefaultState());
            // Facing west, so its input is the wire at x - 1 and its output the lamp at x + 1.
            world.setBlockState(p.add(3, 0, 0), Block.getById(93).getStateFromMeta(1));
            world.setBlockState(p.add(4, 0, 0), Block.getById(123).getDefaultState());
            world.setBlockState(p.add(0, 0, 2), Block.getById(76).getDefaultState());
            world.setBlockState(p.add(1, 0, 2), Block.getById(55).getDefaultState());
            world.setBlockState(p.add(0, 0, 3), Block.getById(123).getDefaultState());
            world.setBlockState(p.add(0, -1, 5), Block.getById(1).getDefaultState());
            world.setBlockState(p.add(1, -1, 5), Block.getById(1).getDefaultState());
            world.setBlockState(p.add(0, 0, 5), Block.getById(70).getStateFromMeta(1));
            world.setBlockState(p.add(1, 0, 5), Block.getById(55).getDefaultState());
            // A wall torch facing east on a block, a block over it and wire on the torch's block: it switches itself off.
            world.setBlockState(p.add(0, 0, 7), Block.getById(1).getDefaultState());
            world.setBlockState(p.add(1, 1, 7), Block.getById(1).getDefaultState());
            world.setBlockState(p.add(1, 0, 7), Block.getById(76).getStateFromMeta(1));
            world.setBlockState(p.add(0, 1, 7), Block.getById(55).getDefaultState());
            return world.getTotalWorldTime();
        }).get();
        Thread.sleep(1000L);
        try {
            server.submit(() -> {
                assertEquals(14, world.getBlockState(p.add(2, 0, 0)).getValue(RedstoneWire2.power).intValue());
                assertEquals(Block.getById(94), world.getBlockState(p.add(3, 0, 0)).getBlock());
                assertEquals(Block.getById(124), world.getBlockState(p.add(4, 0, 0)).getBlock());
                assertEquals(15, world.getBlockState(p.add(1, 0, 2)).getValue(RedstoneWire2.power).intValue());
                assertEquals(Block.getById(124), world.getBlockState(p.add(0, 0, 3)).getBlock());
                assertEquals(15, world.getBlockState(p.add(1, 0, 5)).getValue(RedstoneWire2.power).intValue());
                // A block of redstone under the torch turns it off, and the lamp beside it.
                world.setBlockState(p.add(0, -1, 2), Block.getById(152).getDefaultState());
                return null;
            }).get();
            Thread.sleep(1000L);
            server.submit(() -> {
                assertEquals(Block.getById(75), world.getBlockState(p.add(0, 0, 2)).getBlock());
                assertEquals(Block.getById(123), world.getBlockState(p.add(0, 0, 3)).getBlock());
                return null;
            }).get();
            for (int i = 0; i < 300 && world.getTotalWorldTime() < start + 80L; i++) {
                Thread.sleep(100L);
            }
            server.submit(() -> {
                // Switched off eight times within 60 ticks, the clock's torch burned out and stays unlit for 160 ticks.
                assertTrue(world.getTotalWorldTime() >= start + 80L);
                assertEquals(Block.getById(75), world.getBlockState(p.add(1, 0, 7)).getBlock());
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aComparatorReadsAChestAFurnaceACauldronAndAnEndPortalFrameBehindIt() throws Exception {
        LanServer server = TestGame.startServer("comparator", "Comparator", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        int[] readBlocks = {54, 61, 118, 120};
        server.submit(() -> {
            for (int z = 0; z < readBlocks.length; z++) {
                for (int x = 0; x <= 2; x++) {
                    world.setBlockState(p.add(x, -1, 2 * z), Block.getById(1).getDefaultState());
                }
                world.setBlockState(p.add(0, 0, 2 * z), Block.getById(readBlocks[z]).getDefaultState());
                // Facing west, so it reads the block at x - 1 and powers the wire at x + 1.
                world.setBlockState(p.add(1, 0, 2 * z), Block.getById(149).getStateFromMeta(1));
                world.setBlockState(p.add(2, 0, 2 * z), Block.getById(55).getDefaultState());
            }
            ((IInventory) world.getTileEntity(p)).setInventorySlotContents(0, new ItemStack(Block.getById(4), 1));
            ((IInventory) world.getTileEntity(p.add(0, 0, 2))).setInventorySlotContents(0, new ItemStack(Block.getById(4), 64));
            ((BlockCauldron) Block.getById(118)).setLevel(world, p.add(0, 0, 4), world.getBlockState(p.add(0, 0, 4)), 3);
            world.setBlockState(p.add(0, 0, 6), Block.getById(120).getStateFromMeta(4));
            return null;
        }).get();
        Thread.sleep(1000L);
        try {
            server.submit(() -> {
                assertEquals(1, world.getBlockState(p.add(2, 0, 0)).getValue(RedstoneWire2.power).intValue());
                assertEquals(5, world.getBlockState(p.add(2, 0, 2)).getValue(RedstoneWire2.power).intValue());
                assertEquals(3, world.getBlockState(p.add(2, 0, 4)).getValue(RedstoneWire2.power).intValue());
                assertEquals(15, world.getBlockState(p.add(2, 0, 6)).getValue(RedstoneWire2.power).intValue());
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aComparatorFollowsACauldronThatRainFills() throws Exception {
        LanServer server = TestGame.startServer("cauldronrain", "Cauldron rain", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        server.submit(() -> {
            for (int x = 0; x <= 2; x++) {
                world.setBlockState(p.add(x, -1, 0), Block.getById(1).getDefaultState());
            }
            world.setBlockState(p, Block.getById(118).getDefaultState());
            // Facing west, so it reads the cauldron at x - 1 and powers the wire at x + 1.
            world.setBlockState(p.add(1, 0, 0), Block.getById(149).getStateFromMeta(1));
            world.setBlockState(p.add(2, 0, 0), Block.getById(55).getDefaultState());
            return null;
        }).get();
        Thread.sleep(1000L);
        try {
            server.submit(() -> {
                assertEquals(0, world.getBlockState(p.add(2, 0, 0)).getValue(RedstoneWire2.power).intValue());
                for (int i = 0; i < 1000 && world.getBlockState(p).getValue(BlockCauldron.LEVEL) == 0; i++) {
                    Block.getById(118).fillWithRain(world, p);
                }
                return null;
            }).get();
            Thread.sleep(1000L);
            server.submit(() -> {
                int level = world.getBlockState(p).getValue(BlockCauldron.LEVEL);
                assertTrue(level > 0);
                assertEquals(level, world.getBlockState(p.add(2, 0, 0)).getValue(RedstoneWire2.power).intValue());
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aHopperUnderAFurnaceTakesItsOutputAndLeavesItsInput() throws Exception {
        LanServer server = TestGame.startServer("hopper", "Hopper", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        server.submit(() -> {
            world.setBlockState(p.add(0, -1, 0), Block.getById(1).getDefaultState());
            // Meta 0 faces down, into the stone, so the hopper only pulls from the furnace above.
            world.setBlockState(p, Block.getById(154).getStateFromMeta(0));
            world.setBlockState(p.add(0, 1, 0), Block.getById(61).getDefaultState());
            IInventory furnace = (IInventory) world.getTileEntity(p.add(0, 1, 0));
            furnace.setInventorySlotContents(0, new ItemStack(Block.getById(4), 1));
            furnace.setInventorySlotContents(2, new ItemStack(Block.getById(1), 1));
            return null;
        }).get();
        Thread.sleep(1000L);
        try {
            server.submit(() -> {
                IInventory furnace = (IInventory) world.getTileEntity(p.add(0, 1, 0));
                assertEquals(1, furnace.getStackInSlot(0).stackSize);
                assertEquals(null, furnace.getStackInSlot(2));
                assertEquals(Item.getItemFromBlock(Block.getById(1)), ((IInventory) world.getTileEntity(p)).getStackInSlot(0).getItem());
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aStringLaidBetweenTwoHooksJoinsThemUnpoweredAndBreakingItTripsThemOnce() throws Exception {
        LanServer server = TestGame.startServer("tripwire", "Tripwire", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        BlockPos hook = p.add(1, 0, 0);
        server.submit(() -> {
            for (int x = 0; x <= 5; x++) {
                world.setBlockState(p.add(x, -1, 0), Block.getById(1).getDefaultState());
            }
            world.setBlockState(p, Block.getById(1).getDefaultState());
            world.setBlockState(p.add(5, 0, 0), Block.getById(1).getDefaultState());
            world.setBlockState(p.add(1, -1, 1), Block.getById(1).getDefaultState());
            world.setBlockState(p.add(1, 0, 1), Block.getById(123).getDefaultState());
            world.setBlockState(hook, Blocks.blockSC.getDefaultState().withProperty(BlockTripWireHook.facing, Direction.EAST));
            world.setBlockState(p.add(4, 0, 0), Blocks.blockSC.getDefaultState().withProperty(BlockTripWireHook.facing, Direction.WEST));
            world.setBlockState(p.add(2, 0, 0), Blocks.blockRo.getDefaultState());
            world.setBlockState(p.add(3, 0, 0), Blocks.blockRo.getDefaultState());
            return null;
        }).get();
        Thread.sleep(1000L);
        try {
            server.submit(() -> {
                assertTrue(world.getBlockState(hook).getValue(BlockTripWireHook.attached));
                assertFalse(world.getBlockState(hook).getValue(BlockTripWireHook.powered));
                assertEquals(Block.getById(123), world.getBlockState(p.add(1, 0, 1)).getBlock());
                world.setBlockToAir(p.add(2, 0, 0));
                assertTrue(world.getBlockState(hook).getValue(BlockTripWireHook.powered));
                assertEquals(Block.getById(124), world.getBlockState(p.add(1, 0, 1)).getBlock());
                return null;
            }).get();
            Thread.sleep(1000L);
            server.submit(() -> {
                assertFalse(world.getBlockState(hook).getValue(BlockTripWireHook.attached));
                assertFalse(world.getBlockState(hook).getValue(BlockTripWireHook.powered));
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aDaylightSensorUnderOpenSkyGivesPowerAtNoonAndNoneAtMidnight() throws Exception {
        LanServer server = TestGame.startServer("daylight", "Daylight", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        try {
            server.submit(() -> {
                world.setWorldTime(6000L);
                world.calculateInitialSkylight();
                world.setBlockState(p, Block.getById(151).getDefaultState());
                Blocks.DAYLIGHT_DETECTOR.updatePower(world, p);
                assertTrue(world.getBlockState(p).getValue(DaylightDetector.power).intValue() > 0);
                world.setWorldTime(18000L);
                world.calculateInitialSkylight();
                Blocks.DAYLIGHT_DETECTOR.updatePower(world, p);
                assertEquals(0, world.getBlockState(p).getValue(DaylightDetector.power).intValue());
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aFenceGateAndADoorBesideABlockOfRedstoneOpenWhenItIsSetAndCloseWhenItGoes() throws Exception {
        LanServer server = TestGame.startServer("gates", "Gates", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        BlockPos door = p.add(0, 0, 3);
        try {
            server.submit(() -> {
                world.setBlockState(p.add(0, -1, 0), Block.getById(1).getDefaultState());
                world.setBlockState(p.add(0, -1, 3), Block.getById(1).getDefaultState());
                world.setBlockState(p, Block.getById(107).getDefaultState());
                world.setBlockState(door, Block.getById(64).getStateFromMeta(0));
                world.setBlockState(door.add(0, 1, 0), Block.getById(64).getStateFromMeta(8));
                world.setBlockState(p.add(1, 0, 0), Block.getById(152).getDefaultState());
                world.setBlockState(door.add(1, 0, 0), Block.getById(152).getDefaultState());
                assertTrue(world.getBlockState(p).getValue(FenceGateBlock.OPEN));
                assertTrue(world.getBlockState(door).getValue(BlockBed.POWERED));
                world.setBlockToAir(p.add(1, 0, 0));
                world.setBlockToAir(door.add(1, 0, 0));
                assertFalse(world.getBlockState(p).getValue(FenceGateBlock.OPEN));
                assertFalse(world.getBlockState(door).getValue(BlockBed.POWERED));
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aTrapdoorOpenedByHandStaysOpenWhenABlockIsSetBesideItAndOneOpenedByPowerClosesWhenItGoes() throws Exception {
        LanServer server = TestGame.startServer("trapdoor", "Trapdoor", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        BlockPos door = p.offset(Direction.SOUTH);
        try {
            server.submit(() -> {
                world.setBlockState(p, Block.getById(1).getDefaultState());
                // Facing south, so it hangs on the stone north of it; opened by hand.
                world.setBlockState(door, Block.getById(96).getDefaultState().withProperty(TrapDoor.FACING, Direction.SOUTH).withProperty(TrapDoor.OPEN, true));
                world.setBlockState(door.offset(Direction.EAST), Block.getById(1).getDefaultState());
                assertTrue(world.getBlockState(door).getValue(TrapDoor.OPEN));
                world.setBlockState(door.offset(Direction.WEST), Block.getById(152).getDefaultState());
                world.setBlockToAir(door.offset(Direction.WEST));
                assertFalse(world.getBlockState(door).getValue(TrapDoor.OPEN));
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aFenceGateBesideADaylightSensorOpensAtNoonAndClosesAtMidnight() throws Exception {
        LanServer server = TestGame.startServer("daylightgate", "Daylight gate", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        try {
            server.submit(() -> {
                world.setBlockState(p.add(0, -1, 0), Block.getById(1).getDefaultState());
                world.setBlockState(p, Block.getById(107).getDefaultState());
                world.setBlockState(p.add(1, 0, 0), Block.getById(151).getDefaultState());
                for (long time : new long[] {6000L, 18000L}) {
                    world.setWorldTime(time);
                    world.calculateInitialSkylight();
                    Blocks.DAYLIGHT_DETECTOR.updatePower(world, p.add(1, 0, 0));
                    assertEquals(time == 6000L, world.getBlockState(p).getValue(FenceGateBlock.OPEN));
                }
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }

    @Test(timeout = 120000)
    public void aPistonPushesAnArmourStandInFrontOfItsHeadOnIntoTheNextCellAndNoFarther() throws Exception {
        LanServer server = TestGame.startServer("pistonpush", "Piston push", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        ServerWorld world = server.worlds[0];
        BlockPos p = world.getSpawnPoint().add(5, 50, 5);
        try {
            ItemHolderEntity stand = server.submit(() -> {
                for (int x = -1; x <= 6; x++) {
                    world.setBlockState(p.add(x, -1, 0), Block.getById(1).getDefaultState());
                }
                world.setBlockState(p, Blocks.piston.getDefaultState().withProperty(BlockPistonBase.facing, Direction.EAST));
                ItemHolderEntity spawned = new ItemHolderEntity(world, p.getX() + 1.5D, p.getY(), p.getZ() + 0.5D);
                world.spawnEntityInWorld(spawned);
                return spawned;
            }).get();
            Thread.sleep(500L);
            server.submit(() -> world.setBlockState(p.add(-1, 0, 0), Block.getById(152).getDefaultState())).get();
            Thread.sleep(1500L);
            server.submit(() -> {
                assertEquals(Blocks.piston, world.getBlockState(p).getBlock());
                assertEquals(p.getX() + 2, MathHelper.floor(stand.posX));
                return null;
            }).get();
        } finally {
            TestGame.stopServer(server);
        }
    }
}
