package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Base of every item. Items are registered once at start, under a fixed id and a name:
 * GameBootstrap.registerItems registers the standalone items and init the block items. Items then
 * keeps direct references to them. Subclasses override the hooks below, which ItemStack calls with
 * itself as the first argument.
 */
public class Item {
    public static final BiRegistry<ResourceLocation, Item> registry = new BiRegistry<>();
    /**
     * Filled by init, so a block maps to the one item that places it.
     */
    private static final Map<Block, Item> blockItems = Maps.newHashMap();
    /**
     * The weapon damage modifier of tools and swords is stored under this id, so tooltips can tell
     * it apart from other modifiers.
     */
    protected static final UUID attackModifierId = new UUID(0x6a4c1b1e2f0d4e57L, 0x9c3d5b7a81f2e604L);
    protected static Random itemRand = new Random();
    protected static final Random random = itemRand;
    private static final String KEY_PREFIX = "item.";
    protected Biome2 creativeTab;
    protected int maxStackSize = 64;
    private int maxDamage;
    protected boolean full3D;
    protected boolean hasSubtypes;
    private Item containerItem;
    private String brewingEffect;
    private String unlocalizedName;

    public static int getIdFromItem(Item item) {
        return item == null ? 0 : registry.indexOf(item);
    }

    public static Item getItemById(int id) {
        return registry.getByIndex(id);
    }

    public static Item getItemFromBlock(Block block) {
        return blockItems.get(block);
    }

