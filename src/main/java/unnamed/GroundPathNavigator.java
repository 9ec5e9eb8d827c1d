package unnamed;

import java.util.Iterator;

public class GroundPathNavigator extends PathNavigation {
    private boolean avoidSun;
    protected WalkerPathNavigator nodeSettings;

    /**
     * Checks every block in the box from (i, j, k), size width × height × depth. Blocks whose
     * centre lies behind the point along the direction have a negative dot product and are
     * ignored. The first blocking block ahead returns false.
     */
    private boolean isAreaClear(int i, int j, int k, int width, int height, int depth, Vec3 point, double dirX, double dirZ) {
        Iterator iterator = BlockPos.getAllInBox(new BlockPos(i, j, k), new BlockPos(i + width - 1, j + height - 1, k + depth - 1)).iterator();

        BlockPos blockPos;
        while (iterator.hasNext()) {
            blockPos = (BlockPos) iterator.next();
            double d3 = (double) blockPos.getX() + 0.5D - point.x;
            double d4 = (double) blockPos.getZ() + 0.5D - point.z;
            // only blocks ahead of the point in the movement direction matter
            if (d3 * dirX + d4 * dirZ >= 0.0D && !this.world.getBlockState(blockPos).getBlock().isPassable(this.world, blockPos)) {
                return false;
            }
        }

        return true;
    }

    public boolean getAvoidsWater() {
        return this.nodeSettings.getAvoidsWater();
    }

    @Override
    protected void onPathSearched() {
        super.onPathSearched();
        if (this.avoidSun) {
            // If the entity already stands under open sky, the path is left untouched.
            if (this.world.canSeeSky(new BlockPos(MathHelper.floor(this.entity.posX), (int) (this.entity.getEntityBoundingBox().minY + 0.5D), MathHelper.floor(this.entity.posZ)))) {
                return;
            }

            // cut the path short before the first point under open sky
            for (int i = 0; i < this.path.getCount(); ++i) {
                PathPoint pathPoint = this.path.getNode(i);
                if (this.world.canSeeSky(new BlockPos(pathPoint.x, pathPoint.y, pathPoint.z))) {
                    // The count becomes i - 1, so the point just before the first open point is
                    // dropped as well.
                    this.path.setCount(i - 1);
                    return;
                }
            }
        }

    }

    public void setEnterDoors(boolean enterDoors) {
        this.nodeSettings.setCanEnterDoors(enterDoors);
    }

    /**
     * Returns the Y the path should start from. When floating in water, it checks upward from the
     * feet block up to 17 blocks for the first non-water block. If none is found, it falls back to
     * the feet Y. Otherwise it rounds minY by adding 0.5 and truncating.
     */
    private int findGroundY() {
        if (this.entity.isInWater() && this.getCanSwim()) {
            // rise through up to 16 water blocks to find the surface
            int i = (int) this.entity.getEntityBoundingBox().minY;
            Block block = this.world.getBlockState(new BlockPos(MathHelper.floor(this.entity.posX), i, MathHelper.floor(this.entity.posZ))).getBlock();
            int j = 0;

            do {
                if (block != Blocks.blockTo && block != Blocks.blockSL) {
                    return i;
                }

                ++i;
                block = this.world.getBlockState(new BlockPos(MathHelper.floor(this.entity.posX), i, MathHelper.floor(this.entity.posZ))).getBlock();
                ++j;
            } while (j <= 16);

            return (int) this.entity.getEntityBoundingBox().minY;
        } else {
            return (int) (this.entity.getEntityBoundingBox().minY + 0.5D);
        }
    }

