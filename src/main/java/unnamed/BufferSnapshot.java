/*
 * Holds a copy of a builder's vertex ints, their format and optional per-quad sprites, for a later
 * restore.
 */
package unnamed;

public class BufferSnapshot
{
	private final int[] data;
	private final VertexFormat format;
	AtlasSprite[] textures;

	public int[] getData()
	{
		return this.data;
	}

	public int getVertexCount()
	{
		// Whole vertices only: 56 ints with 7 ints per vertex give 8.
		return this.data.length / this.format.getIntegerSize();
	}

	public VertexFormat getFormat()
	{
		return this.format;
	}

	public BufferSnapshot(int[] data, VertexFormat format)
	{
		this.data = data;
		this.format = format;
	}

	public BufferSnapshot(int[] data, VertexFormat format, AtlasSprite[] textures)
	{
		this.data = data;
		this.format = format;
		this.textures = textures;
	}
}