    /**
     * The name is tried as a registry key first; only when that key is absent is it parsed as a
     * numeric id. Text that is neither returns null.
     */
    public static Item getByName(String name) {
        ResourceLocation key = new ResourceLocation(name);
        if (registry.containsKey(key)) {
            return registry.get(key);
        }
        try {
            return getItemById(Integer.parseInt(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * May change the tag read from a saved stack. Returns false when nothing was changed.
     */
    public boolean updateNbt(CompoundTag tag) {
        return false;
    }

    public Item setMaxStackSize(int maxStackSize) {
        this.maxStackSize = maxStackSize;
        return this;
    }

    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public float getStrVsBlock(ItemStack stack, Block block) {
        return 1.0F;
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public ItemStack onItemUseFinish(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public int getMaxStackSize() {
        return this.maxStackSize;
    }

    /**
     * Maps the damage of a stack to the metadata of what it places or shows.
     */
    public int getTickDelay(int damage) {
        return 0;
    }

    public boolean hasSubtypes() {
        return this.hasSubtypes;
    }

    protected Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    protected Item setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public boolean isDamageable() {
        return this.maxDamage > 0 && !this.hasSubtypes;
    }

    /**
     * Called when the stack hits an entity. Returns true when that counts as a use.
     */
    public boolean hitEntity(ItemStack stack, LivingEntity2 target, LivingEntity2 attacker) {
        return false;
    }

    /**
     * Called when the stack breaks a block. Returns true when that counts as a use.
     */
    public boolean onBlockDestroyed(ItemStack stack, World world, Block block, BlockPos pos, LivingEntity2 player) {
        return false;
    }

    /**
     * Traces from the player's eyes along the look direction for 5 blocks. With useLiquids,
     * liquids stop the ray and blocks without a collision box are passed through.
     */
    protected Placement rayTraceFromPlayer(World world, EntityPlayer player, boolean useLiquids) {
        float pitch = player.rotationPitch;
        float yaw = player.rotationYaw;
        Vec3 eyePos = new Vec3(player.posX, player.posY + (double) player.getEyeHeight(), player.posZ);
        float yawCos = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float yawSin = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        float pitchCos = -MathHelper.cos(-pitch * 0.017453292F);
        float pitchSin = MathHelper.sin(-pitch * 0.017453292F);
        double reach = 5.0;
        Vec3 end = eyePos.add((double) (yawSin * pitchCos) * reach, (double) pitchSin * reach, (double) (yawCos * pitchCos) * reach);
        return world.rayTraceBlocksFull(eyePos, end, useLiquids, !useLiquids, false);
    }

    public boolean canHarvestBlock(Block block) {
        return false;
    }

    public boolean interactWithEntity(ItemStack stack, EntityPlayer player, LivingEntity2 target) {
        return false;
    }

    public Item setFull3D() {
        this.full3D = true;
        return this;
    }

    public boolean isFull3D() {
        return this.full3D;
    }

    /**
     * Lets the renderer turn the item around, as for a fishing rod or a carrot on a stick.
     */
    public boolean shouldRotateAround() {
        return false;
    }

    public Item setUnlocalizedName(String unlocalizedName) {
        this.unlocalizedName = unlocalizedName;
        return this;
    }

    /**
     * The stored name is appended to a fixed prefix. An unset name is appended as the text "null".
     */
    public String getTranslationKey() {
        return KEY_PREFIX + this.unlocalizedName;
    }

    /**
     * The translation key of one stack; subclasses with subtypes add the variant.
     */
    public String getNameForStack(ItemStack stack) {
        return KEY_PREFIX + this.unlocalizedName;
    }

    public String getName() {
        return this.getTranslationKey();
    }

    /** getTranslationKey, under the name the variant food item builds its stack names from. */
    public String getItemName() {
        return this.getTranslationKey();
    }

    public Item setContainerItem(Item containerItem) {
        this.containerItem = containerItem;
        return this;
    }

    public Item getContainerItem() {
        return this.containerItem;
    }

    public boolean hasContainerItem() {
        return this.containerItem != null;
    }

    public int getColor(ItemStack stack, int renderPass) {
        return 16777215;
    }

    /**
     * Called each tick while the stack is in an entity's inventory.
     */
    public void onUpdate(ItemStack stack, World world, Entity entity, int slot, boolean isSelected) {
    }

    /**
     * Called when the stack is crafted or smelted.
     */
    public void onCreated(ItemStack stack, World world, EntityPlayer player) {
    }

    /**
     * True for items with their own screen action, such as a map that sends its data.
     */
    public boolean hasGuiAction() {
        return false;
    }

    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.NONE;
    }

    public int getMaxItemUseDuration(ItemStack stack) {
        return 0;
    }

    public void onPlayerStoppedUsing(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
    }

    protected Item setPotionEffect(String brewingEffect) {
        this.brewingEffect = brewingEffect;
        return this;
    }

    public String getBrewingEffect(ItemStack stack) {
        return this.brewingEffect;
    }

    public boolean isBrewingIngredient(ItemStack stack) {
        return this.getBrewingEffect(stack) != null;
    }

    public void addInformation(ItemStack stack, EntityPlayer player, List<String> lines, boolean advanced) {
    }

    public String getDisplayName(ItemStack stack) {
        return I18n.translateGlobal(this.getNameForStack(stack) + StringTable.strings[~0x6f42 & 0x64bf]).trim();
    }

    public boolean hasEffect(ItemStack stack) {
        return stack.hasLore();
    }

    public EnumRarity getRarity(ItemStack stack) {
        return stack.hasLore() ? EnumRarity.RARE : EnumRarity.COMMON;
    }

    /**
     * Only an item that stacks to one and takes damage can be enchanted; ItemStack adds the
     * check that the stack is not enchanted yet.
     */
    public boolean canEnchant(ItemStack stack) {
        return this.getMaxStackSize() == 1 && this.isDamageable();
    }

    public int getItemEnchantability() {
        return 0;
    }

    public void getSubItems(Item item, Biome2 tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
    }

    public Biome2 getCreativeTab() {
        return this.creativeTab;
    }

    public Item setCreativeTab(Biome2 tab) {
        this.creativeTab = tab;
        return this;
    }

    /**
     * Whether a damaged stack of this item can be repaired with the other stack in an anvil.
     */
    public boolean getIsRepairable(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    public Multimap<String, AttributeModifier> getItemAttributeModifiers() {
        return HashMultimap.create();
    }

    /**
     * Whether the item can be used at all, for the stat counters; a block item is not.
     */
    public boolean isUsable() {
        return true;
    }

    /**
     * Gives every registered block that has no item yet a plain block item, under the block's id
     * and name. GameBootstrap registers the standalone items and the block items of blocks with
     * variants first, so a block whose name an item already holds, such as a bed or a cake, keeps
     * that item instead.
     */
    public static void init() {
        Iterator<Block> blocks = Block.registry.iterator();

        while (blocks.hasNext()) {
            Block block = blocks.next();

            if (Block.getIdOf(block) != 0 && !registry.containsKey(Block.registry.getKeyByValue(block))) {
                registerBlockItem(block, new ItemHead(block));
            }
        }
    }

    /**
     * Registers item as the item of block, under the block's id and name.
     */
    static void registerBlockItem(Block block, Item item) {
        register(Block.getIdOf(block), Block.registry.getKeyByValue(block), item);
        blockItems.put(block, item);
    }

    static void register(int id, String name, Item item) {
        register(id, new ResourceLocation(name), item);
    }

    private static void register(int id, ResourceLocation name, Item item) {
        // An item given no name of its own is named by its registry name.
        if (item.unlocalizedName == null) {
            item.unlocalizedName = name.getPath();
        }
        registry.register(id, name, item);
    }
}
