/*
 * Recipe that recolors a single colored block item with one or more dyes. matches and
 * getCraftingResult scan the grid with the same rules: there must be exactly one BlockItem whose
 * variant is COLORED, every other non-empty slot must be a dye, and anything else rejects the
 * grid. The result is a one-count copy of the block. Its tint averages the dye colors, plus the
 * block's current tint when it has one, and that average is then rescaled to the mean brightness
 * of the inputs.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RecipeColorMix implements IRecipe {
    @Override
    public boolean matches(Grid grid, World world) {
        ItemStack tile = null;
        List dyes = Lists.newArrayList();

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null) {
                if (slot.getItem() instanceof BlockItem) {
                    // Only an item whose getVariant is ColorVariant.COLORED qualifies, and a
                    // second one rejects the grid.
                    if (((BlockItem) slot.getItem()).getVariant() != ColorVariant.COLORED || tile != null) {
                        return false;
                    }

                    tile = slot;
                } else {
                    if (slot.getItem() != Items.dye) {
                        return false;
                    }

                    dyes.add(slot);
                }
            }
        }

        return tile != null && !dyes.isEmpty();
    }

    @Override
    public ItemStack[] getRemainingItems(Grid grid) {
        // Each slot whose item has a container item gets a fresh one-count stack of it; all other
        // slots stay null.
        ItemStack[] remaining = new ItemStack[grid.getSizeInventory()];

        for (int i = 0; i < remaining.length; ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null && slot.getItem().hasContainerItem()) {
                remaining[i] = new ItemStack(slot.getItem().getContainerItem());
            }
        }

        return remaining;
    }

    @Override
    public int getPriority() {
        // RecipePriorityComparator falls back to this value, higher first, unless the
        // shaped/shapeless rule decides the order.
        return 10;
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        ItemStack output = null;
        int[] chanels = new int[3];
        int luminosity = 0;
        int stacks = 0;
        BlockItem tile = null;

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null) {
                if (slot.getItem() instanceof BlockItem) {
                    tile = (BlockItem) slot.getItem();
                    if (tile.getVariant() != ColorVariant.COLORED || output != null) {
                        return null;
                    }

                    output = slot.copy();
                    output.stackSize = 1;
                    // An existing tint counts as one more color in the average; it is unpacked
                    // from 0xRRGGBB into 0–255 channels.
                    if (tile.isTinted(slot)) {
                        int colors = tile.getTint(output);
                        float r = (colors >> 16 & 255) / 255.0F;
                        float g = (colors >> 8 & 255) / 255.0F;
                        float b = (colors & 255) / 255.0F;
                        luminosity += Math.max(r, Math.max(g, b)) * 255.0F;
                        chanels[0] = (int) (chanels[0] + r * 255.0F);
                        chanels[1] = (int) (chanels[1] + g * 255.0F);
                        chanels[2] = (int) (chanels[2] + b * 255.0F);
                        ++stacks;
                    }
                } else {
                    if (slot.getItem() != Items.dye) {
                        return null;
                    }

                    // Dye colors come as 0–1 floats and are scaled to 0–255 before summing.
                    float[] colors = DyeableAnimal.getRgb(DyeColor.fromItemDamage(slot.getItemDamage()));
                    int r = (int) (colors[0] * 255.0F);
                    int g = (int) (colors[1] * 255.0F);
                    int b = (int) (colors[2] * 255.0F);
                    // luminosity sums each input's brightest channel, so the mix keeps the average
                    // brightness of its inputs.
                    luminosity += Math.max(r, Math.max(g, b));
                    chanels[0] += r;
                    chanels[1] += g;
                    chanels[2] += b;
                    ++stacks;
                }
            }
        }

        if (tile == null) {
            return null;
        } else {
            // average the channels, then scale them to the average brightness
            int red = chanels[0] / stacks;
            int green = chanels[1] / stacks;
            int blue = chanels[2] / stacks;
            float brightness = (float) luminosity / stacks;
            float maxChannel = Math.max(red, Math.max(green, blue));
            // Because + binds tighter than <<, this packs red << 16, green << 8 and blue into one
            // 0xRRGGBB int.
            tile.setTint(output, ((((int) (red * brightness / maxChannel) << 8) + (int) (green * brightness / maxChannel) << 8) + (int) (blue * brightness / maxChannel)));
            return output;
        }
    }

    @Override
    public ItemStack getRecipeOutput() {
        // No fixed output; the result depends on the grid.
        return null;
    }
}
