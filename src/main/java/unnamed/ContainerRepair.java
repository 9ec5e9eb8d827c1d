/*
 * A repair screen with two input slots and one result slot, where every input change or rename
 * recomputes the result and its cost. The cost is the sum of both inputs' stored repair costs plus
 * the work done by this operation. The result slot charges that cost and consumes the inputs when
 * taken. The cost reaches clients as window property 0. Slot indices are 0 and 1 inputs, 2 result,
 * 3-29 main inventory and 30-38 hotbar.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ContainerRepair
extends Container {
    /**
     * Number of material items a unit-by-unit repair used; the result slot removes this many from
     * slot 1.
     */
    int materialCost;
    private final IInventory outputInventory = new CraftResultInventory();
    /**
     * Level cost of the current result: zero means no result, and any cost of 40 or more other
     * than a pure rename leaves non-creative players without a result.
     */
    public int maximumCost;
    /**
     * Passes this container to the inventory so that its changes call back into
     * onCraftMatrixChanged.
     */
    final IInventory inputInventory = new AnvilInventory(this, StringTable.strings[0x4AEA & 0x167B], true, 2);
    private final BlockPos position;
    private final EntityPlayer player;
    /**
     * Name typed by the player; a blank value means any custom name is removed.
     */
    private String repairedItemName;
    private final World world;

    public void updateRepairOutput() {
        ItemStack itemStack = this.inputInventory.getStackInSlot(0);
        this.maximumCost = 1;
        // n accumulates the cost of the work done in this call, and n3 holds the part of it that
        // comes from renaming.
        int n = 0;
        int n4 = 0;
        int n3 = 0;
        if (itemStack == null) {
            this.outputInventory.setInventorySlotContents(0, null);
            this.maximumCost = 0;
        } else {
            ItemStack itemStack2 = itemStack.copy();
            ItemStack itemStack3 = this.inputInventory.getStackInSlot(1);
            Map map = EnchantmentHelper.getEnchantments(itemStack2);
            // Base cost from the repair costs already stored on the two inputs, which grow with
            // every result produced here.
            int n2 = n4 + itemStack.getRepairCost() + (itemStack3 == null ? 0 : itemStack3.getRepairCost());
            this.materialCost = 0;
            if (itemStack3 != null) {
                // an enchanted book that carries enchantments
                boolean bl = itemStack3.getItem() == Items.enchantedBook && Items.enchantedBook.getStoredEnchantments(itemStack3).size() > 0;
                if (itemStack2.isDamageableItem() && itemStack2.getItem().getIsRepairable(itemStack, itemStack3)) {
                    // n5 is the damage one material item removes: a quarter of the maximum, capped
                    // at the current damage.
                    int n5 = Math.min(itemStack2.getItemDamage(), itemStack2.getMaxDamage() / 4);
                    if (n5 <= 0) {
                        this.outputInventory.setInventorySlotContents(0, null);
                        this.maximumCost = 0;
                        return;
                    }
                    // each material item repairs up to a quarter of the maximum damage
                    int n17 = 0;
                    // For example, with maximum 100, damage 60 and at least three items, the steps
                    // remove 25, 25 and then 10, leaving 35, 10 and 0. That uses three items and
                    // adds 3 to the cost; with only two items the loop stops at damage 10.
                    while (n5 > 0 && n17 < itemStack3.stackSize) {
                        int n6 = itemStack2.getItemDamage() - n5;
                        itemStack2.setItemDamage(n6);
                        ++n;
                        n5 = Math.min(itemStack2.getItemDamage(), itemStack2.getMaxDamage() / 4);
                        ++n17;
                    }
                    this.materialCost = n17;
                } else {
                    // Other pairs need the same damageable item on both sides, unless the second
                    // input is a book with stored enchantments.
                    if (!bl && (itemStack2.getItem() != itemStack3.getItem() || !itemStack2.isDamageableItem())) {
                        this.outputInventory.setInventorySlotContents(0, null);
                        this.maximumCost = 0;
                        return;
                    }
                    if (itemStack2.isDamageableItem() && !bl) {
                        // The two remaining durabilities plus a bonus of 12 percent of the maximum
                        // are subtracted from the maximum. With maximum 100 and 30 and 50
                        // remaining, the sum is 30 + 50 + 12 = 92, so the damage becomes 8.
                        int n5 = itemStack.getMaxDamage() - itemStack.getItemDamage();
                        int n7 = itemStack3.getMaxDamage() - itemStack3.getItemDamage();
                        int n8 = n7 + itemStack2.getMaxDamage() * 12 / 100;
                        int n9 = n5 + n8;
                        int n10 = itemStack2.getMaxDamage() - n9;
                        if (n10 < 0) {
                            n10 = 0;
                        }
                        // Only an improvement is kept, and only then is 2 added to the cost.
                        if (n10 < itemStack2.getItemDamage()) {
                            itemStack2.setItemDamage(n10);
                            n += 2;
                        }
                    }
                    Map map2 = EnchantmentHelper.getEnchantments(itemStack3);
                    for (int n11 : (Set<Integer>) map2.keySet()) {
                        Enchantment enchantment = Enchantment.getById(n11);
                        if (enchantment == null) continue;
                        // Equal levels rise by one and different levels take the higher, so 2 and
                        // 2 give 3, while 3 and 1 give 3.
                        int n12 = map.containsKey(n11) ? (Integer)map.get(n11) : 0;
                        int n13 = (Integer)map2.get(n11);
                        if (n12 == n13) {
                            n12 = n13 + 1;
                        } else {
                            n12 = Math.max(n13, n12);
                        }
                        n13 = n12;
                        boolean n14 = enchantment.canApply(itemStack);
                        // Creative players, and an enchanted book as the first input, accept any
                        // enchantment.
                        if (this.player.abilities.isCreativeMode || itemStack.getItem() == Items.enchantedBook) {
                            n14 = true;
                        }
                        // map also holds enchantments added earlier in this loop. Each one that is
                        // incompatible with the current enchantment blocks it and adds 1 to the
                        // cost.
                        for (int n15 : (Set<Integer>) map.keySet()) {
                            if (n15 == n11 || enchantment.isCompatible(Enchantment.getById(n15))) continue;
                            n14 = false;
                            ++n;
                        }
                        if (!n14) continue;
                        // The merged level is capped at the enchantment's maximum before it is
                        // written and priced.
                        if (n13 > enchantment.getMaxLevel()) {
                            n13 = enchantment.getMaxLevel();
                        }
                        map.put(n11, n13);
                        // rarer enchantments cost more per level
                        int n16 = 0;
                        switch (enchantment.getWeight()) {
                            case 1: {
                                n16 = 8;
                                break;
                            }
                            case 2: {
                                n16 = 4;
                                break;
                            }
                            case 5: {
                                n16 = 2;
                                break;
                            }
                            case 10: {
                                n16 = 1;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        // Halved for books but never below 1, so weight 2 at level 3 costs 4 x 3 =
                        // 12 normally and 2 x 3 = 6 from a book. Unlisted weights cost 0, or 1
                        // from a book.
                        if (bl) {
                            n16 = Math.max(1, n16 / 2);
                        }
                        n += n16 * n13;
                    }
                }
            }
            // Renaming costs 1 whether it clears an existing custom name or sets a different one;
            // an unchanged name costs nothing.
            if (StringUtils.isBlank(this.repairedItemName)) {
                if (itemStack.hasDisplayName()) {
                    n3 = 1;
                    n += n3;
                    itemStack2.removeDisplayName();
                }
            } else if (!this.repairedItemName.equals(itemStack.getDisplayNameString())) {
                n3 = 1;
                n += n3;
                itemStack2.setDisplayName(this.repairedItemName);
            }
            // maximumCost is set even when the result is dropped below, so the cost is still
            // reported.
            this.maximumCost = n2 + n;
            // With no work there is no result, as when an undamaged item is combined with an
            // undamaged copy carrying no enchantments.
            if (n <= 0) {
                itemStack2 = null;
            }
            // a pure rename is never too expensive
            if (n3 == n && n3 > 0 && this.maximumCost >= 40) {
                this.maximumCost = 39;
            }
            if (this.maximumCost >= 40 && !this.player.abilities.isCreativeMode) {
                itemStack2 = null;
            }
            if (itemStack2 != null) {
                // The result's stored repair cost becomes twice the larger of the two inputs'
                // costs plus one, so costs of 3 and 1 give 7.
                n2 = itemStack2.getRepairCost();
                if (itemStack3 != null && n2 < itemStack3.getRepairCost()) {
                    n2 = itemStack3.getRepairCost();
                }
                itemStack2.setRepairCost(n2 * 2 + 1);
                // Merged enchantments are written only onto a result that survived the checks
                // above.
                EnchantmentHelper.setEnchantments(map, itemStack2);
            }
            this.outputInventory.setInventorySlotContents(0, itemStack2);
            this.detectAndSendChanges();
        }
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer playerEntity, int n) {
        ItemStack itemStack = null;
        Slot slot = this.inventorySlots.get(n);
        if (slot != null && slot.hasStack()) {
            ItemStack itemStack2 = slot.peekStack();
            itemStack = itemStack2.copy();
            // The result and both inputs move into the main inventory and hotbar, while any other
            // slot moves into the two input slots.
            if (n == 2) {
                if (!this.mergeItemStack(itemStack2, 3, 39, true)) {
                    return null;
                }
                slot.checkTakeOutput(itemStack2, itemStack);
            } else if (n == 0 || n == 1) {
                if (!this.mergeItemStack(itemStack2, 3, 39, false)) {
                    return null;
                }
            } else if (n < 39 && !this.mergeItemStack(itemStack2, 0, 2, false)) {
                return null;
            }
            if (itemStack2.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.markContainerDirty();
            }
            // An unchanged size means nothing moved, so null is returned and onTake is skipped.
            if (itemStack2.stackSize == itemStack.stackSize) {
                return null;
            }
            slot.onTake(playerEntity, itemStack2);
        }
        return itemStack;
    }

    @Override
    public void onContainerClosed(EntityPlayer playerEntity) {
        super.onContainerClosed(playerEntity);
        // Only the server returns input items, dropping them at the player; the result is not
        // dropped, since it derives from the inputs.
        if (!this.world.isRemote) {
            for (int i = 0; i < this.inputInventory.getSizeInventory(); ++i) {
                ItemStack itemStack = this.inputInventory.removeStackFromSlot(i);
                if (itemStack == null) continue;
                playerEntity.dropItemNoSpread(itemStack, false);
            }
        }
    }

    @Override
    public void updateProgressBar(int n, int n2) {
        // Property 0 carries maximumCost, matching what addListener sends.
        if (n == 0) {
            this.maximumCost = n2;
        }
    }

    public void updateItemName(String string) {
        this.repairedItemName = string;
        // The visible result is renamed at once, then fully recomputed, which also prices the
        // rename.
        if (this.getSlot(2).hasStack()) {
            ItemStack itemStack = this.getSlot(2).peekStack();
            if (StringUtils.isBlank(string)) {
                itemStack.removeDisplayName();
            } else {
                itemStack.setDisplayName(this.repairedItemName);
            }
        }
        this.updateRepairOutput();
    }

    @Override
    public void onCraftMatrixChanged(IInventory iInventory) {
        super.onCraftMatrixChanged(iInventory);
        // Only input changes recompute, along the chain from setting an input slot to
        // AnvilInventory.markDirty to this method to updateRepairOutput.
        if (iInventory == this.inputInventory) {
            this.updateRepairOutput();
        }
    }

    public ContainerRepair(PlayerInventory playerInventory, World world, EntityPlayer playerEntity) {
        this(playerInventory, world, BlockPos.ZERO, playerEntity);
    }

    public ContainerRepair(PlayerInventory playerInventory, World world, BlockPos blockPos, EntityPlayer playerEntity) {
        this.position = blockPos;
        this.world = world;
        this.player = playerEntity;
        this.addSlotToContainer(new Slot(this.inputInventory, 0, 27, 47));
        this.addSlotToContainer(new Slot(this.inputInventory, 1, 76, 47));
        this.addSlotToContainer(new AnvilOutputSlot(this, this.outputInventory, 2, 134, 47, world, blockPos));
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.addSlotToContainer(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int j = 0; j < 9; ++j) {
            this.addSlotToContainer(new Slot(playerInventory, j, 8 + j * 18, 142));
        }
    }

    @Override
    public void addListener(IContainerListener iContainerListener) {
        super.addListener(iContainerListener);
        iContainerListener.sendWindowProperty(this, 0, this.maximumCost);
    }

    @Override
    public boolean canInteractWith(EntityPlayer playerEntity) {
        // The block at position must still be blockRh, and the player must be within squared
        // distance 64, or 8 blocks, of its center.
        return this.world.getBlockState(this.position).getBlock() != Blocks.blockRh ? false : playerEntity.getDistanceSqToPoint(this.position.getX() + 0.5, this.position.getY() + 0.5, this.position.getZ() + 0.5) <= 64.0;
    }
}
