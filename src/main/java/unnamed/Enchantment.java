/*
 * Base class for enchantments and the static registry that holds them. Each constructor registers
 * its instance by numeric id in a 256-slot array and by resource key in a map. The static
 * initializer creates the built-in instances, then copies the non-null array entries in id order
 * into ALL. Subclasses override the level limits, the enchantability window, compatibility, the
 * damage bonus and the hit hooks. getName builds the display key from a fixed prefix plus the name
 * given to setName.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Enchantment
{
    /**
     * Index into byId; it must be 0 to 255 and not yet taken, or the constructor throws.
     */
    public final int id;
    private final int weight;
    /**
     * Slot category that canApply consults to decide which items accept this enchantment.
     */
    public EnchantSlot type;
    /**
     * Suffix that getName appends to a fixed prefix; subclasses set it through setName.
     */
    protected String name;
    /**
     * Indexed by id; slots with no enchantment stay null.
     */
    private static final Enchantment[] byId;
    private static final Map<ResourceLocation, Enchantment> byKey;
    /**
     * Registered enchantments in ascending id order, with the gaps removed.
     */
    public static final Enchantment[] ALL;
    public static final Enchantment PROTECTION;
    public static final Enchantment FIRE_PROTECTION;
    public static final Enchantment FEATHER_FALLING;
    public static final Enchantment BLAST_PROTECTION;
    public static final Enchantment PROJECTILE_PROTECTION;
    public static final Enchantment RESPIRATION;
    public static final Enchantment AQUA_AFFINITY;
    public static final Enchantment THORNS;
    public static final Enchantment DEPTH_STRIDER;
    public static final Enchantment RESPIRATION_PLACEHOLDER;
    public static final Enchantment SMITE;
    public static final Enchantment BANE_OF_ARTHROPODS;
    public static final Enchantment KNOCKBACK;
    public static final Enchantment FIRE_ASPECT;
    public static final Enchantment LOOTING;
    public static final Enchantment EFFICIENCY;
    public static final Enchantment SILK_TOUCH;
    public static final Enchantment UNBREAKING;
    public static final Enchantment FORTUNE;
    public static final Enchantment POWER;
    public static final Enchantment PUNCH;
    public static final Enchantment FLAME;
    public static final Enchantment INFINITY;
    public static final Enchantment LUCK_OF_THE_SEA;
    public static final Enchantment LURE;
    
    public int getWeight() {
        return this.weight;
    }
    
    /**
     * Joins the translated name, a separator, and the translation of a key made by appending the
     * level digits to a fixed prefix, so level 3 appends "3".
     */
    public String getFullName(final int level) {
        final String name = I18n.translateGlobal(this.getName());
        return name + CommandStrings.strings[0x244D & 0x5A6D] + I18n.translateGlobal(EnchantmentStrings.strings[0x65DE & 0x13D6] + level);
    }
    
    /**
     * Returns this so the call can be chained inside subclass constructors.
     */
    public Enchantment setName(final String name) {
        this.name = name;
        return this;
    }
    
    /**
     * Negative ids, ids of 256 or more, and in-range ids with no registration all yield null
     * instead of throwing.
     */
    public static Enchantment getById(final int id) {
        return (id >= 0 && id < Enchantment.byId.length) ? Enchantment.byId[id] : null;
    }
    
    public int getMaxLevel() {
        return 1;
    }
    
    public int calcDamageModifier(final int level, final ActionType type) {
        return 0;
    }
    
    /**
     * Registers itself during construction, so only one instance may be created per id. A second
     * instance with the same id throws IllegalArgumentException before either collection is
     * touched. An id outside 0 to 255 throws ArrayIndexOutOfBoundsException. A repeated key under
     * a new id replaces the earlier map entry.
     */
    protected Enchantment(final int id, final ResourceLocation key, final int weight, final EnchantSlot type) {
        this.id = id;
        this.weight = weight;
        this.type = type;
        if (byId[id] != null) {
            throw new IllegalArgumentException(EnchantmentStrings.strings[~0x742B & 0x61D5]);
        }
        // Both collections are written only after the duplicate check has passed.
        byId[id] = this;
        byKey.put(key, this);
    }
    
    public void onUserHit(final LivingEntity2 user, final Entity target, final int level) {
    }
    
    /**
     * The default window is five wide: level 2 gives a minimum of 21 and a maximum of 26.
     */
    public int getMaxEnchantability(final int level) {
        return this.getMinEnchantability(level) + 5;
    }
    
    /**
     * By default only the same enchantment instance conflicts with itself.
     */
    public boolean isCompatible(final Enchantment enchantment) {
        return this != enchantment;
    }
    
    public float getDamageBonus(final int level, final MobType mobType) {
        return 0.0f;
    }
    
    public int getMinLevel() {
        return 1;
    }
    
    /**
     * Returns the map's live key view, so it reflects any later registrations.
     */
    public static Set<ResourceLocation> getAllKeys() {
        return Enchantment.byKey.keySet();
    }
    
    /**
     * Wraps the string in a ResourceLocation and looks it up; an unknown key gives null.
     */
    public static Enchantment getByKey(final String key) {
        return Enchantment.byKey.get(new ResourceLocation(key));
    }
    
    public String getName() {
        return EnchantmentStrings.strings[0x11D7 & 0xBD5] + this.name;
    }
    
    public void onTargetHit(final LivingEntity2 user, final Entity target, final int level) {
    }
    
    /**
     * Level 1 gives 11 and level 3 gives 31.
     */
    public int getMinEnchantability(final int level) {
        return 1 + level * 10;
    }
    
    /**
     * Delegates to the slot category, using the item held by the stack.
     */
    public boolean canApply(final ItemStack stack) {
        return this.type.canEnchant(stack.getItem());
    }
    
    static {
        // byId and byKey must exist before the first constructor below runs, because each
        // constructor writes into them.
        byId = new Enchantment[256];
        byKey = Maps.newHashMap();
        PROTECTION = new ProtectionTypeEnchantment(0, new ResourceLocation(EnchantmentStrings.strings[0x21DF & ~0x3628]), 10, 0);
        FIRE_PROTECTION = new ProtectionTypeEnchantment(1, new ResourceLocation(EnchantmentStrings.strings[~0x1E27 & 0x9D9]), 5, 1);
        FEATHER_FALLING = new ProtectionTypeEnchantment(2, new ResourceLocation(EnchantmentStrings.strings[0x5DD & ~0x3E26]), 5, 2);
        BLAST_PROTECTION = new ProtectionTypeEnchantment(3, new ResourceLocation(EnchantmentStrings.strings[0x11DA & ~0x3E25]), 2, 3);
        PROJECTILE_PROTECTION = new ProtectionTypeEnchantment(4, new ResourceLocation(EnchantmentStrings.strings[0x49DB & ~0x5A20]), 5, 4);
        RESPIRATION = new ThreeLevelScaledEnchantment(5, new ResourceLocation(EnchantmentStrings.strings[0x15FC & 0x3DF]), 2);
        AQUA_AFFINITY = new FixedCostEnchantment(6, new ResourceLocation(EnchantmentStrings.strings[0x1DF & 0xBDD]), 2);
        THORNS = new RetaliationEnchantment(7, new ResourceLocation(ServerStrings.strings[0x1074 & 0x475C]), 1);
        DEPTH_STRIDER = new LinearThreeLevelEnchantment(8, new ResourceLocation(EnchantmentStrings.strings[0x1DE & ~0x7020]), 2);
        RESPIRATION_PLACEHOLDER = new ProtectionEnchantment(16, new ResourceLocation(EnchantmentStrings.strings[0x31DF & 0xDFF]), 10, 0);
        SMITE = new ProtectionEnchantment(17, new ResourceLocation(EnchantmentStrings.strings[0x51E0 & 0x2DE0]), 5, 1);
        BANE_OF_ARTHROPODS = new ProtectionEnchantment(18, new ResourceLocation(EnchantmentStrings.strings[0x21E3 & 0x49E1]), 5, 2);
        KNOCKBACK = new TwoLevelEnchantment(19, new ResourceLocation(EnchantmentStrings.strings[0x15E3 & 0x3E6]), 5);
        FIRE_ASPECT = new FireAspectEnchantment(20, new ResourceLocation(EnchantmentStrings.strings[0x75EF & 0x3E3]), 2);
        LOOTING = new ThreeLevelEnchantment(21, new ResourceLocation(EnchantmentStrings.strings[~0x5E1A & 0x1F4]), 2, EnchantSlot.WEAPON);
        EFFICIENCY = new EfficiencyEnchantment(32, new ResourceLocation(EnchantmentStrings.strings[0x45E5 & ~0x7602]), 10);
        SILK_TOUCH = new SingleLevelEnchantment(33, new ResourceLocation(EnchantmentStrings.strings[0x29F6 & 0x1E6]), 1);
        UNBREAKING = new UnbreakingEnchantment(34, new ResourceLocation(EnchantmentStrings.strings[0x21E7 & ~0x6410]), 5);
        FORTUNE = new ThreeLevelEnchantment(35, new ResourceLocation(EnchantmentStrings.strings[0x5F8 & ~0x3C17]), 2, EnchantSlot.DIGGER);
        POWER = new DamageEnchantment(48, new ResourceLocation(CommandStrings.strings[0x17F & 0x217F]), 10);
        PUNCH = new LootingEnchantment(49, new ResourceLocation(EnchantmentStrings.strings[~0x7A12 & 0x69FB]), 2);
        FLAME = new ThornsEnchantment(50, new ResourceLocation(ShaderStringTable.strings[0x4A9D & ~0x6D40]), 2);
        INFINITY = new ArrowKnockbackEnchantment(51, new ResourceLocation(EnchantmentStrings.strings[0x11EA & 0x29EB]), 1);
        LUCK_OF_THE_SEA = new ThreeLevelEnchantment(61, new ResourceLocation(EnchantmentStrings.strings[0x21EF & 0x47EB]), 2, EnchantSlot.FISHING_ROD);
        LURE = new FishingRodEnchantment(62, new ResourceLocation(EnchantmentStrings.strings[~0x7E11 & 0x13EC]), 2, EnchantSlot.FISHING_ROD);
        // Scanning the array after every registration puts ALL in id order, whatever order the
        // instances were created in.
        final List<Enchantment> enchantments = Lists.newArrayList();
        for (final Enchantment enchantment : Enchantment.byId) {
            if (enchantment != null) {
                enchantments.add(enchantment);
            }
        }
        ALL = enchantments.toArray(new Enchantment[enchantments.size()]);
    }
}
