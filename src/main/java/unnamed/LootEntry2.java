package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * LootEntry2 is a weighted loot entry made of a template stack and an inclusive count range. The
 * distributeLoot overloads do the same work for an IInventory and for a TileEntityLockable. Each
 * pass picks an entry by weight through WeightedPicker, rolls a count and copies the template into
 * randomly chosen slots. appendEntries builds a new combined list for these calls.
 */
public class LootEntry2 extends WeightedItem
{
    private final ItemStack stack;
    private final int minCount;
    private final int maxCount;

    public LootEntry2(Item item, int count, int minCount, int maxCount, int weight)
    {
        super(weight);
        // Builds a size-1 stack, passing count as the stack's third argument.
        this.stack = new ItemStack(item, 1, count);
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public LootEntry2(ItemStack stack, int minCount, int maxCount, int weight)
    {
        super(weight);
        this.stack = stack;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /**
     * Runs iterations picks, each independent of the others. A later pick can choose a slot
     * already filled this call.
     */
    public static void distributeLoot(Random random, List<LootEntry2> entries, IInventory inventory, int iterations)
    {
        for (int i = 0; i < iterations; ++i)
        {
            // Throws IllegalArgumentException when the entries' total weight is zero or less.
            LootEntry2 entry = WeightedPicker.getRandomItem(random, entries);
            // Example: min 1 and max 3 give nextInt(3), so 0 to 2, so a count of 1 to 3. maxCount
            // below minCount makes the bound non-positive and throws.
            int count = entry.minCount + random.nextInt(entry.maxCount - entry.minCount + 1);

            // A count within the stack limit goes into one stack in one random slot.
            if (entry.stack.getStackLimit() >= count)
            {
                ItemStack itemStack = entry.stack.copy();
                itemStack.stackSize = count;
                inventory.setInventorySlotContents(random.nextInt(inventory.getSizeInventory()), itemStack);
            }
            else
            {
                // A count above the limit is placed as that many single items, each in its own
                // randomly chosen slot.
                for (int j = 0; j < count; ++j)
                {
                    ItemStack itemStack = entry.stack.copy();
                    itemStack.stackSize = 1;
                    inventory.setInventorySlotContents(random.nextInt(inventory.getSizeInventory()), itemStack);
                }
            }
        }
    }

    public static void distributeLoot(Random random, List<LootEntry2> entries, TileEntityLockable dispenser, int count)
    {
        for (int i = 0; i < count; ++i)
        {
            LootEntry2 entry = WeightedPicker.getRandomItem(random, entries);
            int amount = entry.minCount + random.nextInt(entry.maxCount - entry.minCount + 1);

            if (entry.stack.getStackLimit() >= amount)
            {
                ItemStack itemStack = entry.stack.copy();
                itemStack.stackSize = amount;
                dispenser.setInventorySlotContents(random.nextInt(dispenser.getSizeInventory()), itemStack);
            }
            else
            {
                for (int j = 0; j < amount; ++j)
                {
                    ItemStack itemStack = entry.stack.copy();
                    itemStack.stackSize = 1;
                    dispenser.setInventorySlotContents(random.nextInt(dispenser.getSizeInventory()), itemStack);
                }
            }
        }
    }

    public static List<LootEntry2> appendEntries(List<LootEntry2> entries, LootEntry2... items)
    {
        // Copies the input list first, so the caller's list is left unchanged.
        ArrayList combined = Lists.newArrayList(entries);
        Collections.addAll(combined, items);
        return combined;
    }
}
