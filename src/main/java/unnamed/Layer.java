package unnamed;

/**
 * One layer of a flat preset: a block with metadata repeated over a number of heights, starting
 * at an offset that WorldPresetSpec.recalcOffsets assigns.
 */
public class Layer {
	private final Block block;
	private final int meta;
	private final int height;
	private int offset;

	public Layer(int height, Block block) {
		this(3, height, block, 0);
	}

	/**
	 * The format is the one the layer was parsed from. toString always writes the name-based
	 * form of format 3, which is the format WorldPresetSpec.toString states.
	 */
	public Layer(int format, int height, Block block, int meta) {
		this.height = height;
		this.block = block;
		this.meta = meta;
	}

	public int getHeight() {
		return height;
	}

	public int getThickness() {
		return height;
	}

	public int getLayerCount() {
		return height;
	}

	public BlockState2 getBlockState() {
		return block.getStateFromMeta(meta);
	}

	public int getMinY() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	// Written in the form WorldPresetSpec.parseLayer reads for format 3, the count before a plain
	// star; a count of one and metadata 0 are left out, as the parser defaults both.
	@Override
	public String toString() {
		String s = String.valueOf(Block.registry.getNameForObject(block));
		if (meta > 0) {
			s = s + StringTableQ.strings[0x21da & ~0x7c25] + meta;
		}
		if (height != 1) {
			s = height + StringTableQ.strings[44] + s;
		}
		return s;
	}
}
