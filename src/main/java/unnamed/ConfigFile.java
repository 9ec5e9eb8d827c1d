/*
 * Base for a JSON config file in the client's config directory, named from a name and an extension
 * joined by a fixed separator. Subclasses implement save and load from Persistable. They call
 * ensureFile first, read the object with loadJson, and apply each key with applyIfPresent only
 * when that key is present. A null object from loadJson makes every applyIfPresent call do
 * nothing, so a missing or bad file leaves all values unchanged.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.function.Consumer;

public abstract class ConfigFile implements Persistable {

    public final String name;
    protected final double weight;
    protected final File file;

    /**
     * The file path is fixed at construction from configDir, the name s and the extension s1.
     */
    public ConfigFile(String s, String s1, double weight) {
        this.name = s;
        this.weight = weight;
        this.file = new File(Client.configDir, s + StringTableQ.strings[2477 & 31405 & (~9458 & ~7650)] + s1);
    }

    /**
     * Returns null when the file is missing or its content is not a JSON object. In the second
     * case the file is deleted so the next save writes a fresh one. Malformed text makes the Gson
     * parser throw, and that is not caught here.
     */
    public JsonObject loadJson(File file) {
        if (file.exists()) {
            JsonElement element = (new JsonParser()).parse(this.readFile(file));
            if (element != null && !element.isJsonNull() && element.isJsonObject()) {
                return element.getAsJsonObject();
            }

            Client.logInfo(StringTableQ.strings[22271 & 24367 & (~19633 & 18671)] + file.getName() + StringTableQ.strings[4191 & 20687 & (~5952 & ~5968)], new Object[4116 & ~31133]);
            if (file.delete()) {
                Client.logInfo(StringTableQ.strings[~12621 & 17168 & (824 & 4432)] + file.getName(), new Object[~28661 & 18624]);
            }
        }

        return null;
    }

    /**
     * Lines are joined with no separator, which JSON tolerates because line breaks outside strings
     * are only whitespace. An empty file, and a read that fails with an IOException, each return a
     * fixed string from the table instead.
     */
    public String readFile(File file) {
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                // Closes the reader whether or not the body throws. A failure while closing is
                // added as a suppressed exception to the first one.
                Throwable primary = null;

                try {
                    StringBuilder builder = new StringBuilder();

                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        builder.append(line);
                    }

                    return builder.toString().isEmpty() ? StringTableQ.strings[23353 & 28985 & (8629 & ~23906)] : builder.toString();
                } catch (Throwable thrown) {
                    primary = thrown;
                    throw thrown;
                } finally {
                    if (reader != null) {
                        if (primary != null) {
                            try {
                                reader.close();
                            } catch (Throwable suppressed) {
                                primary.addSuppressed(suppressed);
                            }
                        } else {
                            reader.close();
                        }
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return StringTableQ.strings[1749 & 13525 & (~15776 & ~27748)];
    }

    /**
     * A key holding an explicit JSON null is still passed on, because Gson returns JsonNull for it
     * rather than Java null.
     */
    protected void applyIfPresent(JsonObject object, String key, Consumer<JsonElement> consumer) {
        if (object != null && object.get(key) != null) {
            consumer.accept(object.get(key));
        }
    }

    /**
     * Runs when either the file or the directory is missing. The mkdirs result is ignored, and a
     * createNewFile failure is only printed.
     */
    protected void ensureFile() {
        if (!this.file.exists() || !Client.configDir.exists()) {
            Client.configDir.mkdirs();
            try {
                this.file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
