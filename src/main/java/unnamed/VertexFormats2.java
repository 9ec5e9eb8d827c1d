/*
 * Holds the shared vertex layouts: the static block creates six elements and fills each format by
 * appending them with VertexFormat.addElement, so each format's offsets follow the order of those
 * calls. defaultFormat and compactFormat are the two mutable slots; reloadFormats either replaces
 * them with freshly built formats or restores the instances made at class load. The other formats
 * and elements do not change once the class is initialised, and the upper-case constants at the
 * end are aliases for them.
 */
package unnamed;

/**
 * Predefined vertex formats
 */
public class VertexFormats2 {
	/**
	 * This and initialExtendedFormat keep the instances created at class load, so reloadFormats
	 * can put them back after launcher-built formats have replaced them.
	 */
	private static final VertexFormat initialDefaultFormat;
	public static final VertexFormat positionFormat;
	public static final VertexFormatElement positionElement;
	public static final VertexFormat colorFormat;
	public static final VertexFormat normalFormat;
	public static final VertexFormat uvFormat;
	public static final VertexFormat positionUvColorFormat;
	public static final VertexFormat positionColorFormat;
	public static final VertexFormat positionUvNormalFormat;
	public static final VertexFormat positionTexFormat;
	/**
	 * Not final because reloadFormats reassigns it and defaultFormat; a reference read before a
	 * reload keeps pointing at the old format.
	 */
	public static VertexFormat compactFormat;
	public static final VertexFormatElement paddingElement;
	public static final VertexFormatElement secondUvElement;
	public static final VertexFormat fullFormat;
	public static final VertexFormatElement positionFloatElement;
	public static final VertexFormatElement uvElement;
	public static final VertexFormat positionOnlyFormat;
	private static final VertexFormat initialExtendedFormat;
	public static final VertexFormatElement normalElement;
	public static VertexFormat defaultFormat;

	/**
	 * Reload formats.
	 */
	public static void reloadFormats() {
		// In the launcher both slots get new formats from VertexFormats; elsewhere they go back to
		// the instances built and filled by the static block.
		if (GameDisplay.isInLauncher()) {
			defaultFormat = VertexFormats.createExtendedFormat();
			compactFormat = VertexFormats.createCompactFormat();
		} else {
			defaultFormat = VertexFormats2.initialDefaultFormat;
			compactFormat = VertexFormats2.initialExtendedFormat;
		}
	}

