/*
 * Shows how many main inventory slots hold a stack with either of two fixed item damage values.
 */
package unnamed;

public class ItemCountDisplay extends TextWidget
{
    @Override
    public String getDisplayText()
    {
        return StringTable5.strings[977];
    }

    public ItemCountDisplay()
    {
        super(StringTable5.strings[976], 18);
    }

    @Override
    public Object getValue()
    {
        int count = 0;
        ItemStack[] items = this.client.player.inventory.mainSlots;
        int length = items.length;

        for(int i = 0; i < length; ++i)
        {
            ItemStack stack = items[i];
            // Empty slots are null and are skipped. Each matching stack adds one, whatever its
            // stack size.
            if(stack != null && (stack.getItemDamage() == 16453 || stack.getItemDamage() == 16421))
            {
                ++count;
            }
        }

        return Integer.valueOf(count);
    }
}
