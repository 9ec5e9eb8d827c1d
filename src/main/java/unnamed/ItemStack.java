/*
 * Wraps an item reference with a count, a damage value and an optional compound tag, and routes
 * most item behaviour through itself by calling the item's hooks with this stack. writeToNbt,
 * readFromNbt and loadFromNbt move the item key, count, damage and tag to and from a compound.
 * Custom name, enchantments, repair cost, attribute modifiers, block lists and tooltip-hiding
 * flags all live as entries of the one tag, which the setters create when it is missing. Damage
 * goes from damageItem through attemptDamageItem, and a stack whose damage passes its maximum
 * loses one from its count. canDestroy and canHarvestBlockCached each keep a one-block cache in
 * instance fields.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ItemStack
{
    /**
     * Shared by every stack; addInformation uses it to format attribute modifier amounts.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat(ItemKeys.strings[~0xd04 & 0x4f9]);
    /**
     * Answer last given by canHarvestBlockCached, valid only for the block held in
     * lastHarvestBlock.
     */
    private boolean lastHarvestResult;
    /**
     * Lowered by one on each onUpdateInInventory call while positive, so it stops at zero.
     */
    public int cooldown;
    /**
     * Null means the stack has no tag; readers test for null before use, and writers create it on
     * demand.
     */
    private CompoundTag tagCompound;
    /**
     * The constructor, setItemDamage and readFromNbt clamp this at zero, but attemptDamageItem
     * adds to it directly, so a negative amount passed there can lower it below zero.
     */
    private int itemDamage;
    /**
     * Starts null, so canDestroy(null) returns the cached false before any check has run; the same
     * holds for lastHarvestBlock.
     */
    private Block lastCheckedBlock;
    private Block lastHarvestBlock = null;
    /**
     * Set only through setItemFrame; hasItemFrame reports whether it is non-null.
     */
    private ItemFrame itemFrame;
    private Item item;
    /**
     * Public and changed in place by split and damageItem, so it can drop to zero or, through
     * split, below zero.
     */
    public int stackSize;
    private boolean lastCheckResult;
    
    public Item getItem() {
        return this.item;
    }
    
    public boolean matches(final ItemStack nowstack) {
        // Full equality: count, item, damage and tag must all agree; the argument must not be
        // null.
        return this.matchesStack(nowstack);
    }
    
    /**
     * Returns true only when the added damage pushes the total past getMaxDamage; it never changes
     * the count itself, which is left to damageItem.
     */
    public boolean attemptDamageItem(int amount, final Random random) {
        if (!this.isDamageableItem()) {
            return false;
        }
        if (amount > 0) {
            final int i = EnchantmentHelper.getEnchantmentLevel(Enchantment.UNBREAKING.id, this);
            int j = 0;
            // Each damage point gets its own roll when the item has an unbreaking level; with
            // level 0 the loop is skipped. For example, amount 3 with two rolls succeeding leaves
            // 1 point to apply.
            for (int k = 0; i > 0 && k < amount; ++k) {
                if (UnbreakingEnchantment.negateDamage(this, i, random)) {
                    ++j;
                }
            }
            amount -= j;
            // When every point is negated, the damage is left unchanged and false is returned.
            if (amount <= 0) {
                return false;
            }
        }
        // Non-positive amounts skip the rolls: zero adds nothing and a negative amount lowers the
        // damage.
        this.itemDamage += amount;
        // Strictly greater: with a maximum of 59, damage 59 still returns false and 60 returns
        // true.
        return this.itemDamage > this.getMaxDamage();
    }
    
    public int getItemDamage() {
        return this.itemDamage;
    }
    
    public int getMetadata() {
        return this.itemDamage;
    }
    
    public CompoundTag writeToNbt(final CompoundTag nbt) {
        // An item with no registry key is written under a fixed fallback string instead of its
        // key.
        final ResourceLocation pv = Item.registry.getKeyByValue(this.item);
        nbt.putString(StringTableQ.strings[~0x7e39 & 0x64e6], (pv == null) ? ItemKeys.strings[0xfb & 0x20e3] : pv.toString());
        // Narrowing casts: a count of 200 is stored as the byte -56, and damage above 32767 wraps
        // as a short.
        nbt.putByte(ItemKeys.strings[0x20e4 & 0x12ee], (byte)this.stackSize);
        nbt.putShort(ItemKeys.strings[~0x381a & 0x8f5], (short)this.itemDamage);
        // The tag entry is written only when a tag exists, so a stack without one round-trips back
        // to a null tag.
        if (this.tagCompound != null) {
            nbt.put(ItemKeys.strings[0x38e6 & 0x6e6], this.tagCompound);
        }
        return nbt;
    }
    
    public int getMaxItemUseDuration() {
        return this.getItem().getMaxItemUseDuration(this);
    }
    
    public TextComponent getTextComponent() {
        // The display name goes inside two fixed strings; a custom name is shown in italics.
        final ItemMinecartNamed nbtbase = new ItemMinecartNamed(this.getDisplayNameString());
        if (this.hasDisplayName()) {
            nbtbase.getStyle().setItalic(Boolean.TRUE);
        }
        final TextComponent itemstackstring = new ItemMinecartNamed(StringTableQ.strings[0x65d8 & ~0x7c09]).appendSibling(nbtbase).appendText(StringTableQ.strings[~0x3fc4 & 0xb07]);
        // Only a stack with an item gets the hover event, which carries its serialized form, and
        // the rarity colour.
        if (this.item != null) {
            final CompoundTag itemNbt = new CompoundTag();
            this.writeToNbt(itemNbt);
            itemstackstring.getStyle().setHoverEvent(new StackEntry(HoverEventAction.SHOW_ITEM, new ItemMinecartNamed(itemNbt.toString())));
            itemstackstring.getStyle().setColor(this.getRarity().color);
        }
        return itemstackstring;
    }
    
    public ItemStack setDisplayName(final String name) {
        // Creates the tag and then the nested compound when absent, so the name can be set on a
        // bare stack.
        if (this.tagCompound == null) {
            this.tagCompound = new CompoundTag();
        }
        if (!this.tagCompound.hasType(StringTableQ.strings[~0x2e85 & 0x372], 10)) {
            this.tagCompound.put(StringTableQ.strings[~0x3e8d & 0x2b7a], new CompoundTag());
        }
        this.tagCompound.getCompound(StringTableQ.strings[0x41f2 & 0x1972]).putString(StringTableQ.strings[0x65bf & 0x1bf], name);
        return this;
    }
    
    public boolean isDamageableItem() {
        // Requires an item with positive maximum damage, and no true boolean under one tag key;
        // that flag turns off durability for this stack.
        return this.item != null && this.item.getMaxDamage() > 0 && (!this.hasTagCompound() || !this.getTagCompound().getBoolean(ItemKeys.strings[0x10e7 & ~0x1f08]));
    }
    
    public boolean isSameItemAndDamage(final ItemStack other) {
        // Ignores count and tag, unlike matchesStack.
        return other != null && this.item == other.item && this.itemDamage == other.itemDamage;
    }
    
    public void setTag(final String key, final Tag tag) {
        // Goes through setTagCompound so the new tag becomes this stack's own.
        if (this.tagCompound == null) {
            this.setTagCompound(new CompoundTag());
        }
        this.tagCompound.put(key, tag);
    }
    
    public void readFromNbt(final CompoundTag nbt) {
        // An item stored as a string is looked up by name; any other form is read as a numeric id.
        // Either lookup may give null, which loadFromNbt treats as an unreadable stack.
        if (nbt.hasType(StringTableQ.strings[0x41ce & 0xf7], 8)) {
            this.item = Item.getByName(nbt.getString(StringTableQ.strings[0x24c6 & 0x42c7]));
        }
        else {
            this.item = Item.getItemById(nbt.getShort(StringTableQ.strings[0x55ee & 0xd6]));
        }
        // Read back as a signed byte, so a count written as 200 returns as -56.
        this.stackSize = nbt.getByte(ItemKeys.strings[~0x3b18 & 0x9e4]);
        this.itemDamage = nbt.getShort(ItemKeys.strings[0x60e7 & ~0x7f0a]);
        // Negative stored damage is clamped to zero.
        if (this.itemDamage < 0) {
            this.itemDamage = 0;
        }
        // The tag is taken only when the entry is a compound, and the item is then given a chance
        // to update it in place.
        if (nbt.hasType(ItemKeys.strings[0x44f6 & 0xe6], 10)) {
            this.tagCompound = nbt.getCompound(ItemKeys.strings[0xe6 & 0x30e7]);
            if (this.item != null) {
                this.item.updateNbt(this.tagCompound);
            }
        }
    }
    
    public float getStrVsBlock(final Block blockIn) {
        return this.getItem().getStrVsBlock(this, blockIn);
    }
    
    private boolean matchesStack(final ItemStack stack) {
        // Tags count as equal when both are null, or when this tag equals the other; a null tag
        // here against a non-null tag there gives false.
        return this.stackSize == stack.stackSize && this.item == stack.item && this.itemDamage == stack.itemDamage && (this.tagCompound != null || stack.tagCompound == null) && (this.tagCompound == null || this.tagCompound.equals(stack.tagCompound));
    }
    
    /**
     * Used only by loadFromNbt; item stays null until readFromNbt fills it in.
     */
    private ItemStack() {
        this.lastHarvestResult = false;
        this.lastCheckedBlock = null;
        this.lastCheckResult = false;
    }
    
    public void setTagCompound(final CompoundTag compound) {
        this.tagCompound = compound;
    }
    
    public boolean hasTagCompound() {
        return this.tagCompound != null;
    }
    
    public void setItemDamage(final int meta) {
        this.itemDamage = meta;
        // Clamps negatives, so setItemDamage(-5) stores 0.
        if (this.itemDamage < 0) {
            this.itemDamage = 0;
        }
    }
    
    public boolean hasEffect() {
        return this.getItem().hasEffect(this);
    }
    
    public static boolean areStacksEqual(final ItemStack stack1, final ItemStack stack2) {
        // Two nulls count as equal; otherwise only item and damage are compared, not count or tag.
        return (stack1 == null && stack2 == null) || (stack1 != null && stack2 != null && stack1.isSameItemAndDamage(stack2));
    }
    
    public void onBlockStartBreak(final World worldIn, final Block blockIn, final BlockPos pos, final EntityPlayer playerIn) {
        // The per-item stat is added only when the item reports the break as counted; the stat
        // array is indexed by item id.
        if (this.item.onBlockDestroyed(this, worldIn, blockIn, pos, playerIn)) {
            playerIn.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this.item)]);
        }
    }
    
    public ItemStack(final Block block) {
        this(block, 1);
    }
    
    public ItemStack(final Item item) {
        this(item, 1);
    }
    
    public UseAction getItemUseAction() {
        return this.getItem().getItemUseAction(this);
    }
    
    public void setRepairCost(final int cost) {
        // Creates the tag when absent so the cost can always be stored.
        if (!this.hasTagCompound()) {
            this.tagCompound = new CompoundTag();
        }
        this.tagCompound.putInt(ItemKeys.strings[0xf6 & 0x61f7], cost);
    }
    
    public static ItemStack loadFromNbt(final CompoundTag nbt) {
        final ItemStack itemstack = new ItemStack();
        itemstack.readFromNbt(nbt);
        // A stack whose item could not be resolved is dropped, and null is returned.
        return (itemstack.getItem() != null) ? itemstack : null;
    }
    
    public boolean isStackableAndUsable() {
        // True only when more than one fits in a stack and the stack is not both damageable and
        // damaged.
        return this.getStackLimit() > 1 && (!this.isDamageableItem() || !this.isDamaged());
    }
    
    public String getItemName() {
        return this.item.getNameForStack(this);
    }
    
    @Override
    public String toString() {
        return String.valueOf(this.stackSize) + StringTableQ.strings[0x718f & 0x28e] + this.item.getName() + GhastNbtKeys.strings[0x2bce & ~0x2c73] + this.itemDamage;
    }
    
    public static ItemStack copyStack(final ItemStack stack) {
        // Null-tolerant form of copy.
        return (stack == null) ? null : stack.copy();
    }
    
    public ItemStack(final Item item, final int amount) {
        this(item, amount, 0);
    }
    
    public CompoundTag getSubTag(final String key, final boolean create) {
        // An existing compound under the key is returned; a non-compound entry there counts as
        // absent and is replaced when create is true.
        if (this.tagCompound != null && this.tagCompound.hasType(key, 10)) {
            return this.tagCompound.getCompound(key);
        }
        // With create false, a missing compound gives null and the tag is left unchanged.
        if (create) {
            final CompoundTag nbttagcompound = new CompoundTag();
            this.setTag(key, nbttagcompound);
            return nbttagcompound;
        }
        return null;
    }
    
    public boolean hasLore() {
        // True only when the entry under that key is a list.
        return this.tagCompound != null && this.tagCompound.hasType(ItemKeys.strings[~0x7506 & 0x25a1], 9);
    }
    
    // The result for the last block asked about is cached.
    public boolean canHarvestBlockCached(final Block block) {
        // A repeat call for the same block returns the stored answer without reading the tag
        // again.
        if (block == this.lastHarvestBlock) {
            return this.lastHarvestResult;
        }
        this.lastHarvestBlock = block;
        // Scans a list of block names in the tag and resolves each one by name; the first match
        // stores and returns true, and an absent list gives false.
        if (this.hasTagCompound() && this.tagCompound.hasType(ItemKeys.strings[0x68ef & 0xef], 9)) {
            final ListTag nbtlist = this.tagCompound.getList(ItemKeys.strings[0xff & 0x2def], 8);
            for (int i = 0; i < nbtlist.size(); ++i) {
                if (Block.getByName(nbtlist.getString(i)) == block) {
                    return this.lastHarvestResult = true;
                }
            }
        }
        return this.lastHarvestResult = false;
    }
    
    public void damageItem(int amount, final LivingEntity2 entityIn) {
        // Creative-mode players take no damage; other entities go on only when the item is
        // damageable and the damage passes its maximum.
        if ((!(entityIn instanceof EntityPlayer) || !((EntityPlayer)entityIn).abilities.isCreativeMode) && this.isDamageableItem() && this.attemptDamageItem(amount, entityIn.getRandom())) {
            // The break particles and sound come before the count drops.
            entityIn.spawnItemParticles(this);
            --this.stackSize;
            // Only players get the break stat, and a player whose stack is emptied while holding a
            // bow has the current item cleared.
            if (entityIn instanceof EntityPlayer) {
                final EntityPlayer entityplayer = (EntityPlayer)entityIn;
                entityplayer.addStat(NodeRegistry.variantItemNodes[Item.getIdFromItem(this.item)]);
                if (this.stackSize == 0 && this.getItem() instanceof ItemBow) {
                    entityplayer.clearCurrentItem();
                }
            }
            // Keeps the count from going negative when it was already zero.
            if (this.stackSize < 0) {
                this.stackSize = 0;
            }
            // Reset so that the next item in the stack starts undamaged; a stack of 3 that breaks
            // becomes 2 at damage 0.
            this.itemDamage = 0;
        }
    }
    
    public void addEnchantment(final Enchantment ench, final int level) {
        // Creates the tag and the enchantment list on demand.
        if (this.tagCompound == null) {
            this.setTagCompound(new CompoundTag());
        }
        if (!this.tagCompound.hasType(ItemKeys.strings[0x52ab & 0x29a1], 9)) {
            this.tagCompound.put(ItemKeys.strings[0x4cf9 & ~0x5d5e], new ListTag());
        }
        // Entries are appended, so adding an enchantment already present leaves two entries for
        // the same id.
        final ListTag nbttaglist = this.tagCompound.getList(ItemKeys.strings[0x1a1 & 0x4ca1], 10);
        final CompoundTag nbttagcompound = new CompoundTag();
        nbttagcompound.putShort(StringTableQ.strings[0x11c6 & ~0x7938], (short)ench.id);
        // The level passes through a byte cast, so 200 is stored as -56 and only -128 to 127
        // survive.
        nbttagcompound.putShort(StringTableY.strings[0x177f & 0x633f], (short)(byte)level);
        nbttaglist.add(nbttagcompound);
    }
    
    public boolean onItemUse(final EntityPlayer playerIn, final World worldIn, final BlockPos pos, final Direction side, final float hitX, final float hitY, final float hitZ) {
        // The item stat is recorded only when the item reports the use as handled.
        final boolean result = this.getItem().onItemUse(this, playerIn, worldIn, pos, side, hitX, hitY, hitZ);
        if (result) {
            playerIn.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this.item)]);
        }
        return result;
    }
    
    public boolean interactWith(final EntityPlayer playerIn, final LivingEntity target) {
        return this.item.interactWithEntity(this, playerIn, target);
    }
    
    public ItemFrame getItemFrame() {
        return this.itemFrame;
    }
    
    public int getMaxDamage() {
        // Requires a non-null item.
        return this.item.getMaxDamage();
    }
    
    // The result for the last block asked about is cached.
    public boolean canDestroy(final Block blockIn) {
        // Same one-block cache as canHarvestBlockCached, kept in separate fields and read from a
        // different tag list.
        if (blockIn == this.lastCheckedBlock) {
            return this.lastCheckResult;
        }
        this.lastCheckedBlock = blockIn;
        if (this.hasTagCompound() && this.tagCompound.hasType(ItemKeys.strings[~0x7806 & 0xf3], 9)) {
            final ListTag nbttaglist = this.tagCompound.getList(ItemKeys.strings[0x42f3 & ~0x7f0e], 8);
            for (int i = 0; i < nbttaglist.size(); ++i) {
                if (Block.getByName(nbttaglist.getString(i)) == blockIn) {
                    return this.lastCheckResult = true;
                }
            }
        }
        return this.lastCheckResult = false;
    }
    
    public boolean canHarvestBlock(final Block blockIn) {
        return this.item.canHarvestBlock(blockIn);
    }
    
    public EnumRarity getRarity() {
        return this.getItem().getRarity(this);
    }
    
    public ItemStack copy() {
        // The new stack is built through the public constructor, so the damage is clamped again,
        // and it gets its own tag through CompoundTag.copy.
        final ItemStack itemstack = new ItemStack(this.item, this.stackSize, this.itemDamage);
        if (this.tagCompound != null) {
            itemstack.tagCompound = (CompoundTag)this.tagCompound.copy();
        }
        return itemstack;
    }
    
    public void onUpdateInInventory(final World worldIn, final Entity entityIn, final int itemSlot, final boolean isSelected) {
        // The cooldown drops before the item hook runs, so the hook sees the lowered value.
        if (this.cooldown > 0) {
            --this.cooldown;
        }
        this.item.onUpdate(this, worldIn, entityIn, itemSlot, isSelected);
    }
    
    public void useItemAt(final World worldIn, final EntityPlayer playerIn, final int amount) {
        // Adds amount to the item's counted stat and then calls the item's onCreated hook.
        playerIn.addStatInt(NodeRegistry.recipeItemNodes[Item.getIdFromItem(this.item)], amount);
        this.item.onCreated(this, worldIn, playerIn);
    }
    
    public void onPlayerStoppedUsing(final World worldIn, final EntityPlayer playerIn, final int timeLeft) {
        this.getItem().onPlayerStoppedUsing(this, worldIn, playerIn, timeLeft);
    }
    
    /**
     * Count is stored as given; only the damage is clamped to at least zero.
     */
    public ItemStack(final Item itemIn, final int amount, final int meta) {
        this.lastHarvestResult = false;
        this.lastCheckedBlock = null;
        this.lastCheckResult = false;
        this.item = itemIn;
        this.stackSize = amount;
        this.itemDamage = meta;
        if (this.itemDamage < 0) {
            this.itemDamage = 0;
        }
    }
    
    public ItemStack onItemRightClick(final World worldIn, final EntityPlayer playerIn) {
        // Runs the item's onItemUseFinish hook and returns the stack that hook gives back.
        return this.getItem().onItemUseFinish(this, worldIn, playerIn);
    }
    
    public void onUpdate(final LivingEntity2 entityIn, final EntityPlayer playerIn) {
        // Records the item stat when the item's hitEntity hook returns true.
        if (this.item.hitEntity(this, entityIn, playerIn)) {
            playerIn.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this.item)]);
        }
    }
    
    public ItemStack finishUsing(final World worldIn, final EntityPlayer playerIn) {
        // Runs the item's onItemRightClick hook and returns the stack that hook gives back.
        return this.getItem().onItemRightClick(this, worldIn, playerIn);
    }
    
    public int getRepairCost() {
        // Gives 0 when the tag is missing or the entry is not of the expected type.
        return (this.hasTagCompound() && this.tagCompound.hasType(ItemKeys.strings[0x2fe & 0x30f7], 3)) ? this.tagCompound.getInt(ItemKeys.strings[~0x7f09 & 0xff]) : 0;
    }
    
    public boolean hasItemFrame() {
        return this.itemFrame != null;
    }
    
    public boolean isFull3D() {
        // Reports the item's hasSubtypes; addInformation uses it to decide whether the damage
        // value goes into the id suffix.
        return this.item.hasSubtypes();
    }
    
    public Multimap<String, AttributeModifier> getAttributeModifiers() {
        final Multimap multimap;
        // A modifier list in the tag replaces the item's defaults entirely, so an empty list there
        // yields an empty map.
        if (this.hasTagCompound() && this.tagCompound.hasType(ItemKeys.strings[0x24f7 & 0x40f7], 9)) {
            multimap = HashMultimap.create();
            final ListTag nbttaglist = this.tagCompound.getList(ItemKeys.strings[0x22f7 & 0x14ff], 10);
            for (int i = 0; i < nbttaglist.size(); ++i) {
                final CompoundTag nbttagcompound = nbttaglist.getCompound(i);
                final AttributeModifier attributemodifier = Attributes.readModifier(nbttagcompound);
                // Skips unreadable modifiers and those whose id has either 64-bit half equal to
                // zero.
                if (attributemodifier != null && attributemodifier.getId().getLeastSignificantBits() != 0L && attributemodifier.getId().getMostSignificantBits() != 0L) {
                    multimap.put(nbttagcompound.getString(ItemKeys.strings[0x8fa & 0x2f8]), attributemodifier);
                }
            }
        }
        else {
            multimap = this.getItem().getItemAttributeModifiers();
        }
        return multimap;
    }
    
    public List<String> addInformation(final EntityPlayer playerIn, final boolean advanced) {
        final List list = Lists.newArrayList();
        String s = this.getDisplayNameString();
        if (this.hasDisplayName()) {
            // Custom names get a style prefix; every line then ends with a reset code.
            s = ActionTarget.NAME_STYLE + s;
        }
        s += ActionTarget.RESET;
        if (advanced) {
            String s2 = StringTableQ.strings[~0x7ea & 0x4bf];
            // A non-empty name is followed by a separator, and the closing string passed to the
            // format changes with it.
            if (s.length() > 0) {
                s += StringTableQ.strings[0x87 & 0x4007];
                s2 = StringTableQ.strings[0x25b & 0x2dcf];
            }
            final int i = Item.getIdFromItem(this.item);
            // The damage value appears in the id suffix only for items that have kinds.
            if (this.isFull3D()) {
                s = s + String.format(ItemKeys.strings[0x44e8 & 0x30e9], i, this.itemDamage, s2);
            }
            else {
                s = s + String.format(ItemKeys.strings[0x24eb & 0x11f9], i, s2);
            }
        }
        else if (!this.hasDisplayName() && this.item == Items.filledMap) {
            s = s + StringTableU.strings[0x14f & 0x33df] + this.itemDamage;
        }
        list.add(s);
        // Bit flags stored in the tag that hide parts of the tooltip.
        int j = 0;
        if (this.hasTagCompound() && this.tagCompound.hasType(ItemKeys.strings[0x4cfa & ~0x4c14], 99)) {
            j = this.tagCompound.getInt(ItemKeys.strings[0x18ea & 0x20fb]);
        }
        // Bit 0x20 hides the item's own tooltip lines.
        if ((j & 0x20) == 0x0) {
            this.item.addInformation(this, playerIn, list, advanced);
        }
        if (this.hasTagCompound()) {
            // Bit 0x1 hides enchantments; entries whose id has no known enchantment are skipped.
            if ((j & 0x1) == 0x0) {
                final ListTag nbttaglist = this.getEnchantments();
                if (nbttaglist != null) {
                    for (int k = 0; k < nbttaglist.size(); ++k) {
                        final short i2 = nbttaglist.getCompound(k).getShort(StringTableQ.strings[0x4c6 & 0x8cf]);
                        final short short2 = nbttaglist.getCompound(k).getShort(StringTableY.strings[0x233f & ~0x3c80]);
                        if (Enchantment.getById(i2) != null) {
                            list.add(Enchantment.getById(i2).getFullName(short2));
                        }
                    }
                }
            }
            if (this.tagCompound.hasType(StringTableQ.strings[0x5577 & 0x29f2], 10)) {
                final CompoundTag nbttagcompound = this.tagCompound.getCompound(StringTableQ.strings[0x576 & ~0x5e0c]);
                // An int entry in the display compound is shown as upper-case hex in advanced mode
                // (255 becomes FF) and as a translated line otherwise.
                if (nbttagcompound.hasType(StringTableQ.strings[~0x7e20 & 0x279f], 3)) {
                    if (advanced) {
                        list.add(ItemKeys.strings[0x2eb & ~0x4614] + Integer.toHexString(nbttagcompound.getInt(StringTableQ.strings[0x99f & 0x71ff])).toUpperCase());
                    }
                    else {
                        list.add(ActionTarget.NAME_STYLE + I18n.translateGlobal(ItemKeys.strings[0x20ec & 0x43ed]));
                    }
                }
                // Lore is used only when the entry is a list; each line gets the lore colour, a
                // fixed string and the name style.
                if (nbttagcompound.getTypeOf(ItemKeys.strings[0x24ff & 0x9ed]) == 9) {
                    final ListTag nbttaglist2 = nbttagcompound.getList(ItemKeys.strings[0x78fd & 0xed], 8);
                    if (nbttaglist2.size() > 0) {
                        for (int l = 0; l < nbttaglist2.size(); ++l) {
                            list.add(String.valueOf(ActionTarget.LORE_COLOR) + StringTableQ.strings[0x6015 & ~0x69ea] + ActionTarget.NAME_STYLE + nbttaglist2.getString(l));
                        }
                    }
                }
            }
        }
        final Multimap multimap = this.getAttributeModifiers();
        // Bit 0x2 hides the modifier block, which starts with a fixed header line.
        if (!multimap.isEmpty() && (j & 0x2) == 0x0) {
            list.add(StringTableQ.strings[0x1015 & ~0x5ac2]);
            for (final Map.Entry entry : (Collection<Map.Entry>)multimap.entries()) {
                final AttributeModifier attributemodifier = (AttributeModifier)entry.getValue();
                double d0 = attributemodifier.getAmount();
                // Identity comparison: only the modifier whose id is the shared attack id gets the
                // mob damage bonus added.
                if (attributemodifier.getId() == Item.attackModifierId) {
                    d0 += EnchantmentHelper.getMobDamageBonus(this, MobType.UNDEFINED);
                }
                double d2;
                // Operations 1 and 2 are shown as percentages, so 0.15 displays as 15.
                if (attributemodifier.getOperation() != 1 && attributemodifier.getOperation() != 2) {
                    d2 = d0;
                }
                else {
                    d2 = d0 * 100.0;
                }
                if (d0 > 0.0) {
                    list.add(String.valueOf(ActionTarget.POSITIVE_COLOR) + I18n.format(GhastNbtKeys.strings[0x3b8 & ~0x4c47] + attributemodifier.getOperation(), ItemStack.decimalFormat.format(d2), I18n.translateGlobal(GhastNbtKeys.strings[0x77b9 & ~0x7c44] + (String)entry.getKey())));
                }
                else {
                    // Zero amounts produce no line; negative ones are shown with the sign flipped
                    // and the negative colour.
                    if (d0 >= 0.0) {
                        continue;
                    }
                    list.add(String.valueOf(ActionTarget.NEGATIVE_COLOR) + I18n.format(GhastNbtKeys.strings[0x3ba & ~0x3c04] + attributemodifier.getOperation(), ItemStack.decimalFormat.format(d2 * -1.0), I18n.translateGlobal(GhastNbtKeys.strings[0xffd & ~0xc44] + (String)entry.getKey())));
                }
            }
        }
        // Bit 0x4 hides the line shown for a true boolean in the tag.
        if (this.hasTagCompound() && this.getTagCompound().getBoolean(ItemKeys.strings[0x4f7 & ~0x3d10]) && (j & 0x4) == 0x0) {
            list.add(ActionTarget.POSITIVE_COLOR + I18n.translateGlobal(ItemKeys.strings[~0x6b10 & 0x3ee]));
        }
        // Bit 0x8 hides this block list; a name that does not resolve to a block is still listed
        // with a fixed fallback string.
        if (this.hasTagCompound() && this.tagCompound.hasType(ItemKeys.strings[~0x3d10 & 0x30ef], 9) && (j & 0x8) == 0x0) {
            final ListTag nbttaglist = this.tagCompound.getList(ItemKeys.strings[0xef & ~0x3d10], 8);
            if (nbttaglist.size() > 0) {
                list.add(StringTableQ.strings[0x457 & 0x3035]);
                list.add(ActionTarget.HEADER_COLOR + I18n.translateGlobal(ItemKeys.strings[0x42fb & ~0x7a0f]));
                for (int i3 = 0; i3 < nbttaglist.size(); ++i3) {
                    final Block block = Block.getByName(nbttaglist.getString(i3));
                    if (block != null) {
                        list.add(ActionTarget.DETAIL_COLOR + block.getLocalizedName());
                    }
                    else {
                        list.add(ActionTarget.DETAIL_COLOR + StringTableQ.strings[0x3a7 & ~0x6058]);
                    }
                }
            }
        }
        // Bit 0x10 hides the second block list, built the same way as the one above.
        if (this.hasTagCompound() && this.tagCompound.hasType(ItemKeys.strings[0xf1 & 0x42f1], 9) && (j & 0x10) == 0x0) {
            final ListTag nbttaglist = this.tagCompound.getList(ItemKeys.strings[0x23f5 & 0x1cf1], 8);
            if (nbttaglist.size() > 0) {
                list.add(StringTableQ.strings[0x17 & 0x24d5]);
                list.add(ActionTarget.HEADER_COLOR + I18n.translateGlobal(ItemKeys.strings[0x3f2 & ~0x7f04]));
                for (int i3 = 0; i3 < nbttaglist.size(); ++i3) {
                    final Block block = Block.getByName(nbttaglist.getString(i3));
                    if (block != null) {
                        list.add(ActionTarget.DETAIL_COLOR + block.getLocalizedName());
                    }
                    else {
                        list.add(ActionTarget.DETAIL_COLOR + StringTableQ.strings[0x13a7 & ~0x5448]);
                    }
                }
            }
        }
        if (advanced) {
            if (this.isDamaged()) {
                // Shows remaining over maximum durability, e.g. maximum 250 and damage 10 give 240
                // / 250.
                list.add(ItemKeys.strings[0x10f7 & ~0x7a0c] + (this.getMaxDamage() - this.getItemDamage()) + StringTableY.strings[0x1fdc & 0x3de] + this.getMaxDamage());
            }
            list.add(ActionTarget.DETAIL_COLOR + Item.registry.getKeyByValue(this.item).toString());
            if (this.hasTagCompound()) {
                // Shows the number of top-level keys in the tag.
                list.add(ActionTarget.DETAIL_COLOR + ItemKeys.strings[0x15f5 & 0xfe] + this.getTagCompound().getKeys().size() + ItemKeys.strings[0x42ff & 0x24f5]);
            }
        }
        return (List<String>)list;
    }
    
    public static boolean matchesStacks(final ItemStack stackA, final ItemStack stackB) {
        // Null-tolerant form of matchesStack: two nulls are equal, one null is not.
        return (stackA == null && stackB == null) || (stackA != null && stackB != null && stackA.matchesStack(stackB));
    }
    
    public CompoundTag getTagCompound() {
        return this.tagCompound;
    }
    
    public boolean hasDisplayName() {
        // True only when the display compound exists and holds a string under the name key.
        return this.tagCompound != null && this.tagCompound.hasType(StringTableQ.strings[~0x2088 & 0x2172], 10) && this.tagCompound.getCompound(StringTableQ.strings[0x41f6 & ~0x568d]).hasType(StringTableQ.strings[0x1bf & 0x1bf], 8);
    }
    
    public boolean isUsable() {
        return this.getItem().isUsable();
    }
    
    public ItemStack split(final int amount) {
        // The amount is not checked against the count: splitting 5 from a stack of 3 returns a
        // stack of 5 and leaves -2 here.
        final ItemStack itemstack = new ItemStack(this.item, amount, this.itemDamage);
        if (this.tagCompound != null) {
            itemstack.tagCompound = (CompoundTag)this.tagCompound.copy();
        }
        this.stackSize -= amount;
        return itemstack;
    }
    
    public void removeDisplayName() {
        if (this.tagCompound != null && this.tagCompound.hasType(StringTableQ.strings[0x157a & ~0x5e8d], 10)) {
            final CompoundTag nbttagcompound = this.tagCompound.getCompound(StringTableQ.strings[0x5f7 & 0x6172]);
            nbttagcompound.remove(StringTableQ.strings[0x5bf & 0x43bf]);
            // When the emptied display compound reports isContainer, it is removed, and the whole
            // tag is dropped if it reports the same.
            if (nbttagcompound.isContainer()) {
                this.tagCompound.remove(StringTableQ.strings[0x573 & 0x31f2]);
                if (this.tagCompound.isContainer()) {
                    this.setTagCompound(null);
                }
            }
        }
    }
    
    public ItemStack(final Block blockIn, final int amount) {
        this(blockIn, amount, 0);
    }
    
    public ItemStack(final Block blockIn, final int amount, final int meta) {
        // The block is turned into its item first; that item may be null.
        this(Item.getItemFromBlock(blockIn), amount, meta);
    }
    
    public void setItem(final Item item) {
        this.item = item;
    }
    
    public boolean isRepairable() {
        // Requires the item to allow enchanting and no lore list on the stack.
        return this.getItem().canEnchant(this) && !this.hasLore();
    }
    
    public static boolean areItemStackTagsEqual(final ItemStack stackA, final ItemStack stackB) {
        // Null-tolerant tag-only comparison using the same null rules as matchesStack.
        return (stackA == null && stackB == null) || (stackA != null && stackB != null && (stackA.tagCompound != null || stackB.tagCompound == null) && (stackA.tagCompound == null || stackA.tagCompound.equals(stackB.tagCompound)));
    }
    
    public int getStackLimit() {
        return this.getItem().getMaxStackSize();
    }
    
    public ListTag getEnchantments() {
        // Null when the stack has no tag; otherwise whatever the list lookup returns for that key.
        return (this.tagCompound == null) ? null : this.tagCompound.getList(ItemKeys.strings[0x14a1 & 0x41ed], 10);
    }
    
    public String getDisplayNameString() {
        // Starts from the item's name and uses the custom name instead only when it is stored as a
        // string.
        String s = this.getItem().getDisplayName(this);
        if (this.tagCompound != null && this.tagCompound.hasType(StringTableQ.strings[0x173 & 0xd72], 10)) {
            final CompoundTag nbttagcompound = this.tagCompound.getCompound(StringTableQ.strings[0x17a & ~0x6c8d]);
            if (nbttagcompound.hasType(StringTableQ.strings[~0x6c40 & 0x21bf], 8)) {
                s = nbttagcompound.getString(StringTableQ.strings[~0x7200 & 0x61bf]);
            }
        }
        return s;
    }
    
    public boolean isDamaged() {
        // Damage above zero counts only for damageable items.
        return this.isDamageableItem() && this.itemDamage > 0;
    }
    
    public void setItemFrame(final ItemFrame frame) {
        this.itemFrame = frame;
    }
}