    /**
     * The box is centred on x and z. For example, width 3 at x = 10 covers 9 to 11. For each
     * column ahead of the point, the block under y must not be air, lava, or water. Water is
     * allowed only while the entity is in water.
     */
    private boolean isPassable(int x, int y, int z, int width, int height, int depth, Vec3 currentPoint, double dirX, double dirZ) {
        int i = x - width / 2;
        int j = z - depth / 2;
        if (!this.isAreaClear(i, y, j, width, height, depth, currentPoint, dirX, dirZ)) {
            return false;
        } else {
            for (int bx = i; bx < i + width; ++bx) {
                for (int bz = j; bz < j + depth; ++bz) {
                    double d0 = (double) bx + 0.5D - currentPoint.x;
                    double d1 = (double) bz + 0.5D - currentPoint.z;
                    if (d0 * dirX + d1 * dirZ >= 0.0D) {
                        BlockPos blockPos = new BlockPos(bx, y - 1, bz);
                        Material material = this.world.getBlockState(blockPos).getBlock().getMaterial();
                        if (material == Material.air) {
                            return false;
                        }

                        if (material == Material.water && !this.entity.isInWater()) {
                            return false;
                        }

                        if (material == Material.lava) {
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }

    @Override
    protected PathFinder createPathFinder() {
        // nodeSettings is assigned only here, and every accessor below dereferences it.
        nodeSettings = new WalkerPathNavigator();
        nodeSettings.setCanEnterDoors(true);
        return new PathFinder(nodeSettings);
    }

    public void setBreakDoors(boolean breakDoors) {
        this.nodeSettings.setCanBreakDoors(breakDoors);
    }

    public void setAvoidsWater(boolean avoidsWater) {
        this.nodeSettings.setAvoidsWater(avoidsWater);
    }

    public boolean getEnterDoors() {
        return this.nodeSettings.getCanEnterDoors();
    }

    @Override
    protected boolean canFindPath() {
        // A path can be searched on the ground, when floating is allowed and canNavigate holds, or
        // for a zombie riding a chicken.
        return this.entity.onGround || this.getCanSwim() && this.canNavigate() || this.entity.isRiding() && this.entity instanceof Zombie && this.entity.ridingEntity instanceof Chicken;
    }

    public boolean getCanSwim() {
        return this.nodeSettings.getCanSwim();
    }

    @Override
    protected Vec3 getEntityPos() {
        // Y comes from findGroundY, so a floating entity plans from the water surface.
        return new Vec3(this.entity.posX, (double) this.findGroundY(), this.entity.posZ);
    }

    /**
     * Checks whether the entity can walk in a straight line from its current position to the target point,
     * stepping block by block along the way.
     * @param currentPoint The current entity position
     * @param targetPoint The point in the world we want to check if the entity can move towards
     * @param ceiledX width of the area checked at each step
     * @param ceiledY height of the area checked at each step
     * @param ceiledZ depth of the area checked at each step
     * @return If the entity can pass to that position in the world
     */
    @Override
    protected boolean canPass(Vec3 currentPoint, Vec3 targetPoint, int ceiledX, int ceiledY, int ceiledZ) {
        int i = MathHelper.floor(currentPoint.x);
        int j = MathHelper.floor(currentPoint.z);
        double d0 = targetPoint.x - currentPoint.x; // diff x
        double d1 = targetPoint.z - currentPoint.z; // diff z
        double d2 = d0 * d0 + d1 * d1; // squared horizontal distance
        // With no horizontal distance, the direction cannot be normalised, so the move is refused.
        if (d2 < 1.0E-8D) {
            return false;
        } else {
            double d3 = 1.0D / Math.sqrt(d2);
            d0 = d0 * d3;
            d1 = d1 * d3;
            // The starting area is checked 2 blocks wider on x and z. The sizes are restored
            // before the per-step checks.
            ceiledX = ceiledX + 2;
            ceiledZ = ceiledZ + 2;
            if (!this.isPassable(i, (int) currentPoint.y, j, ceiledX, ceiledY, ceiledZ, currentPoint, d0, d1)) {
                return false;
            } else {
                ceiledX = ceiledX - 2;
                ceiledZ = ceiledZ - 2;
                double d4 = 1.0D / Math.abs(d0); // ray length needed to cross one block along x
                double d5 = 1.0D / Math.abs(d1); // ray length needed to cross one block along z
                double d6 = (double) i - currentPoint.x; // diffX
                double d7 = (double) j - currentPoint.z; // diffZ
                // d6 and d7 start as the offset to the next block boundary in the direction of
                // travel. That boundary is the block's upper edge when moving in the positive
                // direction.
                if (d0 >= 0.0D) {
                    ++d6;
                }

                if (d1 >= 0.0D) {
                    ++d7;
                }

                // Dividing by the direction turns each offset into the ray length at which the ray
                // crosses that boundary. A zero component gives d6 = +Infinity, so that axis is
                // never stepped.
                d6 = d6 / d0;
                d7 = d7 / d1;
                int stepOnX = d0 < 0.0D ? -1 : 1;
                int stepOnZ = d1 < 0.0D ? -1 : 1;
                int currentX = MathHelper.floor(targetPoint.x);
                int currentZ = MathHelper.floor(targetPoint.z);
                int stepOnVariableX = currentX - i;
                int stepOnVariableZ = currentZ - j;

                // walk the blocks along the ray until the target block is reached
                do {
                    // Done once both remaining block offsets are zero or already passed in the
                    // step direction.
                    if (stepOnVariableX * stepOnX <= 0 && stepOnVariableZ * stepOnZ <= 0) {
                        return true;
                    }

                    // Step along whichever axis reaches its next boundary sooner. For example,
                    // direction (0.6, 0.8) from (0.5, 0.5) gives d6 = 0.833 and d7 = 0.625, so z
                    // is stepped first.
                    if (d6 < d7) {
                        d6 += d4;
                        i += stepOnX;
                        stepOnVariableX = currentX - i;
                    } else {
                        d7 += d5;
                        j += stepOnZ;
                        stepOnVariableZ = currentZ - j;
                    }
                } while (this.isPassable(i, (int) currentPoint.y, j, ceiledX, ceiledY, ceiledZ, currentPoint, d0, d1));

                return false;
            }
        }
    }

    public void setCanSwim(boolean canSwim) {
        this.nodeSettings.setCanSwim(canSwim);
    }

    public GroundPathNavigator(LivingEntity entity, World world) {
        super(entity, world);
    }

    public void setAvoidSun(boolean avoidSun) {
        this.avoidSun = avoidSun;
    }
}
