/*
 * A two-block sleeping structure. The LOWER half sits at pos and the UPPER half one step along
 * KEY, so each half finds its partner with pos.offset(KEY) or its opposite. Only the UPPER half
 * stores POWERED in metadata, and getActualState copies it onto the LOWER half. Activation is
 * routed to the UPPER half. It then either explodes the pair, when the provider refuses respawn or
 * the biome is frozenOceanBiome, or asks the player to sleep there and sets POWERED on success.
 * Neighbour changes remove a half whose partner is gone, and only the LOWER half drops an item.
 */
package unnamed;

import java.util.Random;

public class DoorBlock extends BaseBlock {
    public static final PropertyEnum<DoorHalf> HALF;
    public static final BooleanStateProperty POWERED;

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public Item getFireInfo(World world, BlockPos pos) {
        return Items.bed;
    }

    /**
     * Shared bounds: full footprint, 0.5625 high. Used by both the constructor and
     * setBoundsForConnections.
     */
    private void setDoorBounds() {
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.5625f, 1.0f);
    }

    @Override
    public int getMobilityFlag() {
        return 1;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction facing, float f, float f2, float f3) {
        SleepResult sleepResult;
        if (world.isRemote) {
            return true;
        }
        if (state.getValue(HALF) != DoorHalf.UPPER) {
            // From the LOWER half, steps along KEY to the UPPER half. If that position is not this
            // block, the click ends there as handled.
            pos = pos.offset(state.getValue(KEY));
            state = world.getBlockState(pos);
            if (state.getBlock() != this) {
                return true;
            }
        }
        // Both halves are turned to air before an explosion of power 5 centred on the UPPER half's
        // block.
        if (!world.provider.canRespawnHere() || world.getBiome(pos) == Biome.frozenOceanBiome) {
            world.setBlockToAir(pos);
            // Stepping opposite to KEY from the UPPER half reaches the LOWER half.
            BlockPos otherPos = pos.offset(state.getValue(KEY).getOpposite());
            if (world.getBlockState(otherPos).getBlock() == this) {
                world.setBlockToAir(otherPos);
            }
            world.newExplosion(null, (double)pos.getX() + 0.5, (double)pos.getY() + 0.5, (double)pos.getZ() + 0.5, 5.0f, true, true);
            return true;
        }
        if (state.getValue(POWERED).booleanValue()) {
            // If a sleeping player already occupies pos, POWERED is kept and a message is sent.
            // Otherwise a stale POWERED flag is cleared before sleep is tried.
            if (this.findPlayerOnDoorArea(world, pos) != null) {
                player.sendMessage(new ChatMessage(GhastNbtKeys.TABLE[~0x7a14 & 0x11af]));
                return true;
            }
            state = state.withProperty(POWERED, false);
            world.setBlockState(pos, state, 4);
        }
        if ((sleepResult = player.trySleep(pos)) == SleepResult.OK) {
            // A successful trySleep marks the UPPER half as occupied through POWERED.
            world.setBlockState(pos, state.withProperty(POWERED, true), 4);
            return true;
        }
        // Any other SleepResult gets no message, and true is still returned.
        if (sleepResult == SleepResult.NOT_SAFE) {
            player.sendMessage(new ChatMessage(GhastNbtKeys.TABLE[0x35af & ~0x3c53]));
        } else if (sleepResult == SleepResult.NOT_POSSIBLE_NOW) {
            player.sendMessage(new ChatMessage(GhastNbtKeys.TABLE[0x5ad & ~0x5c40]));
        }
        return true;
    }

    private EntityPlayer findPlayerOnDoorArea(World world, BlockPos pos) {
        // Returns the first sleeping player in loadedEntities whose sleepingPos equals pos, or
        // null when there is none.
        for (EntityPlayer player : world.loadedEntities) {
            if (!player.isSleeping() || !player.sleepingPos.equals(pos)) continue;
            return player;
        }
        return null;
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // low bits: facing, bit 3: upper half, bit 2: powered (upper half only)
        int n = 0;
        // Example: UPPER, horizontal index 2, powered gives 2 | 8 | 4 = 14. LOWER with index 1
        // gives 1, because POWERED is not stored for the LOWER half.
        n |= state.getValue(KEY).getHorizontalIndex();
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            n |= 8;
            if (state.getValue(POWERED).booleanValue()) {
                n |= 4;
            }
        }
        return n;
    }

    @Override
    public void setBoundsForConnections(IBlockAccess access, BlockPos pos) {
        // Ignores the neighbours and always applies the fixed bounds.
        this.setDoorBounds();
    }

    public DoorBlock() {
        super(Material.cloth);
        this.setDefaultState(this.blockState.getBaseState().withProperty(HALF, DoorHalf.LOWER).withProperty(POWERED, false));
        this.setDoorBounds();
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float f, int n) {
        // The UPPER half drops nothing here; the LOWER half drops with the last argument forced to
        // 0.
        if (state.getValue(HALF) == DoorHalf.LOWER) {
            super.dropBlockAsItemWithChance(world, pos, state, f, 0);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState2 state, Block neighbour) {
        Direction facing = state.getValue(KEY);
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            // The UPPER half's partner lies opposite to KEY. When that partner is gone, the UPPER
            // half becomes air with no drop.
            if (world.getBlockState(pos.offset(facing.getOpposite())).getBlock() != this) {
                world.setBlockToAir(pos);
            }
        } else if (world.getBlockState(pos.offset(facing)).getBlock() != this) {
            // A LOWER half missing its UPPER partner becomes air and, on the server only, drops
            // its item.
            world.setBlockToAir(pos);
            if (!world.isRemote) {
                this.dropBlockAsItem(world, pos, state, 0);
            }
        }
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random random, int n) {
        // Null for the UPPER half, so breaking the pair yields a single item.
        return state.getValue(HALF) == DoorHalf.UPPER ? null : Items.bed;
    }

    protected static boolean canDoorStayPlaced(World world, BlockPos pos) {
        // Needs a solid top at pos.down() and no solid-shaped material at pos or pos.up().
        return World.doesBlockHaveSolidTopSurface(world, pos.down()) && !world.getBlockState(pos).getBlock().getMaterial().isSolidShape() && !world.getBlockState(pos.up()).getBlock().getMaterial().isSolidShape();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, KEY, HALF, POWERED);
    }

    @Override
    public BlockState2 getStateFromMeta(int n) {
        Direction facing = Direction.getHorizontal(n);
        // Bit 8 selects UPPER, and bit 4 sets POWERED only in that case. Without bit 8 the state
        // is LOWER, and POWERED stays at the default false.
        return (n & 8) > 0 ? this.getDefaultState().withProperty(HALF, DoorHalf.UPPER).withProperty(KEY, facing).withProperty(POWERED, (n & 4) > 0) : this.getDefaultState().withProperty(HALF, DoorHalf.LOWER).withProperty(KEY, facing);
    }

    @Override
    public EnumBlockRenderType getBlockLayer() {
        return EnumBlockRenderType.CUTOUT;
    }

    /**
     * Returns the n-th candidate, counting from 0, that passes canDoorStayPlaced at the
     * structure's y level. It first scans a 3x3 square centred on pos, then the same square moved
     * one block against KEY. It returns null when too few candidates pass.
     */
    public static BlockPos findSpawnPosition(World world, BlockPos pos, int n) {
        Direction facing = world.getBlockState(pos).getValue(KEY);
        int n2 = pos.getX();
        int n3 = pos.getY();
        int n4 = pos.getZ();
        int n5 = 0;
        while (n5 <= 1) {
            int n6;
            // With n5 = 0 the square is centred on pos; with n5 = 1 it moves one block against
            // KEY. For example, with an x offset of 1 and pos x = 10, x runs 9..11 and then 8..10.
            int n7 = n2 - facing.getFrontOffsetX() * n5 - 1;
            int n8 = n4 - facing.getFrontOffsetZ() * n5 - 1;
            int n9 = n7 + 2;
            int n10 = n8 + 2;
            int n11 = n7;
            while (n11 <= n9) {
                n6 = n8;
                while (n6 <= n10) {
                    BlockPos candidate = new BlockPos(n11, n3, n6);
                    if (DoorBlock.canDoorStayPlaced(world, candidate)) {
                        // n counts down over passing candidates, and the candidate reached when n
                        // is 0 is returned.
                        if (n <= 0) {
                            return candidate;
                        }
                        --n;
                    }
                    ++n6;
                }
                ++n11;
            }
            ++n5;
        }
        return null;
    }

    @Override
    public void onBlockHarvested(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
        // In creative mode, harvesting the UPPER half also sets the LOWER half to air.
        if (player.abilities.isCreativeMode && state.getValue(HALF) == DoorHalf.UPPER) {
            BlockPos otherPos = pos.offset(state.getValue(KEY).getOpposite());
            if (world.getBlockState(otherPos).getBlock() == this) {
                world.setBlockToAir(otherPos);
            }
        }
    }

    @Override
    public BlockState2 getActualState(BlockState2 state, IBlockAccess access, BlockPos pos) {
        if (state.getValue(HALF) == DoorHalf.LOWER) {
            // The LOWER half reads POWERED from its UPPER partner, since its own metadata has no
            // POWERED bit.
            BlockState2 otherState = access.getBlockState(pos.offset(state.getValue(KEY)));
            if (otherState.getBlock() == this) {
                state = state.withProperty(POWERED, otherState.getValue(POWERED));
            }
        }
        return state;
    }

    static {
        // HALF and POWERED are created in the static initializer, before any instance is
        // constructed.
        HALF = PropertyEnum.createAll(GhastNbtKeys.TABLE[0x7ee & 0x21af], DoorHalf.class);
        POWERED = BooleanStateProperty.create(GhastNbtKeys.TABLE[0x31ff & 0x7af]);
    }

}
