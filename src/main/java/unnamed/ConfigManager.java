/*
 * Keeps the two config files, ModuleConfig then GeneralConfig, and loads or saves them in that
 * list order with a log line before and after each.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ConfigManager {

    public static final ConfigManager instance = new ConfigManager();

    private final List<ConfigFile> configs = Lists.newArrayList();

    /**
     * Reading the two instance fields creates those configs when ConfigManager itself is first
     * loaded.
     */
    public ConfigManager() {
        this.configs.add(ModuleConfig.instance);
        this.configs.add(GeneralConfig.instance);
    }

    public void loadAll() {
        this.configs.forEach((configFile) -> {
            Client.logInfo(StringTable5.strings[~21572 & ~30276 & (20475 & ~32260)]
                            + configFile.name + StringTableI.strings[25534 & 9148 & (14456 & 618)],
                    new Object[~28655 & 8224]);
            // An exception thrown by one load ends the forEach, so configs after it in the list
            // are not loaded.
            configFile.load();
            Client.logInfo(StringTableI.strings[18283 & ~26772 & (303 & 175)]
                            + configFile.name + StringTableI.strings[702 & 3386 & (5935 & ~11472)],
                    new Object[29186 & ~30602]);
        });
    }

    public void saveAll() {
        this.configs.forEach((configFile) -> {
            Client.logInfo(StringTableI.strings[10991 & ~25616 & (13687 & ~20168)]
                            + configFile.name + StringTableI.strings[23279 & ~8066 & (3129 & 7276)],
                    new Object[98 & 1793]);
            // As with loading, an exception from one save stops the configs after it.
            configFile.save();
            Client.logInfo(StringTableI.strings[~29266 & ~31826 & (~966 & 21561)]
                            + configFile.name + StringTableI.strings[~2065 & 15275 & (30075 & ~13056)],
                    new Object[6002 & 2048]);
        });
    }
}
