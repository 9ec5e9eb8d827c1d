/*
 * Attribute map that creates ModifiableAttributeInstance objects, remembers which saveable
 * instances changed, and keeps a second, case-insensitive name index filled from RangedAttribute
 * descriptions. Lookups by name try the base map first, then the description index. A changed
 * instance also marks dirty each attribute that attributeParents maps it to, so their cached
 * values are recomputed.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ServerAttributeMap extends BaseAttributeMap
{
    /**
     * Filled by onInstanceChanged; nothing in this class clears it.
     */
    private final Set<AttributeInstance> syncableAttributes = Sets.newHashSet();
    protected final Map<String, AttributeInstance> attributesByName2 = new CaseInsensitiveMap<>();

    public ModifiableAttributeInstance getModifiableInstance(Attribute attribute)
    {
        // The cast expects every instance to have come from createInstance.
        return (ModifiableAttributeInstance)super.getInstanceByAttribute(attribute);
    }

    public ModifiableAttributeInstance getAttributeInstanceByName(String name)
    {
        AttributeInstance inst = super.getInstanceByName(name);
        if (inst == null)
        {
            inst = this.attributesByName2.get(name);
        }
        return (ModifiableAttributeInstance)inst;
    }

    @Override
    public AttributeInstance registerAttribute(Attribute attribute)
    {
        AttributeInstance attributeinstance = super.registerAttribute(attribute);
        // Only ranged attributes whose description was set before registering get an entry in the
        // second index.
        if (attribute instanceof RangedAttribute && ((RangedAttribute)attribute).getDescription() != null)
        {
            this.attributesByName2.put(((RangedAttribute)attribute).getDescription(), attributeinstance);
        }
        return attributeinstance;
    }

    @Override
    protected AttributeInstance createInstance(Attribute attribute)
    {
        return new ModifiableAttributeInstance(this, attribute);
    }

    @Override
    public void onInstanceChanged(AttributeInstance instance)
    {
        if (instance.getAttribute().isSaveable())
        {
            this.syncableAttributes.add(instance);
        }
        // Marking those instances dirty calls back into this method for each of them, so the
        // change spreads along the whole chain. The mapping must be acyclic for this to end.
        for (Attribute attribute : attributeParents.get(instance.getAttribute()))
        {
            ModifiableAttributeInstance modInstance = getModifiableInstance(attribute);
            if (modInstance != null)
            {
                modInstance.markDirty();
            }
        }
    }

    public Set<AttributeInstance> getWatchedAttributes()
    {
        return this.syncableAttributes;
    }

    public Collection<AttributeInstance> getSyncableAttributes()
    {
        // Unlike getWatchedAttributes, this scans every instance and returns a new set of all
        // saveable ones, whether changed or not.
        Set<AttributeInstance> set = Sets.newHashSet();

        for (AttributeInstance inst : getAllInstances())
        {
            if (inst.getAttribute().isSaveable())
            {
                set.add(inst);
            }
        }

        return set;
    }

    @Override
    public AttributeInstance getInstanceByAttribute(Attribute attribute)
    {
        return getModifiableInstance(attribute);
    }

    @Override
    public AttributeInstance getInstanceByName(String name)
    {
        return getAttributeInstanceByName(name);
    }
}
