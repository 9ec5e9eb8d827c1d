package unnamed;

/**
 * Block item that always places its block with the value 7.
 */
public class SlowBlockItem extends ItemHead {
    /**
     * @param block The block.
     */
    public SlowBlockItem(Block block) {
        super(block);
    }

    @Override
    public int getTickDelay(int i) {
        // Ignores the damage value, so every stack places with 7.
        return 7;
    }
}
