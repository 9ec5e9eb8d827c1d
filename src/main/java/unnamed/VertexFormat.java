package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Vertex format definition: information about each element in the vertex.
 */
public class VertexFormat {
	private int vertexSize;
	/**
	 * Holds offsets of UV elements, indexed by each element's UV index.
	 */
	private final List<Integer> elementOffsets;
	private static final Logger LOGGER = LogManager.getLogger();
	private final List<VertexFormatElement> elements;
	private final List<Integer> offsets;
	private int colorOffset;
	private int uvOffset;

	/**
	 * Check whether a color element exists.
	 *
	 * @return true if it does, false otherwise
	 */
	public boolean hasColor() {
		return colorOffset >= 0;
	}

	/**
	 * Clear the format.
	 */
	public void clear() {
		elements.clear();
		offsets.clear();
		// Returns the format to the same state as a new empty one.
		colorOffset = -1;
		elementOffsets.clear();
		uvOffset = -1;
		vertexSize = 0;
	}

	/**
	 * Constructor. Creates an empty vertex format.
	 */
	public VertexFormat() {
		elements = Lists.newArrayList();
		offsets = Lists.newArrayList();
		vertexSize = 0;
		colorOffset = -1;
		elementOffsets = Lists.newArrayList();
		uvOffset = -1;
	}

	/**
	 * Copy constructor.
	 *
	 * @param copy format to copy
	 */
	public VertexFormat(VertexFormat copy) {
		this();

		for (int i = 0; i < copy.getElementCount(); i++) {
			addElement(copy.getElement(i));
		}

		// vertexSize is taken straight from the source, not left as the sum produced by re-adding
		// elements.
		vertexSize = copy.getVertexSize();
	}

	/**
	 * Get offset of the color element, if any.
	 *
	 * @return offset, or -1 if no color
	 */
	public int getColorOffset() {
		return colorOffset;
	}

	/**
	 * Add a new element to the definition. A second position element is ignored.
	 *
	 * @param element new element
	 * @return this format, for chaining
	 */
	public VertexFormat addElement(VertexFormatElement element) {
		// A second POSITION-type element is logged and skipped, leaving offsets and size
		// unchanged.
		if (element.isPadding() && hasPadding()) {
			LOGGER.warn(StringTableQ.strings[~0x5c61 & 0x1a3a]);
			return this;
		}

		elements.add(element);
		// Each offset is the sum of earlier element sizes. Sizes 12, 4 and 8 give offsets 0, 12
		// and 16, with vertexSize 24.
		offsets.add(Integer.valueOf(vertexSize));

		switch (element.getType()) {
		case NORMAL:
			// A NORMAL element's offset is stored in uvOffset, read by getUvOffset and hasUv. A
			// later NORMAL element overwrites it.
			uvOffset = vertexSize;
			break;
		case COLOR:
			colorOffset = vertexSize;
			break;
		case UV:
			// List.add at an index needs that index to be no larger than the list size. UV index 1
			// before index 0 throws, and a repeated index shifts later entries.
			elementOffsets.add(element.getIndex(), Integer.valueOf(vertexSize));
			break;
		default:
			break;
		}

		vertexSize += element.getSize();
		return this;
	}

	/**
	 * Get vertex size in bytes.
	 *
	 * @return vertex size
	 */
	public int getVertexSize() {
		return vertexSize;
	}

	/**
	 * Get all elements in this definition.
	 *
	 * @return elements, as a list
	 */
	public List<VertexFormatElement> getElements() {
		// Returns the internal list, and changes made through it skip the offset bookkeeping.
		return elements;
	}

	/**
	 * Get offset for given index.
	 *
	 * @return offset
	 */
	public int getOffset(int index) {
		return offsets.get(index);
	}

	/**
	 * Check whether a position element is present.
	 *
	 * @return true if it is, false otherwise
	 */
	private boolean hasPadding() {
		int i = 0;

		for (int j = elements.size(); i < j; i++) {
			VertexFormatElement VertexFormatElement = elements.get(i);

			if (VertexFormatElement.isPadding()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Get element at an index.
	 *
	 * @return element at the index
	 */
	public VertexFormatElement getElement(int index) {
		return elements.get(index);
	}

	/**
	 * Get offset of the normal element, if any.
	 *
	 * @return offset, or -1 if no normal
	 */
	public int getUvOffset() {
		return uvOffset;
	}

	/**
	 * Create string representation.
	 *
	 * @return string representation
	 */
	@Override
	public String toString() {
		String s = (StringTableQ.strings[0xf1b & 0x429b]) + elements.size() + (StringTableQ.strings[0x473c & ~0x4da3]);

		for (int i = 0; i < elements.size(); i++) {
			s = s + elements.get(i).toString();

			if (i != elements.size() - 1) {
				s = s + (StringTableQ.strings[0x17f & 0x144d]);
			}
		}

		return s;
	}

	/**
	 * Get hash code.
	 *
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal formats hash alike.
		int hash = elements.hashCode();
		hash = 31 * hash + offsets.hashCode();
		hash = 31 * hash + vertexSize;
		return hash;
	}

	/**
	 * Get number of elements in this definition.
	 *
	 * @return number of elements
	 */
	public int getElementCount() {
		return elements.size();
	}

	/**
	 * Get size of one vertex (when interpreted as ints).
	 *
	 * @return size
	 */
	public int getIntegerSize() {
		// Integer division: 28 bytes gives 7, and a size not divisible by 4 is truncated.
		return getVertexSize() / 4;
	}

	/**
	 * Check whether an element offset exists for given index.
	 *
	 * @param index element index
	 * @return true if it does
	 */
	public boolean hasElementOffset(int index) {
		return elementOffsets.size() - 1 >= index;
	}

	/**
	 * Get element offset for given index.
	 *
	 * @param index element index
	 * @return offset
	 */
	public int getElementOffset(int index) {
		return elementOffsets.get(index);
	}

	/**
	 * Check if a normal element is present.
	 *
	 * @return true if it is, false otherwise
	 */
	public boolean hasUv() {
		return uvOffset >= 0;
	}

	/**
	 * Check equality with another format.
	 *
	 * @param obj other format
	 * @return true if equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if ((obj != null) && (getClass() == obj.getClass())) {
			VertexFormat othervf = (VertexFormat) obj;
			// Two separate instances with the same elements, offsets and size are equal.
			return (vertexSize == othervf.vertexSize) && (elements.equals(othervf.elements)) && (offsets.equals(othervf.offsets));
		} else {
			return false;
		}
	}
}
