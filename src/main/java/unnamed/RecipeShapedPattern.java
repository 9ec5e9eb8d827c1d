/*
 * Recipe that adds one pattern layer to a banner. matches requires exactly one banner whose
 * countItems result is below 6, plus a PatternType that findMatchingPattern accepts for the rest
 * of the grid. getCraftingResult copies the banner at count 1 and appends an entry naming that
 * pattern and the dye damage. getCraftingResult runs findMatchingPattern again rather than caching
 * the result.
 */
package unnamed;

class RecipeShapedPattern implements IRecipe {
    @Override
    public boolean matches(Grid grid, World world) {
        boolean found = false;

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null && slot.getItem() == Items.banner) {
                if (found) {
                    return false;
                }

                if (ContainerTileEntity.countItems(slot) >= 6) {
                    return false;
                }

                found = true;
            }
        }

        if (!found) {
            return false;
        } else {
            return this.findMatchingPattern(grid) != null;
        }
    }

    /**
     * Tries every enabled PatternType in declaration order and returns the first that matches, or
     * null. Banner stacks are skipped in both kinds of check.
     */
    private PatternType findMatchingPattern(Grid grid) {
        PatternType[] patterns = PatternType.values();
        int count = patterns.length;

        for (int index = 0; index < count; ++index) {
            PatternType pattern = patterns[index];
            if (pattern.isEnabled()) {
                boolean matches = true;
                int i;
                // Shapeless check: apart from banners, the grid may hold at most one dye and must
                // hold exactly one stack with the pattern's ingredient item and damage.
                if (pattern.isShapeless()) {
                    boolean unit = false;
                    boolean recipe = false;

                    for (i = 0; i < grid.getSizeInventory() && matches; ++i) {
                        ItemStack stack = grid.getStackInSlot(i);
                        if (stack != null && stack.getItem() != Items.banner) {
                            if (stack.getItem() == Items.dye) {
                                if (recipe) {
                                    matches = false;
                                    break;
                                }

                                recipe = true;
                            } else {
                                if (unit || !stack.isSameItemAndDamage(pattern.getIngredient())) {
                                    matches = false;
                                    break;
                                }

                                unit = true;
                            }
                        }
                    }

                    if (!unit) {
                        matches = false;
                    }
                } else if (grid.getSizeInventory() != pattern.getPattern().length * pattern.getPattern()[0].length()) {
                    matches = false;
                } else {
                    int flag = -1;

                    for (i = 0; i < grid.getSizeInventory() && matches; ++i) {
                        // Slot i maps to row i / 3 and character i % 3, which assumes three
                        // columns; for example, slot 5 reads row 1, character 2.
                        int column = i / 3;
                        int position = i % 3;
                        ItemStack pair = grid.getStackInSlot(i);
                        if (pair != null && pair.getItem() != Items.banner) {
                            if (pair.getItem() != Items.dye) {
                                matches = false;
                                break;
                            }

                            // flag holds the first dye's damage (-1 before any dye), so all dyes
                            // must share one damage.
                            if (flag != -1 && flag != pair.getItemDamage()) {
                                matches = false;
                                break;
                            }

                            // A dye may not sit where the pattern has a space (32), and an empty
                            // or banner slot must sit on a space.
                            if (pattern.getPattern()[column].charAt(position) == 32) {
                                matches = false;
                                break;
                            }

                            flag = pair.getItemDamage();
                        } else if (pattern.getPattern()[column].charAt(position) != 32) {
                            matches = false;
                            break;
                        }
                    }
                }

                if (matches) {
                    return pattern;
                }
            }
        }

        return null;
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        ItemStack output = null;

        int i;
        // Takes the first banner at count 1; matches has already ensured there is exactly one.
        for (i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null && slot.getItem() == Items.banner) {
                output = slot.copy();
                output.stackSize = 1;
                break;
            }
        }

        PatternType pattern = this.findMatchingPattern(grid);
        if (pattern != null) {
            // i is reused to hold the first dye's damage and stays 0 when no dye is present, which
            // shapeless patterns allow.
            i = 0;

            CompoundTag nbt;
            for (int slotIndex = 0; slotIndex < grid.getSizeInventory(); ++slotIndex) {
                ItemStack stack = grid.getStackInSlot(slotIndex);
                if (stack != null && stack.getItem() == Items.dye) {
                    i = stack.getItemDamage();
                    break;
                }
            }

            nbt = output.getSubTag(MessageKeys.strings[0x4359 & 0xb5b], true);
            ListTag patternList;
            // Reuses the existing list when the key holds a list (type 9) of compounds (type 10);
            // otherwise stores a new empty list under that key.
            if (nbt.hasType(MessageKeys.strings[0x2bed & 0x3e8], 9)) {
                patternList = nbt.getList(MessageKeys.strings[0xbfd & 0x23e8], 10);
            } else {
                patternList = new ListTag();
                nbt.put(MessageKeys.strings[0x43e8 & 0x27e8], patternList);
            }

            CompoundTag entry = new CompoundTag();
            entry.putString(MessageKeys.strings[0x2ff9 & 0x53ed], pattern.getName());
            entry.putInt(StringTableQ.strings[~0x7d48 & 0x2737], i);
            // The new layer goes at the end, after any layers already on the banner.
            patternList.add(entry);
        }

        return output;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(Grid grid) {
        // Slots whose item has a container item get a new stack of it; the others stay null.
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
}
