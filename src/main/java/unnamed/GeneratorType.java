/*
 * Defines a fixed set of world generator types, each with an id, name, version and flags. Every
 * constructor stores the new instance in registry at its id, so ids must be unique and under 16,
 * or a later type overwrites an earlier slot. Static fields and the static block run in textual
 * order, so registry must stay declared above the first instance. Flags are set through private
 * chained setters during static initialization. fromName looks types up by name, and resolve swaps
 * normal for its fallback when passed 0.
 */
package unnamed;

public class GeneratorType {
    public static final GeneratorType[] registry = new GeneratorType[16];
    private final String name;
    public static final GeneratorType legacy;
    private boolean customizable;
    private final int version;
    public static final GeneratorType largeBiomes;
    /**
     * Type 0, with version 1 and the special flag; resolve maps it to normalFallback when passed
     * 0.
     */
    public static final GeneratorType normal = new GeneratorType(0, CommonStrings.strings[0x8f9 & ~0x4f04], 1).enableSpecial();
    public static final GeneratorType amplified;
    public static final GeneratorType debugAll;
    private boolean special;
    public static final GeneratorType defaultLegacy = new GeneratorType(1, TypeStrings.strings[0xa7d & 0x46d9]);
    public static final GeneratorType normalFallback;
    private final int typeId;
    private boolean visible;

    public String getPrefixedName() {
        return TypeStrings.strings[~0x75a8 & 0x357] + this.name;
    }

    public int getTypeId() {
        return this.typeId;
    }

    /**
     * The two-argument form gives version 0.
     */
    private GeneratorType(int typeId, String name) {
        this(typeId, name, 0);
    }

    static {
        largeBiomes = new GeneratorType(2, TypeStrings.strings[0x25a & 0x6ade]);
        legacy = new GeneratorType(3, TypeStrings.strings[~0x4d84 & 0x7df]).enableCustomizable();
        amplified = new GeneratorType(4, TypeStrings.strings[~0x79a2 & 0x2dc]);
        debugAll = new GeneratorType(5, TypeStrings.strings[0x12df & 0xa5d]);
        // Type 8 has version 0 and reports isVisible as false. resolve returns it for normal when
        // passed 0.
        normalFallback = new GeneratorType(8, TypeStrings.strings[~0x7181 & 0x125e], 0).setVisible(false);
    }

    private GeneratorType(int typeId, String name, int version) {
        this.name = name;
        this.version = version;
        this.visible = true;
        this.typeId = typeId;
        // Registration is a side effect of construction. An id of 16 or more throws
        // ArrayIndexOutOfBoundsException during class initialization.
        registry[typeId] = this;
    }

    private GeneratorType setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    private GeneratorType enableSpecial() {
        this.special = true;
        return this;
    }

    public boolean isSpecial() {
        return this.special;
    }

    public static GeneratorType fromName(String name) {
        // A linear, case-insensitive scan that skips empty slots. It returns null when no name
        // matches, so callers must handle null.
        for (int i = 0; i < registry.length; ++i) {
            if (registry[i] != null && registry[i].name.equalsIgnoreCase(name)) {
                return registry[i];
            }
        }
        return null;
    }

    private GeneratorType enableCustomizable() {
        this.customizable = true;
        return this;
    }

    public boolean isVisible() {
        return this.visible;
    }

    // version 0 of the normal type maps to its fallback
    public GeneratorType resolve(int id) {
        return this == normal && id == 0 ? normalFallback : this;
    }

    public int getVersion() {
        return this.version;
    }

    public String getName() {
        return this.name;
    }

    public String getFullDescription() {
        return this.getPrefixedName() + TypeStrings.strings[0x658 & 0xb5a];
    }

    public boolean isCustomizable() {
        return this.customizable;
    }
}
