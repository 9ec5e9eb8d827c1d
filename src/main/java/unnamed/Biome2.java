/*
 * Defines twelve numbered groups, each created in the static block and registered in byId under
 * its id, that collect item stacks for a listing. addInformation gathers the sub-items of every
 * registered item whose creative tab is this group, then, if enchantment types were set, adds one
 * enchanted book at maximum level for each enchantment whose type matches one of them. The setters
 * return this so the static block can chain setTypes, setTranslationKey, disableStats and
 * makeImmutable. getItemStack builds its stack lazily from the subclass's getStatBase.
 */
package unnamed;

import java.util.List;

public abstract class Biome2 {
    public static final Biome2 TYPE_A;
    public static final Biome2 TYPE_B;
    private EnchantSlot[] types;
    public static final Biome2 TYPE_C;
    public static final Biome2 TYPE_D;
    private final int id;
    private boolean mutable = true;
    public static final Biome2 TYPE_E;
    public static final Biome2 TYPE_F;
    /**
     * Indexed by id; the constructor stores each instance here, so ids must lie in 0 to 11 or
     * construction throws ArrayIndexOutOfBoundsException, and a repeated id replaces the earlier
     * entry.
     */
    public static final Biome2[] byId = new Biome2[12];
    public static final Biome2 TYPE_G;
    private String translationKey = MessageKeys.strings[~0x5e21 & 0x13de];
    public static final Biome2 TYPE_H;
    public static final Biome2 TYPE_I;
    private ItemStack cachedStack;
    private boolean visible = true;
    public static final Biome2 TYPE_J;
    public static final Biome2 TYPE_K;
    private final String name;
    public static final Biome2 TYPE_L;

    /**
     * Identity search over the slot array; a group whose types were never set matches nothing.
     */
    public boolean containsType(EnchantSlot enchantSlot) {
        if (this.types == null) {
            return false;
        }

        for (EnchantSlot enchantSlot2 : this.types) {
            if (enchantSlot2 != enchantSlot) {
                continue;
            }
            return true;
        }

        return false;
    }

    public Biome2(int id, String name) {
        this.id = id;
        this.name = name;
        // Registration runs during the superclass constructor, before any subclass constructor
        // body has finished.
        Biome2.byId[id] = this;
    }

    public Biome2 setTranslationKey(String key) {
        this.translationKey = key;
        return this;
    }

    public int getMetadata() {
        return 0;
    }

    public Biome2 setTypes(EnchantSlot... types) {
        this.types = types;
        return this;
    }

    public boolean isMutable() {
        return this.mutable;
    }

    public void addInformation(List<ItemStack> list) {
        // Null entries are skipped; only items whose creative tab is this exact instance add their
        // sub-items.
        for (Item it : Item.registry) {
            if (it == null || it.getCreativeTab() != this) {
                continue;
            }
            it.getSubItems(it, this, list);
        }

        if (this.getTypes() == null) {
            return;
        }

        this.addItemsOfType(list, this.getTypes());
    }

    public void addItemsOfType(List<ItemStack> list, EnchantSlot... enchantSlot) {
        for (Enchantment enchantment : Enchantment.ALL) {
            if (enchantment == null || enchantment.type == null) {
                continue;
            }
            boolean isOf = false;

            // The loop stops at the first matching slot, so each enchantment adds at most one book
            // even when a slot is listed twice.
            for (int i = 0; i < enchantSlot.length && !isOf; ++i) {
                if (enchantment.type != enchantSlot[i]) {
                    continue;
                }
                isOf = true;
            }

            if (!isOf) {
                continue;
            }
            list.add(Items.enchantedBook.getEnchantedItemStack(new EnchantEntry(enchantment, enchantment.getMaxLevel())));
        }
    }

    public Biome2 makeImmutable() {
        this.mutable = false;
        return this;
    }

    public boolean isBasic() {
        // Ids 0 to 5 count as basic; getSubId folds both halves onto 0 to 5, so id 8 gives sub-id
        // 2.
        return this.id < 6;
    }

    public int getSubId() {
        return this.id % 6;
    }

    public int getId() {
        return this.id;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public String getDescriptionId() {
        return MessageKeys.strings[0x39ff & 0x41df] + this.getName();
    }

    public Biome2 disableStats() {
        this.visible = false;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public EnchantSlot[] getTypes() {
        return this.types;
    }

    public abstract Item getStatBase();

    public ItemStack getItemStack() {
        // Created on the first call and kept, so every later caller gets the same ItemStack
        // instance.
        if (this.cachedStack == null) {
            this.cachedStack = new ItemStack(this.getStatBase(), 1, this.getMetadata());
        }
        return this.cachedStack;
    }

    static {
        // TYPE_K lists every enchantment slot, TYPE_D the tool slots and TYPE_A the armor, bow and
        // weapon slots; TYPE_B is the only group hidden and made immutable.
        TYPE_J = new PlainBiome(0, MessageKeys.strings[0x45e0 & ~0x7e16]);
        TYPE_I = new VariantD(1, MessageKeys.strings[0x1e1 & 0x55eb]);
        TYPE_H = new VariantE(2, MessageKeys.strings[0x65e2 & 0x1be2]);
        TYPE_F = new VariantF(3, MessageKeys.strings[~0x7e1c & 0x5e3]);
        TYPE_K = new VariantG(4, MessageKeys.strings[0x7e4 & 0x21f4]).setTypes(EnchantSlot.ALL);
        TYPE_G = new VariantH(5, MessageKeys.strings[~0x6a12 & 0x2be5]).setTranslationKey(MessageKeys.strings[0x21f6 & 0x3ef]);
        TYPE_E = new VariantI(6, MessageKeys.strings[0x59ef & 0x7e7]);
        TYPE_D = new VariantJ(7, MessageKeys.strings[~0x5617 & 0x11f9]).setTypes(EnchantSlot.DIGGER, EnchantSlot.FISHING_ROD, EnchantSlot.BREAKABLE);
        TYPE_A = new VariantK(8, MessageKeys.strings[~0x7e14 & 0x15fd]).setTypes(EnchantSlot.ARMOR, EnchantSlot.ARMOR_FEET, EnchantSlot.ARMOR_HEAD, EnchantSlot.ARMOR_LEGS, EnchantSlot.ARMOR_TORSO, EnchantSlot.BOW, EnchantSlot.WEAPON);
        TYPE_C = new VariantA(9, MessageKeys.strings[0x3ea & ~0x4205]);
        TYPE_L = new VariantB(10, MessageKeys.strings[~0x7610 & 0x21fb]);
        TYPE_B = new VariantC(11, StringTableQ.strings[0x23a3 & ~0x7c48]).setTranslationKey(MessageKeys.strings[0x23ee & ~0x3a03]).disableStats().makeImmutable();
    }
}
