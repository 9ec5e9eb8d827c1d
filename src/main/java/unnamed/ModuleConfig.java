/*
 * The config file for modules. save writes one JSON object keyed by each module's upper-case name,
 * plus a weight. Each entry holds the enabled flag, the offsets and anchor name for HUD modules,
 * and a nested object of settings. load walks the registered modules and applies whatever it finds
 * for each. Modules must therefore be registered before load runs, and entries for unregistered
 * names are ignored.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class ModuleConfig extends ConfigFile {

	public static final ModuleConfig instance = new ModuleConfig();

	public ModuleConfig() {
		super(HudStrings.strings[~15448 & ~25712 & (17051 & 717)], HudStrings.strings[~26624 & ~26882 & (~6912 & 10493)], 1);
	}

	@Override
	public void save() {
		this.ensureFile();

		JsonObject object = new JsonObject();
		object.addProperty(StringTableQ.strings[26042 & 26106 & (~21509 & 879)], weight);

		try {
			// The modules are written to a temporary file, which replaces the config file only once complete.
			String tmp = file + ".tmp";
			BufferedWriter writer = new BufferedWriter(new FileWriter(tmp));
			Throwable primary = null;

			try {
				for (Module module : ModuleManager.instance.modules) {
					JsonObject moduleObject = new JsonObject();
					moduleObject.addProperty(HudStrings.strings[~17484 & ~28784 & (32715 & 22258)], module.isEnabled());
					if (module.isHud()) {
						moduleObject.addProperty(HudStrings.strings[10183 & 11987 & (9207 & 3999)], module.getPosition().getOffsetX());
						moduleObject.addProperty(HudStrings.strings[902 & ~18488 & (29413 & 19124)], module.getPosition().getOffsetY());
						// The anchor is stored by enum name so load can use Anchor.valueOf.
						moduleObject.addProperty(HudStrings.strings[~25704 & 10925 & (9877 & ~21834)], module.getPosition().getAnchor().name());
					}

					// The nested settings object is written only for modules with settings, and it
					// leaves out settings without values.
					if (module.settings.size() > 0) {
						JsonObject settingsObject = new JsonObject();

						for (Setting setting : module.settings) {
							if (setting.hasValues()) {
								JsonProperties.writeProperty(settingsObject, setting, setting.getValue());
							}
						}

						moduleObject.add(StringTable.strings[~14240 & 24143 & (1244 & 4573)], settingsObject);
					}

					// Gson's add replaces an existing key, so for two modules with the same upper
					// name the later one in the set wins.
					object.add(module.getUpperName(), moduleObject);
				}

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
			// The config file is replaced only after the writer has closed without error.
			Files.move(Paths.get(tmp), Paths.get(file.toString()), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void load() {
		ensureFile();
		JsonObject object = this.loadJson(file);
		this.applyIfPresent(object, StringTableQ.strings[~3716 & ~27284 & (32703 & ~5701)], (element) -> {
			Client.logInfo(StringTable.strings[~8449 & 4862 & (~20992 & ~2048)] + this.name + StringTable.strings[~17664 & ~18176 & (18175 & 18175)] + this.weight + StringTable.strings[2860 & ~28411 & (~28757 & ~29281)] + element.getAsDouble(), new Object[514 & 17408]);
		});

		for (Module module : ModuleManager.instance.modules) {
			this.applyIfPresent(object, module.getUpperName(), (element) -> {
				// Gson throws IllegalStateException here if a module's entry is not a JSON object.
				JsonObject modulesObject = element.getAsJsonObject();
				this.applyIfPresent(modulesObject, HudStrings.strings[5026 & 7874 & (12234 & 25551)], (value) -> {
					module.setEnabled(value.getAsBoolean());
				});
				// Each key rebuilds the position from the current one, so the order x, y, anchor
				// keeps values already applied. Offsets are saved and read as floats.
				if (module.isHud()) {
					this.applyIfPresent(modulesObject, HudStrings.strings[31699 & 8087 & (~11544 & 25319)], (value) -> {
						module.setPosition(new ElementPosition(module.getPosition().getAnchor(), value.getAsFloat(), module.getPosition().getOffsetY()));
					});
					this.applyIfPresent(modulesObject, HudStrings.strings[4783 & ~25944 & (20199 & 19332)], (value) -> {
						module.setPosition(new ElementPosition(module.getPosition().getAnchor(), module.getPosition().getOffsetX(), value.getAsFloat()));
					});
					this.applyIfPresent(modulesObject, HudStrings.strings[19111 & 2949 & (10117 & ~7546)], (value) -> {
						// valueOf throws IllegalArgumentException for a stored name that is no
						// longer an Anchor constant.
						module.setPosition(new ElementPosition(Anchor.valueOf(value.getAsString()), module.getPosition().getOffsetX(), module.getPosition().getOffsetY()));
					});
				}

				if (module.settings.size() > 0) {
					// Returns null when the file has no nested settings object; applyIfPresent
					// then skips every setting.
					JsonObject settingsObject = modulesObject.getAsJsonObject(StringTable.strings[32638 & ~3217 & (~32034 & ~24224)]);

					for (Setting setting : module.settings) {
						this.applyIfPresent(settingsObject, setting.getKey(), (value) -> {
							JsonProperties.readProperty(setting, value);
						});
					}
				}

			});
		}
	}
}
