package unnamed;

/**
 * Something with a name that can be shown: a fixed translation key, or a custom name given by a
 * player.
 */
public interface IPickable {
    String getName();

    boolean hasCustomName();

    TextComponent getDisplayName();
}
