/*
 * Item for a block with three named variants, whose getTickDelay is four times the damage; for
 * example, damage 3 gives 12.
 */
package unnamed;

public class StemBlock extends MultiNameItem {
    public StemBlock(Block block)
    {
        super(block, block, new String[]{
                StringTable5.strings[0x164d & 0x2244],
                StringTable5.strings[~0x3d32 & 0xa45],
                StringTable5.strings[~0x5da1 & 0x5366]
        });
    }

    @Override
    public int getTickDelay(int damage)
    {
        return damage << 2;
    }
}
