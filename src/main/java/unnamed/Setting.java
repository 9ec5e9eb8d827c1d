/*
 * A named module setting that keeps its value in a list. Index 0 holds the current value, and
 * numeric settings append a minimum and maximum after it. Builder methods set the type and first
 * value and return this for chaining. setKeyBind, setBoolean, setNumberValue, setText and the
 * two-argument constructor also add the setting to the module's settings. The typed getters cast
 * index 0, so each must match what was stored, and only setValue notifies the callback.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class Setting
{
    private final String name;
    private final String key;
    private final List values = Lists.newArrayList();
    private final Module registry;
    private ValueType2 type;
    /**
     * Called with this setting after setValue stores a new value.
     */
    private Consumer callback;

    public String getKey()
    {
        return this.key;
    }

    public Setting setKeyBind(KeyBinding keyBind)
    {
        this.type = ValueType2.KEYBIND;
        this.setValueAt(0, keyBind);
        this.registry.settings.add(this);
        return this;
    }

    public Setting setOptions(String... options)
    {
        // An empty option list is rejected; otherwise the options are appended, so the first sits
        // at index 0 when the list started empty.
        if (options.length == 0)
        {
            throw new InvalidParameterException(StringTable2.strings[99]);
        }
        else
        {
            this.type = ValueType2.OPTIONS;
            Collections.addAll(this.values, options);
            return this;
        }
    }

    public Setting setFloatValues(float current, float min, float max)
    {
        this.type = ValueType2.FLOAT_VALUES;
        // Appends rather than replaces, so current lands at index 0 only on an empty list, with
        // min and max at 1 and 2.
        this.values.add(current);
        this.values.add(min);
        this.values.add(max);
        return this;
    }

    public Setting(Module registry, String name)
    {
        // The key is the name with one pooled string replaced by another, then upper-cased.
        this(registry, name, name.replace(StringTableQ.strings[77], StringTableQ.strings[21]).toUpperCase());
        this.registry.settings.add(this);
    }

    public Object getValue()
    {
        return this.values.get(0);
    }

    public ColorCycle getColor()
    {
        return (ColorCycle) this.values.get(0);
    }

    public boolean getBoolean()
    {
        return (Boolean) this.values.get(0);
    }

    public boolean isEnabled()
    {
        return this.getBoolean();
    }

    /** isEnabled, under the name the chat timestamps are read by. */
    public boolean isToggled()
    {
        return this.isEnabled();
    }

    /** The chosen option's index, the int value of an option setting. */
    public int getIndex()
    {
        return this.getIntValue();
    }

    public float getFloatValue()
    {
        return (Float) this.values.get(0);
    }

    public int getIntValue()
    {
        return (Integer) this.values.get(0);
    }

    public Setting setValue(Object newValue)
    {
        this.setValueAt(0, newValue);

        if (this.callback != null)
        {
            this.callback.accept(this);
        }

        return this;
    }

    public ValueType2 getType()
    {
        return this.type;
    }

    public Setting setCallback(Consumer listener)
    {
        this.callback = listener;
        return this;
    }

    public Setting setNumberValue(Number value)
    {
        this.setValueAt(0, value);
        this.registry.settings.add(this);
        return this;
    }

    public Setting setBoolean(boolean key)
    {
        this.type = ValueType2.BOOLEAN;
        this.setValueAt(0, key);
        this.registry.settings.add(this);
        return this;
    }

    public List getValues()
    {
        return this.values;
    }

    public Setting(Module registry, String name, String id)
    {
        this.registry = registry;
        this.name = name;
        this.key = id;
    }

    private void setValueAt(int index, Object value)
    {
        // Removing first turns the insert into a replace, and on an empty list it is a plain add;
        // [5, 0, 10] with 7 at index 0 becomes [7, 0, 10].
        if (this.values.size() > 0)
        {
            this.values.remove(index);
        }

        this.values.add(index, value);
    }

    public float getFloatAt(int index)
    {
        // Reading through the string form accepts bounds stored as Integer or Float; after
        // setIntValues(5, 0, 10), index 0 gives 0.0 and index 1 gives 10.0.
        return Float.parseFloat(String.valueOf(this.values.get(1 + index)));
    }

    public Setting setColor(int customColor, int colorType)
    {
        this.type = ValueType2.COLOR;
        // Any non-zero colorType turns cycling on.
        boolean rainbow = colorType != 0;
        this.setValueAt(0, new ColorCycle(customColor, rainbow, colorType));
        return this;
    }

    public Setting setText(String text)
    {
        this.setValueAt(0, text);
        this.registry.settings.add(this);
        return this;
    }

    public String getName()
    {
        return this.name;
    }

    public int getColorValue()
    {
        ColorCycle setting = this.getColor();
        // The cycling colour is used only when cycling is on and the offset is non-zero; otherwise
        // the stored fixed colour is returned.
        return setting.isActive() && setting.getOffset() != 0 ? setting.currentColor() : setting.getColor();
    }

    public boolean hasValues()
    {
        return this.values.size() > 0;
    }

    public Setting setIntValues(int current, int min, int max)
    {
        this.type = ValueType2.INT_VALUES;
        this.values.add(current);
        this.values.add(min);
        this.values.add(max);
        return this;
    }
}
