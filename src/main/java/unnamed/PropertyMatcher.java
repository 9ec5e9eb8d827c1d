/*
 * Tests a tag tree against one property rule. The constructor splits the property name into a path
 * of keys and a final name. It also strips a prefix from the value to pick a match mode (exact,
 * wildcard, lowercase wildcard, regex or lowercase regex), then Java-unescapes the rest. matches()
 * walks the path through compound keys and list indexes, turns the leaf into text with
 * valueToString() and compares it in matchValue(). One special final name compares against every
 * direct child instead.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.StringEscapeUtils;

public class PropertyMatcher {
	private final String[] path;
	private final String name;
	/**
	 * 0 is exact, 1 is wildcard, 2 is wildcard on the lowercased value, 3 is regex and 4 is regex
	 * on the lowercased value.
	 */
	private final int matchMode;
	private final String pattern;
	
	private boolean matchWildcard(String value, String pattern) {
		return StringUtils2.matchesPattern(value, pattern, '*', '?');
	}
	
	private boolean matchRegex(String value, String regex) {
		return value.matches(regex);
	}
	
	/**
	 * Only compound values and list elements are tried; any other tag type has no children and
	 * gives false.
	 */
	private boolean matchAnyChild(Tag tag) {
		if (tag instanceof CompoundTag) {
			CompoundTag compound = (CompoundTag) tag;
			
			for (String key : compound.getKeys()) {
				Tag child = compound.getTag(key);
				if (matchValue(child)) {
					return true;
				}
			}
		}
		
		if (tag instanceof ListTag) {
			ListTag list = (ListTag) tag;
			int count = list.size();

			for (int i = 0; i < count; ++i) {
				Tag child = list.get(i);
				if (matchValue(child)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean matches(CompoundTag tag) {
		if (tag == null) {
			return false;
		}
		
		Tag current = tag;
		String[] keys = path;

		// A missing step anywhere in the path fails the match rather than throwing.
		for (String key : keys) {
			current = getChild(current, key);
			if (current == null) {
				return false;
			}
		}
		
		if (name.equals(StringTableQ.strings[0x14c])) {
			return matchAnyChild(current);
		}
		
		Tag child = getChild(current, name);
		if (child == null) {
			return false;
		}
		
		return matchValue(child);
	}
	
	public PropertyMatcher(String name, String value) {
		String[] names = GameDisplay.splitTokens(name,
				StringTableQ.strings[0xd]);
		// All tokens but the last form the path; a single token gives an empty path, so the name
		// is looked up directly in the root.
		this.path = Arrays.copyOfRange(names, 0, names.length - 1);
		this.name = names[names.length - 1];
		
		if (value.startsWith(StringTableI.strings[0x306])) {
			matchMode = 1;
			value = value.substring(StringTableI.strings[0x306].length());
		} else if (value.startsWith(StringTableI.strings[0x307])) {
			matchMode = 2;
			// The pattern is lowercased here and the value at match time, so modes 2 and 4 ignore
			// case on both sides.
			value = value.substring(StringTableI.strings[0x307].length()).toLowerCase();
		} else if (value.startsWith(StringTableI.strings[0x308])) {
			matchMode = 3;
			value = value.substring(StringTableI.strings[0x308].length());
		} else if (value.startsWith(StringTableI.strings[0x309])) {
			matchMode = 4;
			value = value.substring(StringTableI.strings[0x309].length()).toLowerCase();
		} else {
			matchMode = 0;
		}
		
		pattern = StringEscapeUtils.unescapeJava(value);
	}
	
	private static Tag getChild(Tag tag, String name) {
		if (tag instanceof CompoundTag)	{
			CompoundTag compound = (CompoundTag) tag;
			return compound.getTag(name);
		} else if (tag instanceof ListTag) {
			ListTag list = (ListTag) tag;
			// A list step must be a non-negative integer; a name that does not parse becomes -1
			// and gives null.
			int index = GameDisplay.parseIntOr(name, -1);
			return (index < 0) ? null : list.get(index);
		} else {
			return null;
		}
	}
	
	@Override
	public String toString() {
		// Rebuilds the key with the same separator, then appends the separator string and the
		// unescaped pattern, not the raw value with its mode prefix.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < path.length; ++i) {
			String name = path[i];
			if (i > 0) {
				builder.append(StringTableQ.strings[0xd]);
			}
			builder.append(name);
		}
		
		if (builder.length() > 0) {
			builder.append(StringTableQ.strings[0xd]);
		}
		
		builder.append(name);
		builder.append(StringPool.strings[0x3f5]);
		builder.append(pattern);
		return builder.toString();
	}
	
	private boolean matchValue(Tag tag) {
		if (tag == null) {
			return false;
		} else {
			String value = valueToString(tag);
			if (value == null) {
				return false;
			} else {
				switch (matchMode) {
				case 0:
					return value.equals(pattern);
				case 1:
					return matchWildcard(value, pattern);
				case 2:
					return matchWildcard(value.toLowerCase(), pattern);
				case 3:
					// String.matches needs the whole value to match, not just a part of it.
					return matchRegex(value, pattern);
				case 4:
					return matchRegex(value.toLowerCase(), pattern);
				default:
					throw new IllegalArgumentException(StringTableI.strings[0x30a] + matchMode);
				}
			}
		}
	}
	
	/**
	 * Numbers become their plain Java text, so an IntTag holding 5 gives "5" and matches the exact
	 * pattern 5. String tags use describe(), and all other tags fall back to toString().
	 */
	private static String valueToString(Tag tag) {
		return tag == null ? null :
			(tag instanceof StringTag ? ((StringTag) tag).describe() : 
				(tag instanceof IntTag ? Integer.toString(((IntTag) tag).asInt()) : 
					(tag instanceof ByteTag ? Byte.toString(((ByteTag) tag).asByte()) :
						(tag instanceof ShortTag ? Short.toString(((ShortTag) tag).asShort()) : 
							(tag instanceof LongTag ? Long.toString(((LongTag) tag).asLong()) :
								(tag instanceof FloatTag ? Float.toString(((FloatTag) tag).asFloat()) : 
									(tag instanceof DoubleTag ? Double.toString(((DoubleTag) tag).asDouble()) : tag.toString())))))));
	}
}
