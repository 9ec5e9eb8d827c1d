/*
 * Implements a liquid-like block whose single AGE state drives its flow, looks and reactions, with
 * each branch chosen by the block's material, chiefly water or lava. getClampedAge feeds
 * getFlowVector, which compares the ages of the four horizontal neighbours. That vector pushes
 * entities in modifyAcceleration and, through getDropItem, gives getFlowAngle. onBlockAdded and
 * neighborChanged both run trySpawnPlant, so lava touching water hardens whenever either event
 * fires. The block has no collision box, drops nothing and blends its light with the block above.
 */
package unnamed;

import java.util.Random;

/**
 * AGE-driven block whose behaviour branches on material, mainly water versus lava.
 */
public abstract class GrowingCropBlock extends Block {

    /**
     * AGE runs 0 to 15 and is stored as the meta itself; values of 8 and up are read as 0 by
     * getGrowthFraction and getClampedAge.
     */
    public static final PropertyInteger AGE = PropertyInteger.createRange(StringTableU.strings[0x15f & 0x1ec7], 0, 15);

    protected GrowingCropBlock(Material material) {
        super(material);
        setDefaultState(this.blockState.getDefaultState().withProperty(AGE, 0));
        // Full-cube bounds set maxY to 1, which randomDisplayTick uses as the smoke height;
        // collision comes from getCollisionBox, which returns null.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        setTickRandomly(true);
    }