	static {
		VertexFormats2.defaultFormat = new VertexFormat();
		VertexFormats2.compactFormat = new VertexFormat();
		// Only the references are copied, so the elements added to defaultFormat and compactFormat
		// below also fill the two initial formats.
		initialDefaultFormat = VertexFormats2.defaultFormat;
		initialExtendedFormat = VertexFormats2.compactFormat;
		positionUvNormalFormat = new VertexFormat();
		positionFormat = new VertexFormat();
		positionOnlyFormat = new VertexFormat();
		positionColorFormat = new VertexFormat();
		positionTexFormat = new VertexFormat();
		normalFormat = new VertexFormat();
		positionUvColorFormat = new VertexFormat();
		colorFormat = new VertexFormat();
		uvFormat = new VertexFormat();
		fullFormat = new VertexFormat();
		positionFloatElement = new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.POSITION, 3);
		// positionElement is built as a COLOR element of four UBYTE values, so adding it sets the
		// format's color offset.
		positionElement = new VertexFormatElement(0, VertexFormatElementUsage.UBYTE, VertexFormatElementType.COLOR, 4);
		uvElement = new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.UV, 2);
		// The only element with index 1, which the element constructor accepts because its type is
		// UV; addElement inserts its offset at list position 1, so a UV element with index 0 must
		// already be in the same format, as it is in each format here.
		secondUvElement = new VertexFormatElement(1, VertexFormatElementUsage.SHORT, VertexFormatElementType.UV, 2);
		// A NORMAL element; addElement stores its offset in the field read by getUvOffset and
		// hasUv.
		normalElement = new VertexFormatElement(0, VertexFormatElementUsage.BYTE, VertexFormatElementType.NORMAL, 3);
		// Its type is PADDING, not POSITION, so isPadding is false for it and addElement appends
		// it like any other element.
		paddingElement = new VertexFormatElement(0, VertexFormatElementUsage.BYTE, VertexFormatElementType.PADDING, 1);
		// positionFloatElement is the POSITION element, and addElement drops a second one with a
		// warning; each format here adds it first and only once.
		VertexFormats2.defaultFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.defaultFormat.addElement(VertexFormats2.positionElement);
		VertexFormats2.defaultFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.defaultFormat.addElement(VertexFormats2.secondUvElement);
		VertexFormats2.compactFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.compactFormat.addElement(VertexFormats2.positionElement);
		VertexFormats2.compactFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.compactFormat.addElement(VertexFormats2.normalElement);
		VertexFormats2.compactFormat.addElement(VertexFormats2.paddingElement);
		VertexFormats2.positionUvNormalFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.positionUvNormalFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.positionUvNormalFormat.addElement(VertexFormats2.normalElement);
		VertexFormats2.positionUvNormalFormat.addElement(VertexFormats2.paddingElement);
		VertexFormats2.positionFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.positionFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.positionFormat.addElement(VertexFormats2.positionElement);
		VertexFormats2.positionFormat.addElement(VertexFormats2.secondUvElement);
		VertexFormats2.positionOnlyFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.positionColorFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.positionColorFormat.addElement(VertexFormats2.positionElement);
		VertexFormats2.positionTexFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.positionTexFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.normalFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.normalFormat.addElement(VertexFormats2.normalElement);
		VertexFormats2.normalFormat.addElement(VertexFormats2.paddingElement);
		VertexFormats2.positionUvColorFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.positionUvColorFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.positionUvColorFormat.addElement(VertexFormats2.positionElement);
		VertexFormats2.colorFormat.addElement(VertexFormats2.positionFloatElement);
		// colorFormat gets the same elements in the same order as positionUvNormalFormat, so the
		// two have equal offsets and compare equal under VertexFormat.equals and hashCode.
		VertexFormats2.colorFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.colorFormat.addElement(VertexFormats2.normalElement);
		VertexFormats2.colorFormat.addElement(VertexFormats2.paddingElement);
		VertexFormats2.uvFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.uvFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.uvFormat.addElement(VertexFormats2.secondUvElement);
		VertexFormats2.uvFormat.addElement(VertexFormats2.positionElement);
		// fullFormat is the only layout with position, texture, color and normal together; as in
		// every format here that has a normal, the padding element comes right after it.
		VertexFormats2.fullFormat.addElement(VertexFormats2.positionFloatElement);
		VertexFormats2.fullFormat.addElement(VertexFormats2.uvElement);
		VertexFormats2.fullFormat.addElement(VertexFormats2.positionElement);
		VertexFormats2.fullFormat.addElement(VertexFormats2.normalElement);
		VertexFormats2.fullFormat.addElement(VertexFormats2.paddingElement);
	}

	// The names most callers use for the fixed formats and elements above.
	public static final VertexFormat POSITION = positionOnlyFormat;
	/**
	 * These initialisers run after the static block because they come later in the source, so they
	 * see the filled formats; placed above it they would read null.
	 */
	public static final VertexFormat POSITION_COLOR = positionColorFormat;
	public static final VertexFormat POSITION_TEX = positionTexFormat;
	public static final VertexFormat POSITION_TEX_COLOR = positionUvColorFormat;
	public static final VertexFormat POSITION_TEX_COLOR_NORMAL = fullFormat;
	public static final VertexFormatElement POSITION_ELEMENT = positionFloatElement;
	public static final VertexFormatElement COLOR_ELEMENT = positionElement;
	public static final VertexFormatElement TEX_ELEMENT = uvElement;
	public static final VertexFormatElement LIGHTMAP_ELEMENT = secondUvElement;
	public static final VertexFormatElement NORMAL_ELEMENT = normalElement;
	public static final VertexFormatElement PADDING_ELEMENT = paddingElement;
}
