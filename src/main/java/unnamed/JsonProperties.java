/*
 * Converts setting values to and from Gson JSON. writeProperty adds a value under a key; for COLOR
 * settings it builds a nested object holding the colour, plus an offset only while the colour
 * cycle is active. readProperty reverses this, picking the Gson accessor by the setting's type.
 * addValue writes strings, numbers, booleans, key bindings (as their key code) and JSON objects,
 * and any other value, null included, adds nothing.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonProperties {
    public static void writeProperty(JsonObject target, String key, Object value) {
        addValue(target, key, value);
    }

    public static void writeProperty(JsonObject target, Setting setting, Object value) {
        // For COLOR the value argument is not used; colour and offset are read from the setting
        // itself.
        if (setting.getType() == ValueType2.COLOR) {
            JsonObject colorTarget = new JsonObject();
            ColorCycle colorCycle = setting.getColor();
            colorTarget.addProperty(StringTableQ.strings[0x75f & ~0x78a8 & (0x7a77 & ~0x4408)], colorCycle.getColor());
            // An inactive cycle writes no offset, so readProperty falls back to its default offset
            // for it.
            if (colorCycle.isActive()) {
                colorTarget.addProperty(StringTableI.strings[0x1dd7 & 0xbd7 & (~0x3a03 & ~0x4a22)], colorCycle.getOffset());
            }
            addValue(target, setting.getKey(), colorTarget);
        } else {
            addValue(target, setting.getKey(), value);
        }
    }

    public static void readProperty(Setting setting, JsonElement value) {
        switch (setting.getType()) {
            // OPTIONS values are stored and read as plain integers, the same as INTEGER.
            case OPTIONS:
            case INTEGER:
                // Gson's getAs accessors throw when the element has another shape, so a mismatched
                // entry fails here instead of being skipped.
                setting.setNumberValue(Integer.valueOf(value.getAsInt()));
                break;
            case FLOAT:
                setting.setNumberValue(Float.valueOf(value.getAsFloat()));
                break;
            case BOOLEAN:
                setting.setBoolean(value.getAsBoolean());
                break;
            case KEYBIND:
                // Rebuilt from the key-code integer that addValue writes for a KeyBinding.
                setting.setKeyBind(new KeyBinding(value.getAsInt()));
                break;
            case COLOR:
                JsonObject settingObject = value.getAsJsonObject();
                // The offset keeps this default unless the colour object contains the entry
                // checked next.
                int offset = ~0x7b6e & 0x5048;
                if(settingObject.get(StringTableI.strings[~0x209 & 0x7fd5 & (0x25fe & ~0x7e20)]) != null) {
                    offset = settingObject.get(StringTableI.strings[~0xa03 & ~0xe0a & (~0x3e28 & 0x1d6)]).getAsInt();
                }
                setting.setColor(settingObject.get(StringTableQ.strings[~0x59a8 & 0x2eff & (~0x4408 & ~0x6000)]).getAsInt(), offset);
                break;
            default:
                // Any type without a case above fails loudly, with the type appended to the
                // message.
                throw new IllegalStateException(StringTableI.strings[~0x7c0a & 0x4bf5 & (0x3dd7 & 0x1dd7)] + setting.getType());
        }
    }

    /**
     * The checks are exclusive and tried in order; a value matching none of them leaves target
     * unchanged.
     */
    private static void addValue(JsonObject target, String key, Object value) {
        if (value instanceof String) {
            target.addProperty(key, (String) value);
        } else if (value instanceof Number) {
            target.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            target.addProperty(key, (Boolean) value);
        } else if (value instanceof KeyBinding) {
            target.addProperty(key, ((KeyBinding) value).getKeyCode());
        } else if (value instanceof JsonObject) {
            target.add(key, (JsonObject) value);
        }
    }
}
