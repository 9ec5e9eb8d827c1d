package unnamed;

import java.util.List;

/**
 * A block falling as an entity. On landing it puts its block back where it came to rest; a block
 * that cannot be placed there, or a fall longer than 600 ticks, drops it as an item instead. A
 * falling anvil hurts what it lands on: 2 per block fallen, at most 40.
 */
public class EntityFallingBlock extends Entity {
    private BlockState2 state;
    private int fallTime;
    private boolean hurtEntities;
    private int fallHurtMax = 40;
    private float fallHurtAmount = 2.0F;

    public EntityFallingBlock(World world) {
        super(world);
    }

    public EntityFallingBlock(World world, double x, double y, double z, BlockState2 state) {
        super(world);
        this.state = state;
        this.setSize(0.98F, 0.98F);
        this.setPosition(x, y, z);
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    protected void entityInit() {
    }

    public BlockState2 getBlockState() {
        return this.state;
    }

    public void setHurtEntities(boolean hurtEntities) {
        this.hurtEntities = hurtEntities;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public void onUpdate() {
        Block block = this.state.getBlock();
        if (block.getMaterial() == Material.air) {
            this.setDead();
            return;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        BlockPos start = new BlockPos(this.posX, this.posY, this.posZ);
        if (this.fallTime++ == 0) {
            if (this.world.getBlockState(start).getBlock() == block) {
                this.world.setBlockToAir(start);
            } else if (!this.world.isRemote) {
                this.setDead();
                return;
            }
        }

        this.motionY -= 0.04D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;

        if (!this.world.isRemote) {
            BlockPos pos = new BlockPos(this.posX, this.posY, this.posZ);
            if (this.isOnGround()) {
                this.motionX *= 0.7D;
                this.motionZ *= 0.7D;
                this.motionY *= -0.5D;
                this.setDead();
                if (!this.world.canBlockBePlaced(block, pos, true, Direction.UP, null, null) || !this.world.setBlockState(pos, this.state, 3)) {
                    this.dropItem(new ItemStack(block, 1, block.getDamageValue(this.state)), 0.0F);
                } else if (block instanceof FallingBlock) {
                    ((FallingBlock) block).onBlockDestroyed(this.world, pos);
                }
            } else if (this.fallTime > 600 || pos.getY() < 1) {
                this.dropItem(new ItemStack(block, 1, block.getDamageValue(this.state)), 0.0F);
                this.setDead();
            }
        }
    }

    @Override
    public void onFall(float distance, float damageMultiplier) {
        if (this.hurtEntities) {
            int blocks = MathHelper.ceil(distance - 1.0F);
            if (blocks > 0) {
                List<Entity> hit = this.world.getEntitiesWithinAABB(Entity.class, this.getEntityBoundingBox(), entity -> entity != this && entity.isAlive());
                float damage = (float) Math.min(MathHelper.floor((float) blocks * this.fallHurtAmount), this.fallHurtMax);
                for (Entity entity : hit) {
                    entity.attackEntityFrom(ActionType.FALLING, damage);
                }
            }
        }
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        tag.putInt("State", Block.getStateId(this.state));
        tag.putByte("Time", (byte) this.fallTime);
        tag.putBoolean("HurtEntities", this.hurtEntities);
        tag.putFloat("FallHurtAmount", this.fallHurtAmount);
        tag.putInt("FallHurtMax", this.fallHurtMax);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.state = Block.getStateById(tag.getInt("State"));
        this.fallTime = tag.getByte("Time") & 255;
        this.hurtEntities = tag.getBoolean("HurtEntities");
        if (tag.hasType("FallHurtAmount", 99)) {
            this.fallHurtAmount = tag.getFloat("FallHurtAmount");
            this.fallHurtMax = tag.getInt("FallHurtMax");
        }
    }
}
