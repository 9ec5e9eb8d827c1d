/*
 * Fire-immune SlimeBase variant with size-scaled jumps, damage and loot, constant full brightness,
 * no fall handling and looser spawn rules. getSlimeSize drives jump height, attack damage, loot
 * and the hurt sound. createChild returns the same type, so children it creates keep these rules.
 */
package unnamed;

public class SlimeEntity extends SlimeBase
{
    public SlimeEntity(World worldIn)
    {
        super(worldIn);
        this.immuneToFire = true;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.20000000298023224D);
    }

    /**
     * Empty override, so falls are ignored entirely.
     */
    @Override
    public void onFall(float distance, float multiplier)
    {
    }

    @Override
    protected void jumpFromGround()
    {
        // Size 1 gives 0.52 and size 4 gives 0.82.
        this.motionY = (double)(0.42F + (float)this.getSlimeSize() * 0.1F);
        this.isAirBorne = true;
    }

    @Override
    protected EnumParticleTypes getJumpSound()
    {
        return EnumParticleTypes.FLAME;
    }

    @Override
    protected String getHurtSoundBySize()
    {
        return this.getSlimeSize() > 1 ? SlimeStrings.strings[~0x3ca1 & 0x2b5e] : SlimeStrings.strings[~0x7ca0 & 0x6bff];
    }

    @Override
    protected Item getLootItem()
    {
        return Items.magmaCream;
    }

    @Override
    public float getBrightness(float partialTicks)
    {
        // Constant full brightness, whatever the light where it stands.
        return 1.0F;
    }

    @Override
    protected SlimeBase createChild()
    {
        return new SlimeEntity(this.world);
    }

    @Override
    protected void onSwingEvent(boolean wasRecentlyHit, int lootingLevel)
    {
        Item item = this.getLootItem();

        // Size 1 never drops loot.
        if (item != null && this.getSlimeSize() > 1)
        {
            // The base count is -2 to 1, so without looting at most one item drops and a negative
            // count drops none. Looting adds 0 to its level, so looting 3 can reach 4.
            int i = this.random.nextInt(4) - 2;

            if (lootingLevel > 0)
            {
                i += this.random.nextInt(lootingLevel + 1);
            }

            for (int j = 0; j < i; ++j)
            {
                this.dropItem(item, 1);
            }
        }
    }

    @Override
    public int getPackedLightmapCoords(float partialTicks)
    {
        return 15728880;
    }

    @Override
    public boolean checkSpawnConditions()
    {
        // Requires no overlapping entity, no colliding boxes and no liquid in the bounding box.
        return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.containsAnyLiquid(this.getEntityBoundingBox());
    }

    @Override
    public int getAttackDamage()
    {
        // Size 4 deals 12.
        return this.getSlimeSize() * 3;
    }

    @Override
    protected void jumpFromGroundSmall()
    {
        // Size 1 gives 0.27 and size 4 gives 0.42.
        this.motionY = (double)(0.22F + (float)this.getSlimeSize() * 0.05F);
        this.isAirBorne = true;
    }

    @Override
    protected boolean canDamagePlayer()
    {
        return true;
    }

    @Override
    protected boolean isAttackAllowed()
    {
        return true;
    }

    @Override
    public boolean canSpawnHere()
    {
        // Only the difficulty is checked; light and spawn-space checks play no part.
        return this.world.getDifficulty() != Difficulty.PEACEFUL;
    }

    @Override
    protected void dampenMovement()
    {
        // Each call shrinks the squish by 10%.
        this.squishAmount *= 0.9F;
    }

    @Override
    protected int getSpawnNumber()
    {
        return super.getSpawnNumber() + 2;
    }

    @Override
    protected int getSpawnLimit()
    {
        return super.getSpawnLimit() * 4;
    }

    @Override
    public boolean isCollisionEnabled()
    {
        return false;
    }
}
