package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Equality and hashCode both use only the key. Entities with the same key and class therefore
 * share one slot in maps such as LevelTracker.levels.
 */
public class Stat {
    public static NumberFormatter durationFormatter = new DurationFormatter();

    public static NumberFormatter defaultFormatter = new PlainFormatter();

    private Class<? extends JsonConvertible> componentClass;

    public final String key;

    static final DecimalFormat decimalFormat = new DecimalFormat(MessageKeys.strings[0xbca & 0x3e6]);

    private final TextComponent effects;

    public boolean terminal;

    private final NumberFormatter formatter;

    public static NumberFormatter tenthsFormatter = new TenthsFormatter();

    private final Criterion link;

    public static NumberFormatter secondsFormatter = new SecondsFormatter();

    public String formatValue(int i) {
        return formatter.format(i);
    }

    /**
     * A fixed locale keeps grouping independent of the machine default, e.g. 1234567 becomes
     * "1,234,567".
     */
    static final NumberFormat integerFormat = NumberFormat.getIntegerInstance(Locale.US);

    public Stat(String key, TextComponent effects) {
        this(key, effects, defaultFormatter);
    }

    public Stat(String key, TextComponent effects, NumberFormatter formatter) {
        this.key = key;
        this.effects = effects;
        this.formatter = formatter;
        // Built with this from inside the constructor. NodeDisplay reads key, so key must be
        // assigned above this line.
        this.link = new NodeDisplay(this);
        Criterion.CRITERIA.put(this.link.getName(), this.link);
    }

    public Criterion getLink() {
        return link;
    }

    public Stat setTerminal() {
        this.terminal = true;
        return this;
    }

    public TextComponent toTemplate() {
        // Styles are set on the result of createCopy, never on effects itself.
        TextComponent linkBase = this.effects.createCopy();
        Style lbs = linkBase.getStyle();
        lbs.setColor(ActionTarget.BASE);
        lbs.setHoverEvent(new StackEntry(HoverEventAction.SHOW_ENTITY, new ItemMinecartNamed(key)));
        return linkBase;
    }

    public boolean isSelectable() {
        return false;
    }

    @Override
    public String toString() {
        return MessageKeys.strings[~0x7c02 & 0x23bd] + key + MessageKeys.strings[0x4bbe & 0x13be] + effects + MessageKeys.strings[~0x7c40 & 0x43ff] + terminal + MessageKeys.strings[0xbee & 0x23d1] + formatter + MessageKeys.strings[~0x543a & 0x57eb] + link + '}';
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public Stat register() {
        // The check comes before both writes, so a duplicate key leaves all and byKey unchanged.
        if (NodeRegistry.nodesByName.containsKey(key)) {
            throw new RuntimeException(MessageKeys.strings[0xbbb & ~0xc41] + NodeRegistry.nodesByName.get(key).effects + MessageKeys.strings[0x23bf & 0x43bb] + this.effects + MessageKeys.strings[0x3bc & 0x3bbc] + key);
        }
        NodeRegistry.removableNodesA.add(this);
        NodeRegistry.nodesByName.put(key, this);
        return this;
    }

    public Class<? extends JsonConvertible> getComponentClass() {
        return componentClass;
    }

    public Stat setComponentClass(Class<? extends JsonConvertible> clazz) {
        this.componentClass = clazz;
        return this;
    }

    /**
     * The outer component copies the template's style so the wrapped text behaves like the
     * template.
     */
    public TextComponent buildWrapped() {
        final TextComponent tx = this.toTemplate();
        TextComponent lb = new ItemMinecartNamed(StringTableQ.strings[0x1d3 & 0x7d4])
                .appendSibling(tx)
                .appendText(StringTableQ.strings[0x803 & ~0x7f50]);
        lb.setStyle(tx.getStyle());
        return lb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Stat sel = (Stat) o;
        return key.equals(sel.key);
    }
}
