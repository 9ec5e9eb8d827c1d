/*
 * Short-lived bolt entity that places Blocks.blockQW on the server and strikes entities near it.
 * The constructor makes the first placements. onUpdate plays sounds on the first tick and counts
 * lifeTicks down; while lifeTicks is zero or above, the client flashes the sky and the server
 * calls onStruckByLightning on nearby entities. Once lifeTicks is below zero, the bolt either dies
 * or, after a random delay, strikes again and uses up one of boltsRemaining.
 */
package unnamed;

import java.util.List;

public class LightningBolt extends AbstractEffect
{
    /**
     * Rerolled on every restrike.
     */
    public long seed;
    private int lifeTicks;
    /**
     * Starts at 1 to 3. Each restrike uses one, and the entity is removed on the first below-zero
     * tick after it reaches 0.
     */
    private int boltsRemaining;
    
    @Override
    protected void readEntityFromNBT(final CompoundTag compoundTag) {
    }
    
    public LightningBolt(final World world, final double n, final double n2, final double n3) {
        super(world);
        this.setLocationAndAngles(n, n2, n3, 0.0f, 0.0f);
        this.lifeTicks = 2;
        this.seed = this.rand.nextLong();
        this.boltsRemaining = this.rand.nextInt(3) + 1;
        final BlockPos blockPos = new BlockPos(this);
        // Runs only on the server, only when the game rule is on, the difficulty is normal or hard
        // and the area within 10 blocks is loaded.
        if (!world.isRemote && world.getGameRules().getBoolean(StringTableQ.strings[~0x7c4a & 0x1e5]) && (world.getDifficulty() == Difficulty.NORMAL || world.getDifficulty() == Difficulty.HARD) && world.isAreaLoaded(blockPos, 10)) {
            if (world.getBlockState(blockPos).getBlock().getMaterial() == Material.air && Blocks.blockQW.canPlaceBlockAt(world, blockPos)) {
                world.setBlockState(blockPos, Blocks.blockQW.getDefaultState());
            }
            // Four extra tries at random neighbours in the surrounding 3x3x3. Only air-material
            // spots accept fire.
            for (int i = 0; i < 4; ++i) {
                final BlockPos add = blockPos.addCoords(this.rand.nextInt(3) - 1, this.rand.nextInt(3) - 1, this.rand.nextInt(3) - 1);
                if (world.getBlockState(add).getBlock().getMaterial() == Material.air && Blocks.blockQW.canPlaceBlockAt(world, add)) {
                    world.setBlockState(add, Blocks.blockQW.getDefaultState());
                }
            }
        }
    }
    
    @Override
    public void onUpdate() {
        super.onUpdate();
        // lifeTicks is 2 only on the first update, because restrikes reset it to 1, so both sounds
        // play once per entity.
        if (this.lifeTicks == 2) {
            this.world.playSound(this.posX, this.posY, this.posZ, StringTable2.strings[0x3db & 0x2f6f], 10000.0f, 0.8f + this.rand.nextFloat() * 0.2f);
            this.world.playSound(this.posX, this.posY, this.posZ, StringTableI.strings[0x1587 & ~0x7d7a], 2.0f, 0.5f + this.rand.nextFloat() * 0.2f);
        }
        --this.lifeTicks;
        if (this.lifeTicks < 0) {
            if (this.boltsRemaining == 0) {
                this.setDead();
            }
            else if (this.lifeTicks < -this.rand.nextInt(10)) {
                --this.boltsRemaining;
                // Setting it to 1 makes the strike below happen on this tick and on the next one.
                this.lifeTicks = 1;
                this.seed = this.rand.nextLong();
                final BlockPos blockPos = new BlockPos(this);
                // Unlike the constructor, this checks only the game rule, the loaded area and the
                // air material, not the difficulty.
                if (!this.world.isRemote && this.world.getGameRules().getBoolean(StringTableQ.strings[0x4de5 & 0x3bf]) && this.world.isAreaLoaded(blockPos, 10) && this.world.getBlockState(blockPos).getBlock().getMaterial() == Material.air && Blocks.blockQW.canPlaceBlockAt(this.world, blockPos)) {
                    this.world.setBlockState(blockPos, Blocks.blockQW.getDefaultState());
                }
            }
        }
        if (this.lifeTicks >= 0) {
            if (this.world.isRemote) {
                this.world.setSkyFlashTime(2);
            }
            else {
                final double n = 3.0;
                // The box reaches 3 blocks out horizontally and runs from 3 below to 9 above the
                // bolt's position.
                final List entities = this.world.getEntitiesExcluding(this, new AxisAlignedBB(this.posX - n, this.posY - n, this.posZ - n, this.posX + n, this.posY + 6.0 + n, this.posZ + n));
                for (int i = 0; i < entities.size(); ++i) {
                    ((Entity) entities.get(i)).onStruckByLightning(this);
                }
            }
        }
    }
    
    @Override
    protected void entityInit() {
    }
    
    @Override
    protected void writeEntityToNBT(final CompoundTag compoundTag) {
    }
}
