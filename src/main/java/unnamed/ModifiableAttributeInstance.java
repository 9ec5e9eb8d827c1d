/*
 * Holds one attribute's base value and its modifiers for an entity, indexed three ways: by
 * operation 0 to 2, by name and by id. Every change goes through markDirty, which flags the cached
 * value as stale and notifies the owning map. getAttributeValue therefore recomputes lazily, and
 * only after a change. The value combines this instance's modifiers with those on the instances of
 * parent attributes in the same map, then passes through the attribute's own computeValue.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ModifiableAttributeInstance implements AttributeInstance
{
    private final BaseAttributeMap attributeMap;
    /**
     * Keys 0, 1 and 2 are filled in the constructor. A modifier whose operation is outside that
     * range makes applyModifier throw NullPointerException.
     */
    private final Map<Integer, Set<AttributeModifier>> modifiersByOperation = Maps.newHashMap();
    /**
     * Maps each name to the modifiers that share it; an entry is dropped once its set empties.
     */
    private final Map<String, Set<AttributeModifier>> modifiersByName;
    /**
     * Id index. Ids are unique within an instance because applyModifier rejects duplicates.
     */
    private final Map<UUID, AttributeModifier> modifiersById;
    private final Attribute attribute;
    /**
     * Starts true so that the first getAttributeValue call computes the value.
     */
    private boolean dirty = true;
    private double cachedValue;
    private double baseValue;

    public ModifiableAttributeInstance(BaseAttributeMap map, Attribute attribute)
    {
        this.modifiersByName = Maps.newHashMap();
        this.modifiersById = Maps.newHashMap();
        this.attributeMap = map;
        this.attribute = attribute;
        this.baseValue = attribute.getBaseValue();
        for (int i = 0; i < 3; ++i)
        {
            this.modifiersByOperation.put(i, Sets.newHashSet());
        }
    }

    @Override
    public Attribute getAttribute()
    {
        return this.attribute;
    }

    @Override
    public double getBaseValue()
    {
        return this.baseValue;
    }

    @Override
    public void setBaseValue(double baseValue)
    {
        // Setting an equal value does nothing, so the map is not notified.
        if (baseValue == this.getBaseValue())
        {
            return;
        }
        else
        {
            this.baseValue = baseValue;
            this.markDirty();
        }
    }

    @Override
    public Collection<AttributeModifier> getModifiersByOperation(int index)
    {
        // Returns the live set rather than a copy.
        return this.modifiersByOperation.get(index);
    }

    @Override
    public Collection<AttributeModifier> getModifiers()
    {
        // The union is a fresh set owned by the caller, which removeAllModifiers relies on.
        Set<AttributeModifier> hashset = Sets.newHashSet();

        for (int i = 0; i < 3; ++i)
        {
            hashset.addAll(this.getModifiersByOperation(i));
        }

        return hashset;
    }

    @Override
    public boolean hasModifier(AttributeModifier modifier)
    {
        // Looks up by id only, so a different modifier object with the same id counts as present.
        return this.modifiersById.get(modifier.getId()) != null;
    }

    @Override
    public AttributeModifier getModifier(UUID uuid)
    {
        return this.modifiersById.get(uuid);
    }

    @Override
    public void removeModifier(AttributeModifier modifier)
    {
        // Removal relies on AttributeModifier equality and tries every operation set, not just the
        // modifier's own one.
        for (int i = 0; i < 3; ++i)
        {
            this.modifiersByOperation.get(i).remove(modifier);
        }

        Set<AttributeModifier> set = this.modifiersByName.get(modifier.getName());

        if (set != null)
        {
            set.remove(modifier);
            if (set.isEmpty())
            {
                this.modifiersByName.remove(modifier.getName());
            }
        }

        // The value is marked dirty even when the modifier was not present.
        this.modifiersById.remove(modifier.getId());
        this.markDirty();
    }

    protected void markDirty()
    {
        this.dirty = true;
        this.attributeMap.onInstanceChanged(this);
    }

    @Override
    public void applyModifier(AttributeModifier modifier)
    {
        // A duplicate id throws before any index is touched, so all three indexes stay consistent.
        if (this.getModifier(modifier.getId()) != null)
        {
            throw new IllegalArgumentException(ShaderStringTable.strings[0x137a & ~0x108c]);
        }
        else
        {
            Set<AttributeModifier> set = this.modifiersByName.get(modifier.getName());

            if (set == null)
            {
                set = Sets.<AttributeModifier>newHashSet();
                this.modifiersByName.put(modifier.getName(), set);
            }

            this.modifiersByOperation.get(modifier.getOperation()).add(modifier);
            set.add(modifier);
            this.modifiersById.put(modifier.getId(), modifier);
            this.markDirty();
        }
    }

    @Override
    public void removeAllModifiers()
    {
        Collection<AttributeModifier> collection = this.getModifiers();

        if (collection != null)
        {
            // Iterates over a copy, since each removeModifier call edits the sets behind
            // getModifiers.
            for (AttributeModifier attributemodifier : Lists.newArrayList(collection))
            {
                this.removeModifier(attributemodifier);
            }
        }
    }

    @Override
    public double getAttributeValue()
    {
        if (this.dirty)
        {
            this.cachedValue = this.computeValue();
            this.dirty = false;
        }

        return this.cachedValue;
    }

    private double computeValue()
    {
        // Operation 0 adds amounts to the base; base 10 with +2 and +3 gives 15.
        double baseval = this.getBaseValue();

        for (AttributeModifier amplifier : this.getInheritedModifiers(0))
        {
            baseval += amplifier.getAmount();
        }

        // Operation 1 adds sum × amount to the total, each term measured against the operation-0
        // sum. So 15 with 0.5 and 0.2 gives 15 + 7.5 + 3 = 25.5.
        double amount = baseval;

        for (AttributeModifier multiplier : this.getInheritedModifiers(1))
        {
            amount += baseval * multiplier.getAmount();
        }

        // Operation 2 multiplies cumulatively: 25.5 with 0.1 and then 1.0 gives 25.5 × 1.1 × 2 =
        // 56.1.
        for (AttributeModifier multiplier : this.getInheritedModifiers(2))
        {
            amount *= 1.0D + multiplier.getAmount();
        }

        // The attribute shapes the final result; for example, RangedAttribute clamps it.
        return this.attribute.computeValue(amount);
    }

    private Collection<AttributeModifier> getInheritedModifiers(int index)
    {
        // Copied so that adding parent modifiers leaves this instance's own set unchanged; a
        // modifier seen twice is kept once.
        Set<AttributeModifier> set = Sets.newHashSet(this.getModifiersByOperation(index));

        // Walks the parent chain to its root and skips parents that have no instance in this map.
        for (Attribute attr = this.attribute.getParent(); attr != null; attr = attr.getParent())
        {
            AttributeInstance inst = this.attributeMap.getInstanceByAttribute(attr);
            if (inst != null) set.addAll(inst.getModifiersByOperation(index));
        }

        return set;
    }
}
