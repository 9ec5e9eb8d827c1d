/*
 * The config file for the settings in VideoSettings.INSTANCE. save writes the weight and every
 * setting that has values as one pretty-printed JSON object. load reads the file back, logs the
 * stored weight beside the current one, and applies each stored value to the setting with the
 * matching key.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class GeneralConfig extends ConfigFile {

    public static final GeneralConfig instance = new GeneralConfig();

    public GeneralConfig() {
        super(StringTable.strings[~24322 & ~28417 & (15612 & 25084)], HudStrings.strings[17407 & ~14080 & (~27138 & ~25602)], 1);
    }

    @Override
    public void save() {
        // The directory must exist before the temporary file can be opened beside the config file.
        this.ensureFile();
        JsonObject object = new JsonObject();
        object.addProperty(StringTableQ.strings[26922 & 28522 & (~9300 & ~27796)], weight);
        try {
            // The settings are written to a temporary file, which replaces the config file only once complete.
            String tmp = this.file + ".tmp";
            BufferedWriter writer = new BufferedWriter(new FileWriter(tmp));
            Throwable primary = null;

            try {
                for (Setting setting : VideoSettings.INSTANCE.settings) {
                    // Settings without values are skipped here and in load, so they are never
                    // stored.
                    if (setting.hasValues()) {
                        JsonProperties.writeProperty(object, setting, setting.getValue());
                    }
                }

                // The compact JSON is parsed again only so Gson's pretty printer can write it out
                // indented.
                writer.write((new GsonBuilder()).setPrettyPrinting().create().toJson((new JsonParser()).parse(object.toString())));
            } catch (Throwable thrown) {
                primary = thrown;
                throw thrown;
            } finally {
                if (writer != null) {
                    if (primary != null) {
                        try {
                            writer.close();
                        } catch (Throwable suppressed) {
                            primary.addSuppressed(suppressed);
                        }
                    } else {
                        writer.close();
                    }
                }

            }
            // Reached only after the writer closes without error. A failed write throws before
            // this line, so the old config file stays in place.
            Files.move(Paths.get(tmp), Paths.get(this.file.toString()), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void load() {
        this.ensureFile();
        JsonObject object = this.loadJson(this.file);
        // The stored weight is only logged; the field keeps the value given in the constructor.
        this.applyIfPresent(object, StringTableQ.strings[~27729 & 9599 & (~24129 & ~19460)], (element) -> {
            Client.logInfo(StringTable.strings[~769 & 510 & (25599 & ~2816)] + this.name + StringTable.strings[18175 & ~10496 & (~24064 & ~3584)] + element.getAsDouble() + StringTable.strings[~9375 & ~1597 & (1002 & 26507)] + this.weight, new Object[1048 & 10593]);
        });

        for (Setting setting : VideoSettings.INSTANCE.settings) {
            if (setting.hasValues()) {
                // A setting whose key is missing from the file keeps its current value.
                this.applyIfPresent(object, setting.getKey(), (element) -> {
                    JsonProperties.readProperty(setting, element);
                });
            }
        }
    }
}
