/*
 * Recipe with three outcomes built from one grid scan: fireworks from paper and gunpowder with
 * optional charges, a new firework charge from gunpowder and dyes with optional modifiers, or a
 * recolored copy of an existing charge. matches counts each kind of input, picks the outcome and
 * stores the built stack in the output field, and getCraftingResult only copies that field. So
 * matches must return true for the same grid before getCraftingResult is called, and the instance
 * holds state between the two calls.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RecipeComplexCombine implements IRecipe {
    /**
     * Set by the last matches call: cleared at its start, then filled by the chosen branch.
     */
    private ItemStack output;

    @Override
    public ItemStack getRecipeOutput() {
        return this.output;
    }

    @Override
    public ItemStack[] getRemainingItems(Grid grid) {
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
        return 10;
    }

    @Override
    public boolean matches(Grid grid, World world) {
        // Cleared first so that a failed match leaves no stale result for getCraftingResult.
        this.output = null;
        // Counters: first is paper, second gunpowder, third dye, fourth firework charge, fifth
        // glowstone or diamond, and sixth the shape items (fire charge, feather, gold nugget or
        // skull). Any other item rejects the grid.
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        int fifth = 0;
        int sixth = 0;

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack output = grid.getStackInSlot(i);
            if (output != null) {
                if (output.getItem() == Items.gunpowder) {
                    ++second;
                } else if (output.getItem() == Items.fireworkCharge) {
                    ++fourth;
                } else if (output.getItem() == Items.dye) {
                    ++third;
                } else if (output.getItem() == Items.paper) {
                    ++first;
                } else if (output.getItem() == Items.glowstoneDust) {
                    ++fifth;
                } else if (output.getItem() == Items.diamond) {
                    ++fifth;
                } else if (output.getItem() == Items.fireCharge) {
                    ++sixth;
                } else if (output.getItem() == Items.feather) {
                    ++sixth;
                } else if (output.getItem() == Items.goldNugget) {
                    ++sixth;
                } else {
                    if (output.getItem() != Items.skull) {
                        return false;
                    }

                    ++sixth;
                }
            }
        }

        // total counts everything that belongs only in a new charge. More than three gunpowder or
        // more than one paper fails every branch.
        int total = fifth + third + sixth;
        if (second <= 3 && first <= 1) {
            // Fireworks branch. Example: two gunpowder, one paper and one charge give fireworks
            // whose tag holds that charge's compound and the byte 2.
            if (second >= 1 && first == 1 && total == 0) {
                this.output = new ItemStack(Items.fireworks);
                if (fourth > 0) {
                    CompoundTag tag = new CompoundTag();
                    CompoundTag explode = new CompoundTag();
                    ListTag colors = new ListTag();

                    for (int i = 0; i < grid.getSizeInventory(); ++i) {
                        ItemStack slot = grid.getStackInSlot(i);
                        // Only charges that carry a compound (type 10) under the expected key
                        // contribute; other charges are counted but add nothing to the list.
                        if (slot != null && slot.getItem() == Items.fireworkCharge && slot.hasTagCompound() && slot.getTagCompound().hasType(StringTable5.strings[0x1ef & 0x69e1], 10)) {
                            CompoundTag output1 = slot.getTagCompound().getCompound(StringTable5.strings[~0x5e1e & 0x3e9]);
                            colors.add(output1);
                        }
                    }

                    explode.put(StringTable.strings[0x2733 & 0xbb3], colors);
                    // The gunpowder count, one to three, is stored as a byte.
                    explode.putByte(StringTable3.strings[~0x7841 & 0x23ba], (byte) second);
                    tag.put(StringTable3.strings[0x3f9 & ~0x3c46], explode);
                    this.output.setTagCompound(tag);
                }

                return true;
            } else if (second == 1 && first == 0 && fourth == 0 && third > 0 && sixth <= 1) {
                this.output = new ItemStack(Items.fireworkCharge);
                CompoundTag tag = new CompoundTag();
                CompoundTag explode = new CompoundTag();
                // The shape type stays 0 without a shape item; fire charge sets 1, gold nugget 2,
                // skull 3 and feather 4, and sixth <= 1 allows at most one of them.
                int type = 0;
                List colors = Lists.newArrayList();

                for (int i = 0; i < grid.getSizeInventory(); ++i) {
                    ItemStack slot = grid.getStackInSlot(i);
                    if (slot != null) {
                        if (slot.getItem() == Items.dye) {
                            // The dye's damage, masked to 0–15, indexes the color code table, so
                            // each dye adds one color in slot order.
                            colors.add(Integer.valueOf(DyeColors.colorCodes[slot.getItemDamage() & 0xf]));
                        } else if (slot.getItem() == Items.glowstoneDust) {
                            explode.putBoolean(StringTable.strings[0x23b4 & ~0x7cc3], true);
                        } else if (slot.getItem() == Items.diamond) {
                            explode.putBoolean(StringTable.strings[0x339 & ~0x7046], true);
                        } else if (slot.getItem() == Items.fireCharge) {
                            type = 1;
                        } else if (slot.getItem() == Items.feather) {
                            type = 4;
                        } else if (slot.getItem() == Items.goldNugget) {
                            type = 2;
                        } else if (slot.getItem() == Items.skull) {
                            type = 3;
                        }
                    }
                }

                int[] colorValues = new int[colors.size()];

                for (int i = 0; i < colorValues.length; ++i) {
                    colorValues[i] = ((Integer) colors.get(i)).intValue();
                }

                explode.putIntArray(StringTable.strings[0x433b & 0x2bba], colorValues);
                explode.putByte(StringTableQ.strings[~0x7a2e & 0xbdb], (byte) type);
                tag.put(StringTable5.strings[0x73f5 & 0x9e1], explode);
                this.output.setTagCompound(tag);
                return true;
            } else if (second == 0 && first == 0 && fourth == 1 && third > 0 && third == total) {
                List colors = Lists.newArrayList();

                for (int i = 0; i < grid.getSizeInventory(); ++i) {
                    ItemStack slot = grid.getStackInSlot(i);
                    if (slot != null) {
                        if (slot.getItem() == Items.dye) {
                            colors.add(Integer.valueOf(DyeColors.colorCodes[slot.getItemDamage() & 0xf]));
                        } else if (slot.getItem() == Items.fireworkCharge) {
                            // The single charge is copied at count 1 and the dye colors go into
                            // its explosion compound; a charge without a tag fails the match.
                            this.output = slot.copy();
                            this.output.stackSize = 1;
                        }
                    }
                }

                int[] colorValues = new int[colors.size()];

                for (int i = 0; i < colorValues.length; ++i) {
                    colorValues[i] = ((Integer) colors.get(i)).intValue();
                }

                if (this.output != null && this.output.hasTagCompound()) {
                    CompoundTag explosion = this.output.getTagCompound().getCompound(StringTable5.strings[0x9e1 & 0x37e9]);
                    if (explosion == null) {
                        return false;
                    } else {
                        explosion.putIntArray(StringTable.strings[~0x68c0 & 0xbbb], colorValues);
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        // Ignores grid and returns a copy of the stack prepared by the last matches call.
        return this.output.copy();
    }
}
