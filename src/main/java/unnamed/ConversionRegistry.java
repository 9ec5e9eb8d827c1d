/*
 * Singleton table that converts an input stack to an output stack, each with a float weight,
 * filled once by the private constructor. register stores input to output in one map and output to
 * weight in another, so getOutput is queried with an input and getChance with an output. Both
 * lookups scan their map through matchesItem instead of hashing, so a key registered with damage
 * 32767 answers for every damage value of that item. The Item and Block overloads funnel into the
 * ItemStack overload with that wildcard damage.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class ConversionRegistry {
    /**
     * Keyed by the output stack, so getChance must be given an output, not the raw input.
     */
    private final Map<ItemStack, Float> weights;
    private static final ConversionRegistry INSTANCE = new ConversionRegistry();
    private final Map<ItemStack, ItemStack> outputs = Maps.newHashMap();

    public void register(ItemStack item, ItemStack output, float weight) {
        this.outputs.put(item, output);
        this.weights.put(output, weight);
    }

    public Map<ItemStack, ItemStack> getOutputs() {
        return this.outputs;
    }

    /**
     * Wraps the item in a one-count stack with damage 32767, so every damage value of it converts.
     */
    public void register(Item item, ItemStack output, float weight) {
        this.register(new ItemStack(item, 1, 32767), output, weight);
    }

    public static ConversionRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Resolves the block to its item form, so it also gets the wildcard damage.
     */
    public void register(Block block, ItemStack output, float weight) {
        this.register(Item.getItemFromBlock(block), output, weight);
    }

    // 32767 on the registered stack matches any damage value
    private boolean matchesItem(ItemStack input, ItemStack stack) {
        return stack.getItem() == input.getItem() && (stack.getItemDamage() == 32767 || stack.getItemDamage() == input.getItemDamage());
    }

    /**
     * Returns the value of the first matching entry in HashMap iteration order, which is
     * unspecified, so overlapping keys have no fixed winner; returns null when nothing matches.
     * Example: a Blocks.LOG stack of any damage matches the wildcard key registered from
     * Blocks.LOG.
     */
    public ItemStack getOutput(ItemStack input) {
        for (Map.Entry i : this.outputs.entrySet()) {
            if (this.matchesItem(input, (ItemStack) i.getKey())) {
                return (ItemStack) i.getValue();
            }
        }

        return null;
    }

    private ConversionRegistry() {
        // Must run before the register calls below, which write into this map; outputs already
        // exists from its field initializer.
        this.weights = Maps.newHashMap();
        this.register(Blocks.blockTg, new ItemStack(Items.ironIngot), 0.7F);
        this.register(Blocks.blockTz, new ItemStack(Items.goldIngot), 1.0F);
        this.register(Blocks.blockSW, new ItemStack(Items.diamond), 1.0F);
        this.register(Blocks.blockQV, new ItemStack(Blocks.GLASS), 0.1F);
        this.register(Items.porkchop, new ItemStack(Items.cookedPorkchop), 0.35F);
        this.register(Items.beef, new ItemStack(Items.cookedBeef), 0.35F);
        this.register(Items.chicken, new ItemStack(Items.cookedChicken), 0.35F);
        this.register(Items.rabbit, new ItemStack(Items.cookedRabbit), 0.35F);
        this.register(Items.mutton, new ItemStack(Items.cookedMutton), 0.35F);
        this.register(Blocks.blockQD, new ItemStack(Blocks.STONE), 0.1F);
        this.register(new ItemStack(Blocks.blockTT, 1, TripleVariantBlock.DEFAULT_META), new ItemStack(Blocks.blockTT, 1, TripleVariantBlock.META_C), 0.1F);
        this.register(Items.clayBall, new ItemStack(Items.brick), 0.3F);
        this.register(Blocks.CLAY, new ItemStack(Blocks.HARDENED_CLAY), 0.35F);
        this.register(Blocks.blockTN, new ItemStack(Items.dye, 1, DyeColor.GREEN.getItemDamage()), 0.2F);
        this.register(Blocks.LOG, new ItemStack(Items.coal, 1, 1), 0.15F);
        this.register(Blocks.LOG2, new ItemStack(Items.coal, 1, 1), 0.15F);
        this.register(Blocks.blockUd, new ItemStack(Items.emerald), 1.0F);
        this.register(Items.potato, new ItemStack(Items.bakedPotato), 0.35F);
        this.register(Blocks.blockRD, new ItemStack(Items.netherbrick), 0.1F);
        this.register(new ItemStack(Blocks.SPONGE, 1, 1), new ItemStack(Blocks.SPONGE, 1, 0), 0.15F);
        // Only fish types whose canCook is true get a raw-to-cooked entry, keyed by exact
        // metadata, so each type maps to its own cooked form.
        FishType[] fishTypes = FishType.values();
        int count = fishTypes.length;

        for (int index = 0; index < count; ++index) {
            FishType fishType = fishTypes[index];
            if (fishType.canCook()) {
                this.register(new ItemStack(Items.fish, 1, fishType.getMetadata()), new ItemStack(Items.cookedFish, 1, fishType.getMetadata()), 0.35F);
            }
        }

        this.register(Blocks.blockSh, new ItemStack(Items.coal), 0.1F);
        this.register(Blocks.blockTM, new ItemStack(Items.redstone), 0.7F);
        this.register(Blocks.blockTL, new ItemStack(Items.dye, 1, DyeColor.BLUE.getItemDamage()), 0.2F);
        this.register(Blocks.blockTV, new ItemStack(Items.quartz), 0.2F);
    }

    /**
     * Scans the weight entries with the same matching rule as getOutput and returns 0 when the
     * stack matches no registered output. Output keys keep their exact damage unless it is 32767,
     * so the queried stack must match that damage.
     */
    public float getChance(ItemStack stack) {
        for (Map.Entry i : this.weights.entrySet()) {
            if (this.matchesItem(stack, (ItemStack) i.getKey())) {
                return ((Float) i.getValue()).floatValue();
            }
        }

        return 0.0F;
    }
}
