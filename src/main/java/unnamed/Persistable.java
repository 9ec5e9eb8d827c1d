package unnamed;

/**
 * Save-and-load contract for config files; ConfigManager calls these on each registered
 * ConfigFile.
 */
public interface Persistable {

    void save();

    void load();

}