    @Override
    public int getLightOpacity() {
        return 1;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /**
     * Ages 8 and up count as 0, so the result runs from 1/9 for age 0 up to 8/9 for age 7; age 3
     * gives 4/9, about 0.444.
     */
    public static float getGrowthFraction(int age) {
        if (age >= 8)
            age = 0;
        return (age + 1) / 9.0F;
    }

    /**
     * Gives -1 when the block at pos is of another material, which callers use to tell a foreign
     * neighbour from one of the same liquid.
     */
    protected int getOwnAge(IBlockAccess access, BlockPos pos) {
        return access.getBlockState(pos).getBlock().getMaterial() == this.material ? access.getBlockState(pos).getValue(AGE) : -1;
    }

    protected int getClampedAge(IBlockAccess access, BlockPos pos) {
        int age = getOwnAge(access, pos);
        return age >= 8 ? 0 : age;
    }

    @Override
    public int getTickRate(World world) {
        // Water 5 ticks; lava 10 in a surface world and 30 elsewhere; any other material 0.
        if (this.material == Material.water)
            return 5;
        return this.material == Material.lava ? (world.provider.isSurfaceWorld() ? 10 : 30) : 0;
    }

    @Override
    public boolean canBePlanted(BlockState2 state, boolean requiresSeedlings) {
        return requiresSeedlings && state.getValue(AGE) == 0;
    }

    /**
     * Scans the 3 by 3 layer at pos's height, pos itself included, and stops at the first cell
     * that is neither this material nor a full block.
     */
    public boolean hasOpenNeighbor(IBlockAccess access, BlockPos pos) {
        for (int i = -1; i <= 1; ++i) {
            for (int j = -1; j <= 1; ++j) {
                Block block = access.getBlockState(pos.addCoords(i, 0, j)).getBlock();
                if (block.getMaterial() != this.material && !block.isFullBlock())
                    return true;
            }
        }

        return false;
    }

    public boolean trySpawnPlant(World world, BlockPos pos, BlockState2 state) {
        // Only lava reacts, and only with water on a side other than below.
        if (this.material == Material.lava) {
            boolean neighborIsWater = false;
            for (Direction side : Direction.values())
                if (side != Direction.DOWN && world.getBlockState(pos.offset(side)).getBlock().getMaterial() == Material.water)
                    neighborIsWater = true;
            if (!neighborIsWater)
                return false;

            int age = state.getValue(AGE);
            // Age 0 becomes obsidian, 1..4 cobblestone; 5 and above stay as they are.
            if (age == 0) {
                world.setBlockState(pos, Blocks.obsidian.getDefaultState());
                // Both conversions replace the block first and then play the hiss and portal
                // particles at the same position.
                playBreakEffects(world, pos);
                return true;
            }
            if (age <= 4) {
                world.setBlockState(pos, Blocks.cobblestone.getDefaultState());
                playBreakEffects(world, pos);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean canBeReplaced(IBlockAccess access, BlockPos pos) {
        // Lava can't be replaced by a placed block; water and any other material can.
        return this.material != Material.lava;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, AGE);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(AGE, meta);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(AGE);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
        trySpawnPlant(world, pos, state);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        // Rechecks on every neighbour change, so water that arrives after the lava also converts
        // it.
        trySpawnPlant(world, pos, state);
    }

    @Override
    public int getColorMultiplier(IBlockAccess access, BlockPos pos, int tint) {
        // Only water takes the biome's water colour; other materials get 0xffffff, which leaves
        // the texture untinted.
        return this.material == Material.water ? BiomeColorHelper.getWaterColor(access, pos) : 0xffffff;
    }

    /**
     * The moving liquid of a material: ids 8 (water) and 10 (lava) in Block.registerBlocks.
     */
    public static SoftMaterialBlock getDropItem(Material material) {
        if (material == Material.water)
            return (SoftMaterialBlock) Block.getById(8);
        else if (material == Material.lava)
            return (SoftMaterialBlock) Block.getById(10);
        // Any other material throws, so getFlowAngle also fails for non-liquid materials.
        throw new IllegalArgumentException(ItemKeys.strings[~0x7c00 & 0xbff]);
    }

    /**
     * The still liquid of a material: ids 9 (water) and 11 (lava) in Block.registerBlocks.
     */
    public static SpreadingBlock getPlantBlock(Material material) {
        if (material == Material.water)
            return (SpreadingBlock) Block.getById(9);
        else if (material == Material.lava)
            return (SpreadingBlock) Block.getById(11);
        throw new IllegalArgumentException(ItemKeys.strings[0x13ff & 0x63ff]);
    }

    /**
     * Render type 1: drawn by the liquid renderer, not from a baked model.
     */
    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public DrawMode getDrawMode() {
        // Water draws as CARPET and every other material as CROP.
        return this.material == Material.water ? DrawMode.CARPET : DrawMode.CROP;
    }

    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
        return null;
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random random, int fortune) {
        return null;
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random random) {
        double x = pos.getX();
        double y = pos.getY();
        double z = pos.getZ();

        if (this.material == Material.water) {
            // Ages 1 to 7 play a sound 1 time in 64, with volume 0.75 to 1.0 and pitch 0.5 to 1.5;
            // age 0 or 8 and up spawn a suspended particle 1 time in 10 at a random point in the
            // block.
            int age = state.getValue(AGE).intValue();
            if (age > 0 && age < 8) {
                if (random.nextInt(64) == 0)
                    world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, ItemKeys.strings[~0x6c03 & 0x7fd], random.nextFloat() * 0.25F + 0.75F, random.nextFloat() * 1.0F + 0.5F, false);
            } else if (random.nextInt(10) == 0) {
                world.spawnParticle(EnumParticleTypes.SUSPENDED, x + random.nextFloat(), y + random.nextFloat(), z + random.nextFloat(), 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }

        // Lava over a non-opaque air-material block at pos.up() gives smoke and sound.
        if (this.material == Material.lava && world.getBlockState(pos.up()).getBlock().getMaterial() == Material.air && !world.getBlockState(pos.up()).getBlock().isOpaqueCube()) {
            // Smoke and its sound start at the top of the bounds, 1 time in 100 per display tick,
            // with volume 0.2 to 0.4 and pitch 0.9 to 1.05.
            if (random.nextInt(100) == 0) {
                double particleX = x + random.nextFloat();
                double particleY = y + maxY;
                double particleZ = z + random.nextFloat();
                world.spawnParticle(EnumParticleTypes.SMOKE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);

                world.playSound(particleX, particleY, particleZ, ItemKeys.strings[0x17fd & 0xbff], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
            }

            if (random.nextInt(200) == 0) {
                world.playSound(x, y, z, ItemKeys.strings[0xbfe & 0x27ff], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
            }
        }

        // With a solid top at pos.down() and a non-colliding, non-liquid block two to the west, a drip
        // appears 1.05 under the block.
        if (random.nextInt(10) == 0 && World.hasSolidTopSurface(world, pos.down())) {
            Material material = world.getBlockState(pos.west(2)).getBlock().getMaterial();
            if (!material.hasCollision() && !material.isLiquid()) {
                double particleX = x + random.nextFloat();
                double particleY = y - 1.05D;
                double particleZ = z + random.nextFloat();
                if (this.material == Material.water) {
                    world.spawnParticle(EnumParticleTypes.DRIP_WATER, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                } else {
                    world.spawnParticle(EnumParticleTypes.DRIP_LAVA, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }
        }
    }

    /**
     * The pitch is 2.6 plus 0.8 times the difference of two random floats, so it falls between 1.8
     * and 3.4; the eight particles appear 1.2 above the block at random x and z within its column.
     */
    protected void playBreakEffects(World world, BlockPos pos) {
        double x = pos.getX();
        double y = pos.getY();
        double z = pos.getZ();

        world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, MessageKeys.strings[0x1bb5 & 0x6337], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

        for (int i = 0; i < 8; ++i)
            world.spawnParticle(EnumParticleTypes.PORTAL, x + Math.random(), y + 1.2D, z + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);

    }

    protected Vec3 getFlowVector(IBlockAccess access, BlockPos pos) {
        Vec3 vec3 = new Vec3(0.0D, 0.0D, 0.0D);
        // Each horizontal side adds its offset times the age difference. E.g. age 2 next to age 5
        // adds 3 toward it; an empty side whose neighbour below has age 0 adds 0 - (2 - 8) = 6.
        int age = getClampedAge(access, pos);

        for (Direction side : (Iterable<Direction>) Plane.HORIZONTAL) {
            BlockPos pos2 = pos.offset(side);
            // A negative sideAge means the neighbour is another material; only then, and only if
            // it has no collision, is the block below it consulted.
            int sideAge = getClampedAge(access, pos2);

            if (sideAge < 0) {
                if (!access.getBlockState(pos2).getBlock().getMaterial().hasCollision()) {
                    int belowAge = getClampedAge(access, pos2.down());
                    if (belowAge >= 0) {
                        int difference = belowAge - (age - 8);
                        // pos2 lies at the same height as pos, so the y term is always 0 and only
                        // x and z receive the weighted offset.
                        vec3 = vec3.add((pos2.getX() - pos.getX()) * difference, (pos2.getY() - pos.getY()) * difference, (pos2.getZ() - pos.getZ()) * difference);
                    }
                }
            } else {
                int difference = sideAge - age;
                vec3 = vec3.add((pos2.getX() - pos.getX()) * difference, (pos2.getY() - pos.getY()) * difference, (pos2.getZ() - pos.getZ()) * difference);
            }
        }

        // At age 8 and above a blocked side adds a strong downward component.
        if (access.getBlockState(pos).getValue(AGE).intValue() >= 8)
            for (Object dObj : Plane.HORIZONTAL) {
                Direction d = (Direction) dObj;

                BlockPos pos2 = pos.offset(d);

                if (isSideBlocked(access, pos2, d) || isSideBlocked(access, pos2.up(), d)) {
                    // The vector is normalised before the -6 is added and again on return, so down
                    // dominates: a flow of (1, 0, 0) becomes (1, -6, 0) and then about (0.164,
                    // -0.986, 0); the break lets only the first blocked side count.
                    vec3 = vec3.normalize().add(0.0D, -6.0D, 0.0D);
                    break;
                }
            }

        return vec3.normalize();
    }

    public static double getFlowAngle(IBlockAccess access, BlockPos pos, Material material) {
        Vec3 vec3 = getDropItem(material).getFlowVector(access, pos);
        // With no horizontal flow it returns -1000 as a marker; otherwise the angle is atan2(z, x)
        // minus a quarter turn, so flow toward +x gives 0 - π/2, about -1.571.
        return vec3.x == 0.0D && vec3.z == 0.0D ? -1000.0D : MathHelper.atan2(vec3.z, vec3.x) - (Math.PI / 2D);
    }

    @Override
    public Vec3 modifyAcceleration(World world, BlockPos pos, Entity entity, Vec3 vec) {
        // The normalised flow vector is added unscaled to the incoming vector.
        return vec.addVector(getFlowVector(world, pos));
    }

    @Override
    public boolean isSideBlocked(IBlockAccess access, BlockPos pos2, Direction side) {
        Material material = access.getBlockState(pos2).getBlock().getMaterial();
        // A neighbour of the same material never blocks; any other material blocks the top side,
        // while for other sides ice never blocks and everything else is decided by the superclass.
        return material != this.material && (side == Direction.UP || material != Material.ice && super.isSideBlocked(access, pos2, side));
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess access, BlockPos pos2, Direction side) {
        // Faces next to the same material are hidden; against any other material the top face is
        // always drawn and the rest follow the superclass.
        return access.getBlockState(pos2).getBlock().getMaterial() != this.material && (side == Direction.UP || super.shouldSideBeRendered(access, pos2, side));
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    // Takes the brighter value of this position and its neighbour for both light channels.
    @Override
    public int getPackedLightmapCoords(IBlockAccess access, BlockPos pos) {
        // The low byte and the byte at bit 16 are each the larger of the values at pos and
        // pos.up(), and other bits are dropped. E.g. pos holding 0x00F00020 and pos.up() holding
        // 0x00300080 gives 0x00F00080.
        int light = access.getCombinedLight(pos, 0);
        int light2 = access.getCombinedLight(pos.up(), 0);
        int skyLight = light & 0xFF;
        int skyLight2 = light2 & 0xFF;
        int blockLight = light >> 16 & 0xFF;
        int blockLight2 = light2 >> 16 & 0xFF;
        return (skyLight > skyLight2 ? skyLight : skyLight2) | (blockLight > blockLight2 ? blockLight : blockLight2) << 16;
    }
}
