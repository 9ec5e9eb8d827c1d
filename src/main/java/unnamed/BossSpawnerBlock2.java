/*
 * Head block with a facing in any of six directions and a powered flag, backed by a
 * SkullTileEntity that holds the skull type and, for type 3, a profile. When spawnBoss finds the
 * golem pattern of soul sand, air and type-1 heads at a position, it clears the structure and
 * spawns a WitherBoss. canSpawnFromStack runs the same kind of check against the body pattern
 * before placement. The powered flag tells breakBlock not to drop a skull item, and both spawnBoss
 * and creative harvesting set it before the block is removed. Facing and powered are packed into
 * metadata, and the collision box follows the facing.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

public class BossSpawnerBlock2 extends ConnectingBlock {
    /**
     * Includes UP and DOWN as well as the four horizontal directions, which is why
     * setBlockBoundsBasedOnState needs a default branch.
     */
    public static final PropertyDirection facing = PropertyDirection.allDirections(StringTable.values[~0x7b46 & 0x71bb]);
    /**
     * When true, breakBlock drops no skull item.
     */
    public static final BooleanStateProperty powered = BooleanStateProperty.create(TextTable.values[0x53ef & ~0x7610]);
    /**
     * Stateless, so one instance is shared by every golem pattern.
     */
    private static final Predicate<CachedBlockInfo> headPredicate = new ValidStatePredicate();
    /**
     * Built on first use by getBodyPattern and then reused by this block instance.
     */
    private BlockPatternBuilder bodyPattern;
    /**
     * Built on first use by getGolemPattern and then reused by this block instance.
     */
    private BlockPatternBuilder golemPattern;


    /**
     * Maps '#' to soul sand and '~' to air. Unlike getGolemPattern it has no '^' head test, so
     * canSpawnFromStack can match before any qualifying head is present.
     */
    protected BlockPatternBuilder getBodyPattern() {
        if (this.bodyPattern == null) {
            this.bodyPattern = PatternBuilder.builder().row(TextTable.values[0x78 & 0x4bf9], StringTable.values[0x11b0 & 0x65a3], PatternTable.values[0x111e & 0xb4a]).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.soulSand))).where('~', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.air))).build();
        }

        return this.bodyPattern;
    }


    public void spawnBoss(World world, BlockPos pos, SkullTileEntity skull) {
        // Nothing happens unless all four conditions hold: skull type 1, y of at least 2, a
        // difficulty other than peaceful, and the server side.
        if (skull.getSkullType() == 1 && pos.getY() >= 2 && world.getDifficulty() != Difficulty.PEACEFUL && !world.isRemote) {
            BlockPatternBuilder pattern = getGolemPattern();
            PatternHelper helper = pattern.find(world, pos);

            // A null helper means no match, and the world is left untouched.
            if (helper != null) {
                int i = 0;
                // The first three columns of height index 0 are marked powered before any cell is
                // cleared, because breakBlock drops a skull only while powered is false.
                for (i = 0; i < 3; ++i) {
                    CachedBlockInfo info = helper.getBlockInfo(i, 0, 0);
                    world.setBlockState(info.getPos(), info.getBlockState().withProperty(powered, Boolean.valueOf(true)), 2);
                }

                // Replaces every cell of the width-by-height grid at depth 0 with air, using the
                // same flag value 2 as the loop above.
                for (i = 0; i < pattern.getWidth(); ++i) {
                    for (int jc = 0; jc < pattern.getHeight(); ++jc) {
                        CachedBlockInfo info = helper.getBlockInfo(i, jc, 0);
                        world.setBlockState(info.getPos(), Blocks.air.getDefaultState(), 2);
                    }
                }

                // The cell at column 1, height index 0 is the base the particles below are spread
                // around.
                BlockPos pos1 = helper.getBlockInfo(1, 0, 0).getPos();
                WitherBoss boss = new WitherBoss(world);
                // The boss stands in the cell at column 1, height index 2, centred on x and z and
                // 0.55 above that cell's base.
                BlockPos pos2 = helper.getBlockInfo(1, 2, 0).getPos();
                // Yaw is 0 when the pattern's front direction lies on the X axis and 90 otherwise,
                // and headYaw is given the same value.
                boss.setLocationAndAngles(pos2.getX() + 0.5D, pos2.getY() + 0.55D, pos2.getZ() + 0.5D, (helper.getFrontDirection().getAxis() == Axis.X) ? 0.0F : 90.0F, 0.0F);
                boss.headYaw = (helper.getFrontDirection().getAxis() == Axis.X) ? 0.0F : 90.0F;
                boss.setupSpawn();

                // Every player inside the boss's bounding box grown by 50 along each axis gets the
                // stat, and this happens before the boss is added to the world.
                for (EntityPlayer player : world.getEntitiesOfClass(EntityPlayer.class, boss.getEntityBoundingBox().inflate(50.0D, 50.0D, 50.0D))) {
                    player.addStat(Techs.tech15);
                }

                world.spawnEntity(boss);

                // Each of the 120 particles lands in the 1×1 column above pos1, with y in [pos1.y
                // − 2, pos1.y + 1.9), since −2 + [0,1) × 3.9 spans that range.
                for (i = 0; i < 120; ++i) {
                    world.spawnParticle(EnumParticleTypes.SNOWBALL, pos1.getX() + world.rand.nextDouble(), pos1.getY() - 2 + world.rand.nextDouble() * 3.9D, pos1.getZ() + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
                }

                // Neighbours are notified only after every cell is air and the boss is in the
                // world.
                for (i = 0; i < pattern.getWidth(); ++i) {
                    for (int jc = 0; jc < pattern.getHeight(); ++jc) {
                        CachedBlockInfo info = helper.getBlockInfo(i, jc, 0);
                        world.notifyNeighbors(info.getPos(), Blocks.air);
                    }
                }
            }
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        // On the client nothing runs, and that includes super.breakBlock.
        if (!world.isRemote) {
            // A powered head drops nothing here. spawnBoss and onBlockHarvested in creative mode
            // set powered first.
            if (!state.getValue(powered).booleanValue()) {
                TileEntity tileEntity = world.getTileEntity(pos);

                if (tileEntity instanceof SkullTileEntity) {
                    SkullTileEntity skull = (SkullTileEntity)tileEntity;
                    // The item damage is the skull type, read from the tile entity through
                    // getDamageValue.
                    ItemStack stack = new ItemStack(Items.skull, 1, getDamageValue(world, pos));

                    // Only type 3 with a non-null profile gets a tag, which holds the serialized
                    // profile in a nested compound.
                    if (skull.getSkullType() == 3 && skull.getProfile() != null) {
                        stack.setTagCompound(new CompoundTag());
                        CompoundTag profileTag = new CompoundTag();
                        GameProfileSerializer.write(profileTag, skull.getProfile());
                        stack.getTagCompound().put(Messages.values[0x13ff & 0x63fb], profileTag);
                    }

                    // Drops happen here because dropBlockAsItemWithChance is overridden to do
                    // nothing.
                    spawnAsEntity(world, pos, stack);
                }
            }

            super.breakBlock(world, pos, state);
        }
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.skull;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public String getLocalizedName() {
        return I18n.translateGlobal(TextTable.values[0x9fd & 0x11ed]);
    }


    protected BossSpawnerBlock2() {
        super(Material.circuits);
        // New blocks start facing north and unpowered, with the floor box: 0.25 to 0.75 on x and
        // z, 0 to 0.5 on y.
        setDefaultState(this.blockState.getBaseState().withProperty(facing, Direction.NORTH).withProperty(powered, Boolean.valueOf(false)));
        setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
    }


    /**
     * Uses exactly the same test as canSpawnFromStack.
     */
    public boolean canPlaceWithStack(World world, BlockPos pos, ItemStack stack) {
        return this.canSpawnFromStack(world, pos, stack);
    }

    public boolean canSpawnFromStack(World world, BlockPos pos, ItemStack stack) {
        // Checks are made in order, and the pattern search runs last. The call is always false on
        // the client, and metadata 1 matches the skull type that spawnBoss requires.
        return stack.getMetadata() == 1 && pos.getY() >= 2 && world.getDifficulty() != Difficulty.PEACEFUL && !world.isRemote && getBodyPattern().find(world, pos) != null;
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random random, int fortune) {
        return Items.skull;
    }

    @Override
    public void onBlockHarvested(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
        // In creative mode the state is saved as powered (flag 4) before the harvest continues, so
        // breakBlock later skips the drop.
        if (player.abilities.isCreativeMode) {
            state = state.withProperty(powered, Boolean.valueOf(true));
            world.setBlockState(pos, state, 4);
        }

        super.onBlockHarvested(world, pos, state, player);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess access, BlockPos pos) {
        // A wall head gets a box 0.5 deep, pushed against the side opposite its facing. For
        // example, NORTH spans z from 0.5 to 1.0. UP and DOWN use the floor box.
        switch (access.getBlockState(pos).getValue(facing)) {
            case NORTH:
                setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1.0F);
                break;
            case SOUTH:
                setBlockBounds(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.5F);
                break;
            case WEST:
                setBlockBounds(0.5F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
                break;
            case EAST:
                setBlockBounds(0.0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
                break;
            default:
                setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
        }
    }


    /**
     * Adds '^', matched by headPredicate, to the '#' soul sand and '~' air mappings of the body
     * pattern.
     */
    protected BlockPatternBuilder getGolemPattern() {
        if (this.golemPattern == null) {
            this.golemPattern = PatternBuilder.builder().row(TextTable.values[~0x6e11 & 0x9ee], StringTable.values[~0x3c4f & 0x9ab], PatternTable.values[0x118b & ~0x7ef5]).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.soulSand))).where('^', headPredicate).where('~', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.air))).build();
        }

        return this.golemPattern;
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // Facing in the low three bits, powered flag in bit 3
        int meta = 0 | state.getValue(facing).getIndex();

        // With facing index 3 and powered set, meta is 3 | 8 = 11. getStateFromMeta reads 11 & 7 =
        // 3 and 11 & 8 > 0 back.
        if (state.getValue(powered).booleanValue()) {
            meta |= 8;
        }

        return meta;
    }

    /**
     * Left empty, so every drop of this block comes from breakBlock.
     */
    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {}

    @Override
    public BlockState2 onBlockPlaced(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // Facing comes from the placer's horizontal facing, so placement alone never yields UP or
        // DOWN, and the side clicked is ignored.
        return getDefaultState().withProperty(facing, placer.getHorizontalFacing()).withProperty(powered, Boolean.valueOf(false));
    }

    @Override
    public TileEntity createTileEntity(World world, int i) {
        // Each placed head gets its own tile entity, which holds the type and profile that the
        // other methods read.
        return new SkullTileEntity();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getDefaultState().withProperty(facing, Direction.byIndex(meta & 7)).withProperty(powered, Boolean.valueOf(((meta & 8) > 0)));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, facing, powered);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        // The bounds are reset from this position's stored facing before the box is built, so the
        // box does not keep whatever bounds were set last.
        setBlockBoundsBasedOnState((IBlockAccess)world, pos);
        return super.getCollisionBoundingBox(world, pos, state);
    }

    @Override
    public int getDamageValue(World world, BlockPos pos) {
        TileEntity tileEntity = world.getTileEntity(pos);
        // Falls back to the superclass value when no skull tile entity is present.
        return (tileEntity instanceof SkullTileEntity) ? ((SkullTileEntity)tileEntity).getSkullType() : super.getDamageValue(world, pos);
    }
}
