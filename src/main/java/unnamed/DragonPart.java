/*
 * Acts as one hit box of a larger host. Hits pass to the host's attackFromPart unless the source
 * is invulnerable, and identity checks treat the part and its owner as the same entity. The part
 * saves no data of its own and has no state besides its owner and name.
 */
package unnamed;

public class DragonPart extends Entity
{
    public final DragonHost owner;
    public final String name;

    @Override
    protected void writeEntityToNBT(CompoundTag tagcompound)
    {
    }

    @Override
    protected void entityInit()
    {
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tagcompound)
    {
    }

    public DragonPart(DragonHost parent, String name, float width, float height)
    {
        super(parent.getEntityWorld());
        this.setSize(width, height);
        this.owner = parent;
        this.name = name;
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return true;
    }

    @Override
    public boolean isSameEntity(Entity entity)
    {
        // Matching the owner as well means checks against the host also succeed for any of its
        // parts.
        return this == entity || this.owner == entity;
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount)
    {
        return this.isEntityInvulnerable(source) ? false : this.owner.attackFromPart(this, source, amount);
    }
}
