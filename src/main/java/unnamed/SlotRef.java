/*
 * Pairs an integer slot with a text component; SlotRefAdapter reads and writes it as JSON.
 */
package unnamed;

public class SlotRef implements DataObject
{
	private final int slot;
	private final TextComponent item;

	public int getSlot()
	{
		return this.slot;
	}

	public SlotRef(TextComponent item, int slot)
	{
		this.item = item;
		this.slot = slot;
	}

	public TextComponent getItem()
	{
		return this.item;
	}
}
