/*
 * An inventory that also limits which slots each direction can reach, insert into or extract from.
 */
package unnamed;

public interface ISidedInventory
extends IInventory {
    public boolean canInsertItem(int index, ItemStack stack, Direction direction);

    public int[] getSlotsForFace(Direction direction);

    public boolean canExtractItem(int index, ItemStack stack, Direction direction);
}
