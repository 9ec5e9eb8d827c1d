package unnamed;

/**
 * Item form of a block that is tinted by its state. With hasSubtypes, the stack's damage is the
 * variant and never wears down.
 */
public class ColoredItemBlock extends ItemHead {
    public ColoredItemBlock(Block block, boolean hasSubtypes) {
        super(block);
        if (hasSubtypes) {
            this.setMaxDamage(0);
            this.setHasSubtypes(true);
        }
    }
}
