/*
 * Builds a fixed set of status effects in the static block and registers each one by numeric id in
 * byId and by resource key in byKey as its constructor runs. Each definition is a builder chain:
 * the setters return this, so name, icon cell, amplifier scale and attribute modifiers are
 * configured in one expression. Ongoing effects are driven by calling shouldApplyTick to decide
 * whether applyTick runs on a given tick, while instant effects go through applyEffect with an
 * effectiveness factor. addAttributes and removeAttributes push or pull the stored modifiers on an
 * entity's attribute map, with the amount scaled by calcAttributeValue. Behaviour is chosen by
 * comparing this.id with the ids of the static instances, so those methods need the static block
 * to have finished.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Effect2 {
    public static final Effect2 hunger;
    /**
     * Starts at 0.5 or 1.0 from the constructor, then the static block overrides it: 1.5 for haste
     * and 0.25 for nausea, regeneration, blindness, poison and wither.
     */
    private double amplifierScale;
    /**
     * Indexed by constructor id; the static block fills slots 1 to 23, so slot 0 and slots 24 to
     * 31 stay null.
     */
    public static final Effect2[] byId;
    public static final Effect2 instantDamage;
    public static final Effect2 weakness;
    public static final Effect2 invisibility;
    private final int color;
    private boolean visible;
    public static final Effect2 poison;
    /**
     * Holds one modifier per attribute; a second addAttributeModifier call for the same attribute
     * replaces the first.
     */
    private final Map<Attribute, AttributeModifier> attributeModifiers;
    /**
     * Backs byName, fromName and getRegistryKeys.
     */
    private static final Map<ResourceLocation, Effect2> byKey;
    public static final Effect2 miningFatigue;
    public static final Effect2 nightVision;
    public static final Effect2 fireResistance;
    public static final Effect2 healthBoost;
    private final boolean harmful;
    public static final Effect2 slowness;
    public static final Effect2 haste;
    public static final Effect2 nausea;
    private int iconIndex;
    public static final Effect2 instantHealth;
    public static final Effect2 resistance;
    public static final Effect2 blindness;
    /**
     * Replaced by setName; addAttributeModifier and addAttributes read it when they run, so the
     * name in effect at that moment is the one a modifier carries.
     */
    private String name;
    public static final Effect2 movementSpeed;
    public static final Effect2 jumpBoost;
    public static final Effect2 waterBreathing;
    public final int id;
    public static final Effect2 regeneration;
    public static final Effect2 wither;
    public static final Effect2 absorption;
    public static final Effect2 saturation;
    public static final Effect2 strength;

    /**
     * The interval halves with each amplifier level. For regeneration, amplifier 0 gives every 50
     * ticks and amplifier 1 gives 25. Once the shift reaches 0, the effect applies every tick. The
     * hunger id always applies, and all other ids never do.
     */
    public boolean shouldApplyTick(int duration, int amplifier) {
        if (this.id == regeneration.id) {
            // Example: amplifier 2 gives 50 >> 2 = 12, so the effect fires when duration is a
            // multiple of 12; amplifier 6 shifts to 0. Java masks the shift count to five bits, so
            // amplifier 32 gives 50 again and -1 gives 0.
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        } else if (this.id == poison.id) {
            // Poison halves from 25: amplifier 1 gives 12, and amplifier 5 gives 0.
            int interval = 25 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        } else if (this.id == wither.id) {
            // Wither halves from 40: amplifier 1 gives 20, and amplifier 3 gives 5.
            int interval = 40 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        } else {
            return this.id == hunger.id;
        }
    }

    public int getColor() {
        return this.color;
    }

    public String getName() {
        return this.name;
    }

    public boolean isInstant() {
        return false;
    }

    public static Set<ResourceLocation> getRegistryKeys() {
        // Returns the HashMap's key view, so keys registered later also show up in it.
        return byKey.keySet();
    }

    /**
     * Protected and chainable, so it is meant for use while an effect is being defined.
     */
    protected Effect2 setAmplifierScale(double amplifierScale) {
        this.amplifierScale = amplifierScale;
        return this;
    }

    public Effect2 setName(String name) {
        this.name = name;
        return this;
    }

    public double getAmplifierScale() {
        return this.amplifierScale;
    }

    static {
        // Both registries must exist before the first constructor call below, because the
        // constructor writes into them.
        byId = new Effect2[32];
        byKey = Maps.newHashMap();
        // The name is set before addAttributeModifier, so the modifier is created with this
        // effect's name instead of the default. The last two arguments are the base amount and the
        // operation code handed to AttributeModifier.
        movementSpeed = (new Effect2(1, new ResourceLocation(StringTable.strings[0x682b & 0x10b]), false, 8171462)).setName(StringTable5.strings[0x2c7 & ~0x5f98]).setIconPosition(0, 0).addAttributeModifier(Attributes.movementSpeed, StringTable5.strings[~0x6d05 & 0x4148], 0.20000000298023224D, 2);
        slowness = (new Effect2(2, new ResourceLocation(StringTable5.strings[0x5159 & 0x4c9]), true, 5926017)).setName(StringTable5.strings[0x6a & ~0x6eb4]).setIconPosition(1, 0).addAttributeModifier(Attributes.movementSpeed, StringTable5.strings[0x2db & 0x294b], -0.15000000596046448D, 2);
        haste = (new Effect2(3, new ResourceLocation(StringTable5.strings[0x46d & ~0x67b3]), false, 14270531)).setName(StringTable5.strings[0x486d & ~0x6d32]).setIconPosition(2, 0).setAmplifierScale(1.5D);
        miningFatigue = (new Effect2(4, new ResourceLocation(StringTable5.strings[~0x6f21 & 0x604e]), true, 4866583)).setName(StringTable5.strings[0x26f & 0x44f]).setIconPosition(3, 0);
        // StrengthEffect computes its own value and ignores the 2.5 amount: amplifier 0 yields
        // 1.3.
        strength = (new StrengthEffect(5, new ResourceLocation(StringTable5.strings[0x385b & 0x1d4]), false, 9643043)).setName(StringTable5.strings[0x951 & ~0x1f0e]).setIconPosition(4, 0).addAttributeModifier(Attributes.attackDamage, StringTable5.strings[~0x3fad & 0x53], 2.5D, 2);
        // There is no setIconPosition call, so hasIcon is false for this effect and for the next
        // one.
        instantHealth = (new OneShotEnchantment(6, new ResourceLocation(StringTable5.strings[0xf7 & ~0x3aac]), false, 16262179)).setName(StringTable5.strings[0x1e5c & ~0x3f2a]);
        instantDamage = (new OneShotEnchantment(7, new ResourceLocation(StringTable5.strings[0x55 & 0x457]), true, 4393481)).setName(StringTable5.strings[0x257e & 0x57]);
        jumpBoost = (new Effect2(8, new ResourceLocation(StringTable5.strings[0x77 & 0x24d7]), false, 2293580)).setName(StringTable5.strings[0x205a & 0x158]).setIconPosition(2, 1);
        nausea = (new Effect2(9, new ResourceLocation(StringTable5.strings[0x2179 & ~0x7fa6]), true, 5578058)).setName(StringTable5.strings[0x545a & 0xb5a]).setIconPosition(3, 1).setAmplifierScale(0.25D);
        regeneration = (new Effect2(10, new ResourceLocation(StringTable5.strings[0x5b & 0x415b]), false, 13458603)).setName(StringTable5.strings[0x447c & 0x12dc]).setIconPosition(7, 0).setAmplifierScale(0.25D);
        resistance = (new Effect2(11, new ResourceLocation(StringTable5.strings[0x5d & 0x665d]), false, 10044730)).setName(StringTable5.strings[0x507e & ~0x7da1]).setIconPosition(6, 1);
        fireResistance = (new Effect2(12, new ResourceLocation(StringTable5.strings[0x417f & ~0x5520]), false, 14981690)).setName(StringTable5.strings[~0x7f9e & 0x2070]).setIconPosition(7, 1);
        waterBreathing = (new Effect2(13, new ResourceLocation(StringTable5.strings[0x20e5 & ~0x7f8c]), false, 3035801)).setName(StringTable5.strings[~0x1795 & 0x766]).setIconPosition(0, 2);
        invisibility = (new Effect2(14, new ResourceLocation(StringTable5.strings[0x1063 & 0xc6f]), false, 8356754)).setName(StringTable5.strings[0x1e5 & 0x3074]).setIconPosition(0, 1);
        blindness = (new Effect2(15, new ResourceLocation(ShaderStringTable.strings[~0x76f9 & 0x37e]), true, 2039587)).setName(StringTable5.strings[0xed & ~0x3f8a]).setIconPosition(5, 1).setAmplifierScale(0.25D);
        nightVision = (new Effect2(16, new ResourceLocation(StringTable5.strings[0xc66 & 0x1066]), false, 2039713)).setName(StringTable5.strings[0x31f7 & ~0x7d98]).setIconPosition(4, 1);
        // shouldApplyTick returns true on every tick for this id, and applyTick adds 0.025 *
        // (amplifier + 1) exhaustion to players, which is 0.05 at amplifier 1.
        hunger = (new Effect2(17, new ResourceLocation(StringTable5.strings[0x1de8 & ~0x5f97]), true, 5797459)).setName(StringTable5.strings[0x269 & 0x56d]).setIconPosition(1, 1);
        // Through StrengthEffect, amplifier 0 gives -0.5 regardless of the 2.0 amount.
        weakness = (new StrengthEffect(18, new ResourceLocation(StringTable5.strings[0x11ee & 0x2c6a]), true, 4738376)).setName(StringTable5.strings[~0x7e94 & 0x526f]).setIconPosition(5, 0).addAttributeModifier(Attributes.attackDamage, StringTable5.strings[0x11ec & ~0x3d82], 2.0D, 0);
        poison = (new Effect2(19, new ResourceLocation(StringTable5.strings[0x286d & 0x107f]), true, 5149489)).setName(StringTable5.strings[0x237e & 0x6e]).setIconPosition(6, 0).setAmplifierScale(0.25D);
        wither = (new Effect2(20, new ResourceLocation(StringTable3.strings[~0x5b9f & 0x962]), true, 3484199)).setName(StringTable5.strings[~0x6790 & 0x2ff]).setIconPosition(1, 2).setAmplifierScale(0.25D);
        // The base calcAttributeValue scales 4.0 by amplifier + 1, so amplifier 1 gives 8.0.
        healthBoost = (new ClampingEnchantment(21, new ResourceLocation(StringTable5.strings[0x11f0 & ~0x1b8c]), false, 16284963)).setName(StringTable5.strings[0x1871 & 0xfb]).setIconPosition(2, 2).addAttributeModifier(Attributes.maxHealth, StringTable5.strings[0x7072 & ~0x7e09], 4.0D, 0);
        // ToughnessEffect also shifts the entity's absorbed damage by 4 * (amplifier + 1) when it
        // is added or removed.
        absorption = (new ToughnessEffect(22, new ResourceLocation(StringTable5.strings[0x2073 & 0xb7f]), false, 2445989)).setName(StringTable5.strings[~0x7f8b & 0x77]).setIconPosition(2, 2);
        saturation = (new OneShotEnchantment(23, new ResourceLocation(StringTable5.strings[~0x1f8a & 0x2fd]), false, 16262179)).setName(StringTable5.strings[~0x1e80 & 0xc76]);
    }

    /**
     * Removes each stored modifier from its attribute instance and skips attributes the map lacks;
     * the entity and amplifier do not change what is removed here. The stored modifier has the
     * same id as the one addAttributes applied.
     */
    public void removeAttributes(LivingEntity2 entity, BaseAttributeMap attributeMap, int amplifier) {
        Iterator iterator = this.attributeModifiers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            AttributeInstance instance = attributeMap.getInstanceByAttribute((Attribute) entry.getKey());
            if (instance != null) {
                instance.removeModifier((AttributeModifier) entry.getValue());
            }
        }

    }

    public boolean isHarmful() {
        return this.harmful;
    }

    public int getIconIndex() {
        return this.iconIndex;
    }

    /**
     * iconIndex stays -1 unless setIconPosition runs. Effects registered without it, such as
     * saturation, have no icon.
     */
    public boolean hasIcon() {
        return this.iconIndex >= 0;
    }

    public int getId() {
        return this.id;
    }

    /**
     * For each stored modifier, removes it and then applies a fresh one with the same UUID and
     * operation. The fresh one is named from the effect name, a separator and the amplifier, and
     * its amount comes from calcAttributeValue. Example: movement speed 0.2 at amplifier 1 becomes
     * 0.4.
     */
    public void addAttributes(LivingEntity2 entity, BaseAttributeMap attributeMap, int amplifier) {
        Iterator iterator = this.attributeModifiers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            AttributeInstance instance = attributeMap.getInstanceByAttribute((Attribute) entry.getKey());
            if (instance != null) {
                AttributeModifier modifier = (AttributeModifier) entry.getValue();
                instance.removeModifier(modifier);
                instance.applyModifier(new AttributeModifier(modifier.getId(), this.getName() + StringTableQ.strings[0x41cd & 0xc6f] + amplifier, this.calcAttributeValue(amplifier, modifier), modifier.getOperation()));
            }
        }

    }

    /**
     * Registers this effect by id and key, and a repeated id or key replaces the earlier entry.
     * The default scale is 0.5 for harmful effects and 1.0 otherwise; setAmplifierScale
     * overrides it afterwards.
     */
    protected Effect2(int id, ResourceLocation key, boolean harmful, int color) {
        this.attributeModifiers = Maps.newHashMap();
        this.iconIndex = -1;
        this.name = StringTableQ.strings[0x6035 & ~0x6fa8];
        this.id = id;
        // An id outside 0 to 31 throws ArrayIndexOutOfBoundsException here, after the id field has
        // already been set.
        byId[id] = this;
        byKey.put(key, this);
        this.harmful = harmful;
        if (harmful) {
            this.amplifierScale = 0.5D;
        } else {
            this.amplifierScale = 1.0D;
        }

        this.color = color;
    }

    public double calcAttributeValue(int amplifier, AttributeModifier modifier) {
        // Multiplies by amplifier + 1: slowness at -0.15 with amplifier 1 gives -0.3.
        return modifier.getAmount() * (double) (amplifier + 1);
    }

    public void applyEffect(Entity source, Entity indirectSource, LivingEntity2 entity, int amplifier, double effectiveness) {
        // By id, instantHealth heals non-undead entities and instantDamage heals undead ones.
        if (this.id == instantHealth.id && !entity.isUndeadMob() || this.id == instantDamage.id && entity.isUndeadMob()) {
            // Adding 0.5 before the int cast rounds non-negative values to the nearest integer.
            // With effectiveness 1.0, amplifier 0 gives 4 and amplifier 1 gives 8; with
            // effectiveness 0.5 and amplifier 0, (int) 2.5 = 2.
            int amount = (int) (effectiveness * (double) (4 << amplifier) + 0.5D);
            entity.heal((float) amount);
        } else if (this.id == instantDamage.id && !entity.isUndeadMob() || this.id == instantHealth.id && entity.isUndeadMob()) {
            // Example: effectiveness 0.75 at amplifier 0 gives (int) (4.5 + 0.5) = 5. Ids matched
            // by neither branch do nothing.
            int amount = (int) (effectiveness * (double) (6 << amplifier) + 0.5D);
            // Without a source entity, the damage uses ActionType.MAGIC.
            if (source == null) {
                entity.attackEntityFrom(ActionType.MAGIC, (float) amount);
            } else {
                entity.attackEntityFrom(ActionType.of(source, indirectSource), (float) amount);
            }
        }

    }

    /**
     * UUID.fromString throws IllegalArgumentException for a malformed string, and the modifier
     * takes the name in effect at the time of this call.
     */
    public Effect2 addAttributeModifier(Attribute attribute, String uuid, double amount, int operation) {
        AttributeModifier modifier = new AttributeModifier(UUID.fromString(uuid), this.getName(), amount, operation);
        this.attributeModifiers.put(attribute, modifier);
        return this;
    }

    public static Effect2 fromName(String name) {
        return byName(name);
    }

    public static Effect2 byName(String name) {
        // Returns null when no effect was registered under that key.
        return byKey.get(new ResourceLocation(name));
    }

    // icons are laid out in rows of 8
    protected Effect2 setIconPosition(int column, int row) {
        // Example: column 3, row 1 gives index 11.
        this.iconIndex = column + row * 8;
        return this;
    }

    public Map<Attribute, AttributeModifier> getAttributeModifiers() {
        return this.attributeModifiers;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Unlike applyEffect, this path has no effectiveness factor and no rounding.
     */
    public void applyTick(LivingEntity2 entity, int amplifier) {
        if (this.id == regeneration.id) {
            // Heals 1 point only while health is below the maximum.
            if (entity.getHealth() < entity.getMaxHealth()) {
                entity.heal(1.0F);
            }
        } else if (this.id == poison.id) {
            // Deals damage only above 1 health, so poison alone stops at 1.
            if (entity.getHealth() > 1.0F) {
                entity.attackEntityFrom(ActionType.MAGIC, 1.0F);
            }
        } else if (this.id == wither.id) {
            // Unlike poison, wither damages with no health floor.
            entity.attackEntityFrom(ActionType.WITHER, 1.0F);
        } else if (this.id == hunger.id && entity instanceof EntityPlayer) {
            ((EntityPlayer) entity).addExhaustion(0.025F * (float) (amplifier + 1));
        } else if (this.id == saturation.id && entity instanceof EntityPlayer) {
            // Only runs when the world is not remote. It passes amplifier + 1 and 1.0 to addStats.
            if (!entity.world.isRemote) {
                ((EntityPlayer) entity).getFoodStats().addStats(amplifier + 1, 1.0F);
            }
        } else if (this.id == instantHealth.id && !entity.isUndeadMob() || this.id == instantDamage.id && entity.isUndeadMob()) {
            // At amplifier 29, 4 << 29 overflows to Integer.MIN_VALUE, and Math.max turns that
            // into 0 healing.
            entity.heal((float) Math.max(4 << amplifier, 0));
        } else if (this.id == instantDamage.id && !entity.isUndeadMob() || this.id == instantHealth.id && entity.isUndeadMob()) {
            // This shift has no clamp, so a large amplifier can overflow to a negative amount.
            entity.attackEntityFrom(ActionType.MAGIC, (float) (6 << amplifier));
        }

    }

    /**
     * A visible instance gets a fixed string from the table, and any other instance gets its level
     * formatted as a tick duration.
     */
    public static String getDisplayName(EnchantmentInstance instance) {
        if (instance.isVisible()) {
            return StringTable5.strings[~0x5fa9 & 0x347];
        } else {
            return TextUtil.formatTicksAsTime(instance.getLevel());
        }
    }


}
