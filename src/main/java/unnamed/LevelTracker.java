/*
 * Keeps one EntitySlot per Stat holding an integer level and an optional JSON-convertible
 * component, created on first write. A Tech counts as unlocked once its level is above 0, and
 * addLevel ignores a Tech whose parent is still locked.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class LevelTracker {
    /**
     * Keyed by Stat equality, i.e. by key. Level and component share one slot per entity.
     */
    protected final Map<Stat, EntitySlot> levels = Maps.newConcurrentMap();
    /**
     * Counts the locked ancestors passed before an unlocked one or the root. Example: C under B
     * under A with only A unlocked gives 1; with none unlocked it gives 2.
     */
    public int distanceToUnlocked(Tech technology) {
        if (isUnlocked(technology))
            return 0;
        int distance = 0;
        Tech p = technology.parent;
        while (p != null && !isUnlocked(p)) {
            p = p.parent;
            distance++;
        }
        return distance;
    }

    public int getLevel(Stat entity) {
        EntitySlot slot = this.levels.get(entity);
        return slot == null ? 0 : slot.getIndex();
    }

    public boolean isUnlockable(Tech technology) {
        return technology.parent == null || this.isUnlocked(technology.parent);
    }

    public void addLevel(EntityPlayer p, Stat entity, int amount) {
        if (entity.isSelectable()) {
            if (!isUnlockable((Tech)entity)) {
                return;
            }
        }
        this.setLevel(p, entity, this.getLevel(entity) + amount);
    }

    public void setLevel(EntityPlayer p, Stat entity, int level) {
        EntitySlot slot = this.levels.get(entity);
        if (slot == null) {
            slot = new EntitySlot();
            this.levels.put(entity, slot);
        }
        slot.setIndex(level);
    }

    public boolean isUnlocked(Tech technology) {
        return this.getLevel(technology) > 0;
    }

    /**
     * Unchecked cast to the type the caller expects, so a wrong type fails only where the result
     * is used.
     */
    public <T extends JsonConvertible> T getComponent(Stat entity) {
        EntitySlot slot = this.levels.get(entity);
        return slot != null ? (T) slot.getEntity() : null;
    }

    public <T extends JsonConvertible> T setComponent(Stat entity, T component) {
        EntitySlot slot = this.levels.get(entity);
        if (slot == null) {
            slot = new EntitySlot();
            this.levels.put(entity, slot);
        }
        slot.setEntity(component);
        return component;
    }
}
