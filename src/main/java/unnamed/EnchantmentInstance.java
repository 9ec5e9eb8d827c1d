/*
 * Holds one effect's state and updates it. consume applies the effect's tick when its Effect2 asks
 * for one and counts the level down; mergeWith folds a second instance into this one; writeTo and
 * readFrom move the state to and from a CompoundTag. getName, applyTo, consume and toString look
 * up Effect2.byId by type, so type must index a non-null entry. equals compares type, tier, level,
 * hidden and temporary, while hashCode uses type alone, which keeps equal instances in the same
 * bucket.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One effect on a living entity. Type indexes Effect2.byId, level counts down once per consume()
 * call, and tier 0 is the base strength.
 */
public class EnchantmentInstance {
    private static final Logger LOGGER = LogManager.getLogger();
    private boolean hidden;
    private final int type;
    private int level;
    private boolean temporary;
    private int tier;
    private boolean active;
    private boolean visible;

    public int getLevel() {
        return this.level;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public EnchantmentInstance(int typeIn, int levelIn) {
        this(typeIn, levelIn, 0);
    }

    public boolean isTemporary() {
        return this.temporary;
    }

    /**
     * Copies type, level, tier, temporary and active; hidden and visible start false in the copy.
     */
    public EnchantmentInstance(EnchantmentInstance enchantmentInstanceIn) {
        this.type = enchantmentInstanceIn.type;
        this.level = enchantmentInstanceIn.level;
        this.tier = enchantmentInstanceIn.tier;
        this.temporary = enchantmentInstanceIn.temporary;
        this.active = enchantmentInstanceIn.active;
    }

    private int decrementLevel() {
        return --this.level;
    }

    public EnchantmentInstance(int typeIn, int levelIn, int tierIn) {
        this(typeIn, levelIn, tierIn, false, true);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EnchantmentInstance)) {
            return false;
        } else {
            EnchantmentInstance enchantmentInstance = (EnchantmentInstance) other;
            return this.type == enchantmentInstance.type && this.tier == enchantmentInstance.tier && this.level == enchantmentInstance.level && this.hidden == enchantmentInstance.hidden && this.temporary == enchantmentInstance.temporary;
        }
    }

    public EnchantmentInstance(int typeIn, int levelIn, int tierIn, boolean temporaryIn, boolean activeIn) {
        this.type = typeIn;
        this.level = levelIn;
        this.tier = tierIn;
        this.temporary = temporaryIn;
        this.active = activeIn;
    }

    public String getName() {
        return Effect2.byId[this.type].getName();
    }

    public void applyTo(LivingEntity2 livingEntityIn) {
        if (this.level > 0) {
            Effect2.byId[this.type].applyTick(livingEntityIn, this.tier);
        }
    }

    /**
     * Type and tier are narrowed to a byte, so a tier of 200 is stored as -56 and readFrom returns
     * it that way.
     */
    public CompoundTag writeTo(CompoundTag nbt) {
        nbt.putByte(StringTable.values[0x22a & ~0x7d5d], (byte) this.getType());
        nbt.putByte(StringTable.values[0x363 & 0x2623], (byte) this.getTier());
        nbt.putInt(StringTable.values[0x22b4 & 0x4a67], this.getLevel());
        nbt.putBoolean(StringTable.values[0x16a5 & 0x2337], this.isTemporary());
        nbt.putBoolean(StringTable.values[0x12e6 & 0x4627], this.isActive());
        return nbt;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public int hashCode() {
        return this.type;
    }

    /**
     * Returns null when the stored type does not index a non-null entry in Effect2.byId.
     */
    public static EnchantmentInstance readFrom(CompoundTag tagCompound) {
        byte typeId = tagCompound.getByte(StringTable.values[0x226 & 0x7632]);
        // typeId is a signed byte, so only ids 0 to 127 can pass this check.
        if (typeId >= 0 && typeId < Effect2.byId.length && Effect2.byId[typeId] != null) {
            byte tier = tagCompound.getByte(StringTable.values[0x363 & ~0x21d8]);
            int level = tagCompound.getInt(StringTable.values[~0x55b & 0x23e]);
            boolean temporary = tagCompound.getBoolean(StringTable.values[0xb3d & 0x7225]);
            // Stays true unless a byte-typed tag (NBT type 1) exists under the key checked below.
            boolean active = true;
            if (tagCompound.hasType(StringTable.values[0x2326 & 0x1a36], 1)) {
                active = tagCompound.getBoolean(StringTable.values[~0x15c9 & 0x227]);
            }
            return new EnchantmentInstance(typeId, level, tier, temporary, active);
        } else {
            return null;
        }
    }

    /**
     * A type mismatch is only logged, and the merge still runs. A higher incoming tier replaces
     * tier and level: tier 0, level 100 merged with tier 1, level 50 gives tier 1, level 50. An
     * equal tier takes the longer level. Only when neither case applies can a non-temporary input
     * clear temporary, and active is always copied from the input.
     */
    public void mergeWith(EnchantmentInstance enchantmentInstanceIn) {
        if (this.type != enchantmentInstanceIn.type) {
            LOGGER.warn(StringTable.values[0x425e & ~0x7960]);
        }

        if (enchantmentInstanceIn.tier > this.tier) {
            this.tier = enchantmentInstanceIn.tier;
            this.level = enchantmentInstanceIn.level;
        } else if (enchantmentInstanceIn.tier == this.tier && this.level < enchantmentInstanceIn.level) {
            this.level = enchantmentInstanceIn.level;
        } else if (!enchantmentInstanceIn.temporary && this.temporary) {
            this.temporary = enchantmentInstanceIn.temporary;
        }

        this.active = enchantmentInstanceIn.active;
    }

    @Override
    public String toString() {
        String s;
        if (this.getTier() > 0) {
            // Tier is shown one-based, and only when it is above 0.
            s = this.getName() + StringTable.values[0x57f & ~0x6603] + (this.getTier() + 1) + StringTable.values[~0x79c0 & 0x3df] + this.getLevel();
        } else {
            s = this.getName() + StringTable.values[~0x7dc0 & 0x31f] + this.getLevel();
        }

        if (this.hidden) {
            s = s + StringTable.values[0x1260 & 0x463c];
        }

        if (!this.active) {
            s = s + StringTable.values[~0x5ddc & 0x5621];
        }

        // Effects whose Effect2 is visible are wrapped in the prefix and suffix strings.
        return Effect2.byId[this.type].isVisible() ? PrefixStrings.values[0x1af & 0x712d] + s + SuffixStrings.values[0x216f & 0x25b] : s;
    }

    public int getType() {
        return this.type;
    }

    public int getTier() {
        return this.tier;
    }

    public int getAmplifier() {
        return this.getTier();
    }

    /**
     * Does nothing at level 0 or below. Otherwise it may apply a tick and then counts down, so
     * level 1 becomes 0 and the call returns false.
     */
    public boolean consume(LivingEntity2 livingEntityIn) {
        if (this.level > 0) {
            if (Effect2.byId[this.type].shouldApplyTick(this.level, this.tier)) {
                this.applyTo(livingEntityIn);
            }

            this.decrementLevel();
        }

        return this.level > 0;
    }
}
