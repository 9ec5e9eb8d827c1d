package unnamed;

import java.util.Collection;
import java.util.UUID;

/**
 * The attributes every living entity may carry, and their saving to and loading from NBT. Saved
 * instances keep their base value and their modifiers; a modifier keeps its id, name, amount and
 * operation.
 */
public class Attributes {
    public static final Attribute maxHealth = new RangedAttribute(null, "generic.maxHealth", 20.0D, 0.0D, 1024.0D).setDescription("Max Health").setSaveable(true);
    public static final Attribute followRange = new RangedAttribute(null, "generic.followRange", 32.0D, 0.0D, 2048.0D).setDescription("Follow Range");
    public static final Attribute knockbackResistance = new RangedAttribute(null, "generic.knockbackResistance", 0.0D, 0.0D, 1.0D).setDescription("Knockback Resistance");
    public static final Attribute movementSpeed = new RangedAttribute(null, "generic.movementSpeed", 0.7D, 0.0D, 1024.0D).setDescription("Movement Speed").setSaveable(true);
    public static final Attribute attackDamage = new RangedAttribute(null, "generic.attackDamage", 2.0D, 0.0D, 2048.0D);

    public static ListTag saveModifiers(BaseAttributeMap map) {
        ListTag list = new ListTag();
        for (AttributeInstance instance : map.getAllInstances()) {
            list.add(saveInstance(instance));
        }
        return list;
    }

    private static CompoundTag saveInstance(AttributeInstance instance) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", instance.getAttribute().getName());
        tag.putDouble("Base", instance.getBaseValue());
        Collection<AttributeModifier> modifiers = instance.getModifiers();
        if (modifiers != null && !modifiers.isEmpty()) {
            ListTag list = new ListTag();
            for (AttributeModifier modifier : modifiers) {
                if (modifier.isEnabled()) {
                    list.add(saveModifier(modifier));
                }
            }
            tag.put("Modifiers", list);
        }
        return tag;
    }

    private static CompoundTag saveModifier(AttributeModifier modifier) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", modifier.getName());
        tag.putDouble("Amount", modifier.getAmount());
        tag.putInt("Operation", modifier.getOperation());
        tag.putLong("UUIDMost", modifier.getId().getMostSignificantBits());
        tag.putLong("UUIDLeast", modifier.getId().getLeastSignificantBits());
        return tag;
    }

    /**
     * Instances the map does not know are skipped, so a save from another set of attributes loads
     * what it can.
     */
    public static void loadModifiers(BaseAttributeMap map, ListTag list) {
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag tag = list.getCompound(i);
            AttributeInstance instance = map.getInstanceByName(tag.getString("Name"));
            if (instance != null) {
                loadInstance(instance, tag);
            }
        }
    }

    private static void loadInstance(AttributeInstance instance, CompoundTag tag) {
        instance.setBaseValue(tag.getDouble("Base"));
        if (tag.hasType("Modifiers", 9)) {
            ListTag list = tag.getList("Modifiers", 10);
            for (int i = 0; i < list.size(); ++i) {
                AttributeModifier modifier = readModifier(list.getCompound(i));
                if (modifier != null) {
                    AttributeModifier old = instance.getModifier(modifier.getId());
                    if (old != null) {
                        instance.removeModifier(old);
                    }
                    instance.addModifier(modifier);
                }
            }
        }
    }

    /**
     * Returns null when the entry cannot make a modifier (e.g. an unknown operation).
     */
    public static AttributeModifier readModifier(CompoundTag tag) {
        UUID id = new UUID(tag.getLong("UUIDMost"), tag.getLong("UUIDLeast"));
        try {
            return new AttributeModifier(id, tag.getString("Name"), tag.getDouble("Amount"), tag.getInt("Operation"));
        } catch (Exception e) {
            return null;
        }
    }
}
