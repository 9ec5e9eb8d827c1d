/*
 * Registry of attribute instances for one owner, indexed both by name and by Attribute, with a
 * multimap from each ancestor attribute to its registered descendants. registerAttribute fills all
 * three indexes under a unique name and leaves instance creation to subclasses. applyModifiers and
 * removeModifiers route batches of modifiers to instances by name.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Map;

public abstract class BaseAttributeMap {
    protected final Map<String, AttributeInstance> attributesByName = new CaseInsensitiveMap<>();
    protected final Map<Attribute, AttributeInstance> attributesByAttribute = Maps.newHashMap();
    /**
     * The key is an ancestor, and its values are the registered attributes below it at any depth.
     */
    protected final Multimap<Attribute, Attribute> attributeParents = HashMultimap.create();

    public AttributeInstance getInstanceByAttribute(Attribute attribute) {
        return attributesByAttribute.get(attribute);
    }

    public AttributeInstance getInstanceByName(String name) {
        return attributesByName.get(name);
    }

    public AttributeInstance getAttributeInstanceByName(String name) {
        return this.getInstanceByName(name);
    }

    public AttributeInstance registerAttribute(Attribute attribute) {
        // A duplicate name throws before anything is stored, so the two maps stay in step.
        if (attributesByName.containsKey(attribute.getName())) {
            throw new IllegalArgumentException(StringTableI.strings[~0x5c88 & 0x777]);
        } else {
            AttributeInstance instance = createInstance(attribute);
            attributesByName.put(attribute.getName(), instance);
            attributesByAttribute.put(attribute, instance);
            Attribute parent;

            // remember the new attribute under each of its ancestors
            for (parent = attribute.getParent(); parent != null; parent = parent.getParent()) {
                // For C with parent B and grandparent A, this stores A→C and B→C.
                attributeParents.put(parent, attribute);
            }

            return instance;
        }
    }

    protected abstract AttributeInstance createInstance(Attribute attribute);

    public Collection<AttributeInstance> getAllInstances() {
        return attributesByName.values();
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onInstanceChanged(AttributeInstance instance) {}

    public void applyModifiers(Multimap<String, AttributeModifier> multimap) {
        for (Map.Entry<String, AttributeModifier> entry : multimap.entries()) {
            AttributeInstance instance = getInstanceByName(entry.getKey());

            if (instance != null) {
                // Removing first means that applying a modifier again replaces the earlier one
                // with the same UUID rather than adding it twice. Names with no registered
                // instance are skipped.
                instance.removeModifier(entry.getValue());
                instance.applyModifier(entry.getValue());
            }
        }
    }

    public void removeModifiers(Multimap<String, AttributeModifier> multimap) {
        for (Map.Entry<String, AttributeModifier> entry : multimap.entries()) {
            AttributeInstance instance = getInstanceByName(entry.getKey());

            if (instance != null) {
                instance.removeModifier(entry.getValue());
            }
        }
    }
}
