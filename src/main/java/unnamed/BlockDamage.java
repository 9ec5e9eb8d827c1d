package unnamed;

/**
 * One breaker's progress on one block: the crack stage (count) and the render tick of its last
 * update (durability).
 */
public class BlockDamage
{
    private final int slotIndex;
    private final BlockPos holder;
    private int count;
    private int durability;

    public int getDurability()
    {
        return this.durability;
    }

    public BlockDamage(int slot, BlockPos containerPos)
    {
        this.slotIndex = slot;
        this.holder = containerPos;
    }

    public int getCount()
    {
        return this.count;
    }

    public BlockPos getPosition()
    {
        return this.holder;
    }

    public void setCount(int item)
    {
        // Caps the count at 10. Zero and negative values are stored as given.
        if (item > 10)
        {
            item = 10;
        }

        this.count = item;
    }

    public void setDurability(int durability)
    {
        this.durability = durability;
    }
}
