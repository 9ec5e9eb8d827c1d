/*
 * A Stat whose register also adds it to NodeRegistry.removableNodesB after the base registration;
 * the constructors only pass through.
 */
package unnamed;

/**
 * An entity that is also tracked in NodeRegistry.removableNodesB.
 */
public class ListedEntity extends Stat {
    public ListedEntity(String key, TextComponent effects, NumberFormatter formatter) {
        super(key, effects, formatter);
    }

    public ListedEntity(String key, TextComponent effects) {
        super(key, effects);
    }

    @Override
    public Stat register() {
        super.register();
        NodeRegistry.removableNodesB.add(this);
        return this;
    }
}
