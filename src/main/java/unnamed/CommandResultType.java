package unnamed;

import com.google.common.base.CaseFormat;

/**
 * The kinds of result a command reports through CommandSender.setStat. The index is the slot in
 * BindingStore's key arrays, and the type name, the constant's name in upper camel case, is how
 * commands and saved bindings name the kind.
 */
public enum CommandResultType {
	SUCCESS_COUNT,
	AFFECTED_BLOCKS,
	AFFECTED_ENTITIES,
	AFFECTED_ITEMS,
	QUERY_RESULT;

	private final String typeName = CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, this.name());

	public int getIndex() {
		return this.ordinal();
	}

	public String getTypeName() {
		return this.typeName;
	}

	public static String[] getTypeNames() {
		CommandResultType[] types = values();
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; ++i)
			names[i] = types[i].getTypeName();
		return names;
	}

	/**
	 * Null when no kind has this type name.
	 */
	public static CommandResultType byName(String name) {
		for (CommandResultType type : values()) {
			if (type.getTypeName().equals(name))
				return type;
		}
		return null;
	}
}
