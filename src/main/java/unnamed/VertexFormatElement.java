package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Information about one vertex element. A vertex element consists for example of color, position or UV coordinates.
 */
public class VertexFormatElement {
	private final int index;
	private static final Logger LOGGER = LogManager.getLogger();
	private final VertexFormatElementType type;
	private final int count;
	private final VertexFormatElementUsage usage;

	/**
	 * Check if a configuration is valid.
	 *
	 * @param index element index
	 * @param type element type
	 * @return true if valid
	 */
	private boolean isValid(int index, VertexFormatElementType type) {
		// Index 0 is always accepted. Any other index is accepted only for UV elements.
		return (index == 0) || (type == VertexFormatElementType.UV);
	}

	/**
	 * Get hash code.
	 *
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		// Uses the same four fields as equals.
		int hash = usage.hashCode();
		hash = 31 * hash + type.hashCode();
		hash = 31 * hash + index;
		hash = 31 * hash + count;
		return hash;
	}

	/**
	 * Get element size.
	 *
	 * @return element size in bytes
	 */
	public final int getSize() {
		// Size in bytes is the usage size times the component count.
		return usage.getSize() * count;
	}

	/**
	 * Get element count.
	 *
	 * @return element count
	 */
	public final int getCount() {
		return count;
	}

	/**
	 * Get element index.
	 *
	 * @return element index
	 */
	public final int getIndex() {
		return index;
	}

	/**
	 * Check if this is a position element.
	 *
	 * @return true if it is, false otherwise
	 */
	public final boolean isPadding() {
		// True only for elements of type POSITION.
		return type == VertexFormatElementType.POSITION;
	}

	/**
	 * Get type of element.
	 *
	 * @return type
	 */
	public final VertexFormatElementType getType() {
		return type;
	}

	/**
	 * Check equality with another element.
	 *
	 * @param obj the element
	 * @return true if equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if ((obj != null) && (getClass() == obj.getClass())) {
			VertexFormatElement cpy = (VertexFormatElement) obj;
			// Compared by value, so separately built elements with identical fields are equal.
			return (count == cpy.count) && (index == cpy.index) && (usage == cpy.usage) && (type == cpy.type);
		} else {
			return false;
		}
	}

	/**
	 * Get string representation.
	 *
	 * @return string representation
	 */
	@Override
	public String toString() {
		return count + (StringTableQ.strings[0x497f & 0x3ee]) + type.getName() + (StringTableQ.strings[0x76e & ~0x5e90]) + usage.getName();
	}

	/**
	 * Get the usage of the element.
	 *
	 * @return usage
	 */
	public final VertexFormatElementUsage getUsage() {
		return usage;
	}

	/**
	 * Constructor.
	 *
	 * @param index index
	 * @param usage usage
	 * @param type type
	 * @param count count
	 */
	public VertexFormatElement(int index, VertexFormatElementUsage usage, VertexFormatElementType type, int count) {
		if (!isValid(index, type)) {
			LOGGER.warn(StringTable2.strings[0x42f3 & ~0x694d]);
			// An invalid combination is logged and its type replaced by UV, with the index kept.
			// For example, NORMAL with index 1 becomes UV with index 1.
			this.type = VertexFormatElementType.UV;
		} else {
			this.type = type;
		}

		this.usage = usage;
		this.index = index;
		this.count = count;
	}
}
