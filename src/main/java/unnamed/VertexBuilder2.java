/*
 * Builds vertex data in one byte buffer, read and written through int, short and float views of
 * the same memory, and can draw it with OpenGL. A caller begins with a draw mode and format,
 * writes each vertex's elements in format order through setters that each advance to the next
 * element, commits the vertex with endVertex, and ends with finishBuffer, which limits the buffer
 * to the bytes written. Quad helpers rewrite the last four committed vertices in place. While
 * per-quad sprites are tracked, sortQuads reorders quads and their sprites back to front and
 * drawMultiTexture binds each sprite and draws the quads using it. Snapshots copy out the written
 * ints and restore them later.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.BitSet;

import org.lwjgl.opengl.GL11;

public class VertexBuilder2
{
	/**
	 * The views below share this memory, so replacing it means recreating every view, as
	 * ensureSpace does.
	 */
	private ByteBuffer byteBuffer;
	public IntBuffer intBuffer;
	private ShortBuffer shortBuffer;
	public FloatBuffer floatBuffer;
	private VertexFormat format;
	/**
	 * Null turns per-quad sprite tracking off (see setSortMode); TRANSLUCENT keeps draw order in
	 * drawMultiTexture.
	 */
	private EnumBlockRenderType sortMode = null;
	/**
	 * Index into the format of the element the next setter writes; advanceElement moves it on and
	 * wraps to zero.
	 */
	private int elementIndex;
	private VertexFormatElement currentElement;
	/**
	 * Count of committed vertices; the setters write the vertex at this index, so it is also the
	 * slot being filled.
	 */
	public int vertexCount;
	private boolean colorDisabled;
	private double offsetX;
	private double offsetY;
	private double offsetZ;
	/**
	 * One sprite per quad index, filled by setTexCoord; non-null only while tracking is on, and
	 * sized by maxQuads.
	 */
	private AtlasSprite[] quadTextures = null;
	/**
	 * Keeps the last array while tracking is off, so begin and restore can reuse it instead of
	 * allocating.
	 */
	private AtlasSprite[] savedTextures = null;
	private AtlasSprite currentTexture = null;
	/**
	 * Indexed by a sprite's getLastFrame value in drawMultiTexture and regrown to the sprite count
	 * plus one.
	 */
	private boolean[] textureSeen = new boolean[256];
	public VertexBuilder debugger;
	/** The type of GL primitive we are drawing. */
	public int drawMode;

	/**
	 * Sets the color of all four vertices of the last quad.
	 */
	public void setQuadColor(float red, float green, float blue)
	{
		for (int i = 0; i < 4; ++i)
		{
			// Offsets 1 to 4 reach the last four committed vertices through vertexOffset.
			this.setVertexColor(red, green, blue, i + 1);
		}
	}

	public BufferSnapshot takeSnapshot()
	{
		// Copy exactly the written ints: rewind, cap the limit at the used size, then restore the
		// limit and leave the position after the data so later appends follow it.
		this.intBuffer.rewind();
		int size = this.getBufferSize();
		this.intBuffer.limit(size);
		int[] buf = new int[size];
		this.intBuffer.get(buf);
		this.intBuffer.limit(this.intBuffer.capacity());
		this.intBuffer.position(size);

		AtlasSprite[] textures = null;

		if (this.quadTextures != null)
		{
			// Only whole quads keep a sprite entry; 10 vertices give 2.
			int i = this.vertexCount / 4;
			textures = new AtlasSprite[i];
			System.arraycopy(this.quadTextures, 0, textures, 0, i);
		}
		BufferSnapshot s = new BufferSnapshot(buf, new VertexFormat(this.format), textures);

		return s;
	}

	public void translateLastQuad(double dx, double dy, double dz)
	{
		VertexFormat vf = this.format;
		int vertexSize = vf.getIntegerSize(); //bytes / 4

		// First int of the first of the last four vertices; with 8 vertices of 7 ints this is 28.
		int idx = (this.vertexCount - 4) * vertexSize;

		for (int i = 0; i < 4; ++i)
		{
			int idx1 = idx + i * vertexSize;
			int idx2 = idx1 + 1;
			int idx3 = idx2 + 1;

			// The first three ints of each vertex are read as float position bits, shifted by the
			// builder's offset plus the delta, and written back.
			this.intBuffer.put(idx1, Float.floatToRawIntBits((float) (this.offsetX + dx) + Float.intBitsToFloat(this.intBuffer.get(idx1))));
			this.intBuffer.put(idx2, Float.floatToRawIntBits((float) (this.offsetY + dy) + Float.intBitsToFloat(this.intBuffer.get(idx2))));
			this.intBuffer.put(idx3, Float.floatToRawIntBits((float) (this.offsetZ + dz) + Float.intBitsToFloat(this.intBuffer.get(idx3))));
		}
	}

	/**
	 * Advances the pointer to the next element, skipping padding elements.
	 */
	private void advanceElement()
	{
		// Wraps from the last element to element zero, then recurses past any padding element.
		this.elementIndex++;
		this.elementIndex %= this.format.getElementCount();
		this.currentElement = this.format.getElement(this.elementIndex);
		if (this.currentElement.getType() == VertexFormatElementType.PADDING)
		{
			this.advanceElement();
		}
	}

	public void reserveVertex()
	{
		// Makes room for one more vertex without counting it.
		this.ensureSpace(this.format.getIntegerSize());
	}

	/**
	 * Squared distance from the point to the quad's centre, the mean of its four vertex positions;
	 * vertexSize is in floats here and vertexIndex is the quad's first float.
	 */
	private static float quadDistanceSquared(FloatBuffer collection, float x, float y, float z, int vertexSize, int vertexIndex)
	{
		float x1 = collection.get(vertexIndex + 0);
		float y1 = collection.get(vertexIndex + 1);
		float z1 = collection.get(vertexIndex + 2);

		float x2 = collection.get(vertexIndex + vertexSize);
		float y2 = collection.get(vertexIndex + vertexSize + 1);
		float z2 = collection.get(vertexIndex + vertexSize + 2);

		float x3 = collection.get(vertexIndex + vertexSize * 2);
		float y3 = collection.get(vertexIndex + vertexSize * 2 + 1);
		float z3 = collection.get(vertexIndex + vertexSize * 2 + 2);

		float x4 = collection.get(vertexIndex + vertexSize * 3);
		float y4 = collection.get(vertexIndex + vertexSize * 3 + 1);
		float z4 = collection.get(vertexIndex + vertexSize * 3 + 2);

		float cx = (x1 + x2 + x3 + x4) * 0.25F - x;
		float cy = (y1 + y2 + y3 + y4) * 0.25F - y;
		float cz = (z1 + z2 + z3 + z4) * 0.25F - z;

		return cx * cx + cy * cy + cz * cz;
	}

	private void setColorInt(int color, int offset)
	{
		// Unpacks the packed color's bytes for setRawColor, which puts bits 16 to 23 into the low
		// byte: on little-endian 0xFF112233 is stored as 0xFF332211.
		int v = this.vertexOffset(offset);
		int blue = color >> 16 & 255;
		int green = color >> 8 & 255;
		int red = color & 255;
		int alpha = color >> 24 & 255;

		this.setRawColor(v, blue, green, red, alpha);
	}

	public int getDrawMode()
	{
		return this.drawMode;
	}

	public void finishBuffer()
	{
		// Each finishBuffer must follow a begin; a second call without one throws.
		if (!this.building)
		{
			throw new IllegalStateException(StringTable3.strings[0x9b1 & 0x4490]);
		}
		else
		{
			this.building = false;
			// Expose only the written bytes to readers: 8 vertices of 7 ints give a limit of 224.
			byteBuffer.position(0);
			byteBuffer.limit(this.getBufferSize() << 2);
		}
	}

	/**
	 * Binds the sprite's texture and draws the runs of quads that use it, starting at the given quad.
	 * Returns the first quad after that start which uses another sprite.
	 */
	private int drawTextureRun(AtlasSprite currentTexture, int firstVertexIndex)
	{
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture.glTextureId);

		// Set to the first quad that ends a run of this sprite; the caller resumes from it.
		int firstUnknownQuad = -1;
		int startI = -1;

		// The loop walks quad indices from firstVertexIndex, drawing each run of consecutive quads
		// with this sprite once a different sprite ends it.
		for (int i = firstVertexIndex, length = this.vertexCount / 4; i < length; ++i)
		{
			if (this.quadTextures[i] == currentTexture)
			{
				if (startI < 0)
				{
					startI = i;
				}
			}
			else
			{
				if (startI >= 0)
				{
					this.drawRange(startI, i);

					// translucent quads keep their order, so only the first run is drawn
					if (this.sortMode == EnumBlockRenderType.TRANSLUCENT)
					{
						return i;
					}

					startI = -1;

					if (firstUnknownQuad < 0)
					{
						firstUnknownQuad = i;
					}
				}
			}
		}

		// A run reaching the last quad is drawn here.
		if (startI >= 0)
		{
			this.drawRange(startI, this.vertexCount / 4);
		}

		if (firstUnknownQuad < 0)
		{
			firstUnknownQuad = this.vertexCount / 4;
		}

		// Example with sprites A,B,A,A,C starting at 0 for A: quads 0 and 2 to 3 are drawn and 1
		// is returned; if no run is ended by another sprite, the quad count is returned.
		return firstUnknownQuad;
	}

	/**
	 * Multiplies the color of a vertex of the last quad by the given factors.
	 */
	public void shadeVertexColor(float r, float g, float b, int offset)
	{
		// Int index of the color of the vertex offset back from the end; 1 means the last
		// committed vertex.
		int v = this.vertexOffset(offset);
		// When color is disabled this value is written as is, setting every bit of the slot.
		int i = -1;

		if (!this.colorDisabled)
		{
			int color = this.intBuffer.get(v);

			// The channel bytes sit at opposite ends of the int depending on byte order; both
			// branches scale three bytes and keep the fourth.
			if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN)
			{
				i = (int) ((float) (color & 255) * r);
				int g1 = (int) ((float) (color >> 8 & 255) * g);
				int b1 = (int) ((float) (color >> 16 & 255) * b);
				i = i | g1 << 8;
				i = i | b1 << 16;
				// -16777216 masks the top byte, which is kept unscaled.
				i = i | color & -16777216;
			}
			else
			{
				i = (int) ((float) (color >> 24 & 255) * r);
				int g2 = (int) ((float) (color >> 16 & 255) * g);
				int b2 = (int) ((float) (color >> 8 & 255) * b);
				i = i << 24;
				i = i | g2 << 16;
				i = i | b2 << 8;
				i = i | color & 255;
			}
		}

		this.intBuffer.put(v, i);
	}

	/**
	 * Sorts the quads from farthest to nearest relative to the given point.
	 */
	public void sortQuads(float x, float y, float z)
	{
		int quadCount = this.vertexCount / 4;
		float[] quadDistances = new float[quadCount];

		for (int i = 0; i < quadCount; ++i)
		{
			// i times the vertex size in bytes equals the quad's first float, since a quad has
			// four vertices and a float four bytes: with 28-byte vertices quad 2 starts at float
			// 56. The point is shifted by the offset, like the stored positions.
			quadDistances[i] = quadDistanceSquared(this.floatBuffer, (float) (x + this.offsetX), (float) (y + this.offsetY), (float) (z + this.offsetZ), this.format.getIntegerSize(), i * this.format.getVertexSize());
		}

		Integer[] indices = new Integer[quadCount];

		for (int i = 0; i < indices.length; ++i)
		{
			indices[i] = i;
		}

		// The sorted array lists old quad numbers from farthest to nearest; new slot p takes old
		// quad indices[p].
		Arrays.sort(indices, new DistanceComparator(this, quadDistances));

		// apply the permutation in place, one cycle at a time

		BitSet completed = new BitSet();
		// vs is the vertex size in bytes, which also equals the ints in one quad of four vertices.
		int vs = this.format.getVertexSize();
		int[] temp = new int[vs];

		// nextClearBit skips slots already filled by an earlier cycle.
		for (int i = 0; (i = completed.nextClearBit(i)) < indices.length; ++i)
		{
			int value = indices[i];

			if (value != i)
			{
				// Save the quad the cycle's start slot will receive, because that quad's own slot
				// is overwritten first.
				this.intBuffer.limit(value * vs + vs);
				this.intBuffer.position(value * vs);
				this.intBuffer.get(temp);

				int currentIndex = value;
				int value1 = indices[value];

				// Each slot takes the quad at indices of that slot, read before that slot is
				// itself overwritten; with indices [2,0,1], slot 2 gets quad 1, slot 1 gets quad
				// 0, and slot 0 gets the saved quad 2.
				while (currentIndex != i)
				{
					this.intBuffer.limit(value1 * vs + vs);
					this.intBuffer.position(value1 * vs);
					// The slice covers just the source quad, so the relative put copies exactly vs
					// ints.
					IntBuffer b = this.intBuffer.slice();

					this.intBuffer.limit(currentIndex * vs + vs);
					this.intBuffer.position(currentIndex * vs);
					this.intBuffer.put(b);

					completed.set(currentIndex);
					currentIndex = value1;
					value1 = indices[value1];
				}

				this.intBuffer.limit(i * vs + vs);
				this.intBuffer.position(i * vs);
				this.intBuffer.put(temp);
			}

			completed.set(i);
		}

		// Restore the full limit and put the position back after the written data.
		this.intBuffer.limit(this.intBuffer.capacity());
		this.intBuffer.position(this.getBufferSize());

		if (this.quadTextures != null)
		{
			// reorder the quad textures the same way
			AtlasSprite[] textures = new AtlasSprite[this.vertexCount / 4];

			for (int i = 0; i < indices.length; ++i)
			{
				int value = indices[i];
				textures[i] = this.quadTextures[value];
			}

			System.arraycopy(textures, 0, this.quadTextures, 0, textures.length);
		}
	}

	public void setQuadTexture(AtlasSprite texture)
	{
		if (this.quadTextures != null)
		{
			int quadCount = this.vertexCount / 4;
			// Needs at least one committed quad; the sprite goes to the last one.
			this.quadTextures[quadCount - 1] = texture;
		}
	}

	public void setOffset(double x, double y, double z)
	{
		// Added to every position written by setVertexPosition and to the point passed to
		// sortQuads.
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
	}

	/**
	 * Clear the buffer in preparation for new rendering
	 */
	public void reset()
	{
		// Buffer contents, format and sprite arrays are kept; only counters and the current sprite
		// are cleared.
		this.vertexCount = 0;
		this.currentElement = null;
		this.elementIndex = 0;
		this.currentTexture = null;
	}

	public void appendRaw(int[] rawBuffer)
	{
		// Launcher hooks run before and after the copy when isInLauncher holds.
		if (GameDisplay.isInLauncher())
		{
			VertexBuilder.fillStack(this, rawBuffer);
		}

		this.ensureSpace(rawBuffer.length);
		// Append after the counted vertices, whatever the position was.
		this.intBuffer.position(this.getBufferSize());
		this.intBuffer.put(rawBuffer);
		// Ints short of a whole vertex are not counted; 56 ints of 7-int vertices add 8.
		this.vertexCount += rawBuffer.length / this.format.getIntegerSize();

		if (GameDisplay.isInLauncher())
		{
			VertexBuilder.updateStackValue(this);
		}
	}

	public VertexBuilder2 setColor(int red, int green, int blue, int alpha)
	{
		// Returns without writing or moving the element pointer.
		if (this.colorDisabled)
		{
			return this;
		}
		else
		{
			// Byte index of the current element in the vertex being filled; absolute puts leave
			// every buffer position unchanged.
			int idx = this.vertexCount * this.format.getVertexSize() + this.format.getOffset(this.elementIndex);

			switch (this.currentElement.getUsage())
			{
				case FLOAT:
					// Float colors are normalized, so 255 becomes 1.0.
					this.byteBuffer.putFloat(idx, (float) red / 255.0F);
					this.byteBuffer.putFloat(idx + 4, (float) green / 255.0F);
					this.byteBuffer.putFloat(idx + 8, (float) blue / 255.0F);
					this.byteBuffer.putFloat(idx + 12, (float) alpha / 255.0F);
					break;
				case UINT:
				case INT:
					this.byteBuffer.putFloat(idx, (float) red);
					this.byteBuffer.putFloat(idx + 4, (float) green);
					this.byteBuffer.putFloat(idx + 8, (float) blue);
					this.byteBuffer.putFloat(idx + 12, (float) alpha);
					break;
				case USHORT:
				case SHORT:
					this.byteBuffer.putShort(idx, (short) red);
					this.byteBuffer.putShort(idx + 2, (short) green);
					this.byteBuffer.putShort(idx + 4, (short) blue);
					this.byteBuffer.putShort(idx + 6, (short) alpha);
					break;
				case UBYTE:
				case BYTE:
					// Big-endian platforms get the four bytes in reverse order.
					if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN)
					{
						this.byteBuffer.put(idx, (byte) red);
						this.byteBuffer.put(idx + 1, (byte) green);
						this.byteBuffer.put(idx + 2, (byte) blue);
						this.byteBuffer.put(idx + 3, (byte) alpha);
					}
					else
					{
						this.byteBuffer.put(idx, (byte) alpha);
						this.byteBuffer.put(idx + 1, (byte) blue);
						this.byteBuffer.put(idx + 2, (byte) green);
						this.byteBuffer.put(idx + 3, (byte) red);
					}
					break;
				default:
					break;
			}

			this.advanceElement();
			return this;
		}
	}

	public VertexBuilder2 setTexCoordRaw(int u, int v)
	{
		// u and v are stored without any sprite conversion; the short and byte cases store v
		// first.
		int idx = this.vertexCount * this.format.getVertexSize() + this.format.getOffset(this.elementIndex);

		switch (this.currentElement.getUsage())
		{
			case FLOAT:
				this.byteBuffer.putFloat(idx, (float) u);
				this.byteBuffer.putFloat(idx + 4, (float) v);
				break;
			case UINT:
			case INT:
				this.byteBuffer.putInt(idx, u);
				this.byteBuffer.putInt(idx + 4, v);
				break;
			case USHORT:
			case SHORT:
				this.byteBuffer.putShort(idx, (short) v);
				this.byteBuffer.putShort(idx + 2, (short) u);
				break;
			case UBYTE:
			case BYTE:
				this.byteBuffer.put(idx, (byte) v);
				this.byteBuffer.put(idx + 1, (byte) u);
			default:
				break;
		}

		this.advanceElement();
		return this;
	}

	public VertexBuilder2 setColorFloat(float red, float green, float blue, float alpha)
	{
		// Channels are scaled by 255 and truncated: 0.5 gives 127.
		return this.setColor((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
	}

	public void setLastQuadColors(int blue, int green, int red, int alpha)
	{
		// Int index of element 1 in the first of the last four vertices; each argument then goes
		// to one of those vertices in order.
		int idx = (this.vertexCount - 4) * this.format.getIntegerSize() + this.format.getElementOffset(1) / 4;
		int vs = this.format.getVertexSize() >> 2;

		this.intBuffer.put(idx, blue);
		this.intBuffer.put(idx + vs, green);
		this.intBuffer.put(idx + vs * 2, red);
		this.intBuffer.put(idx + vs * 3, alpha);
	}

	public void beginVertex()
	{
		// Commits the vertex just written and makes room for the next; the setters then write at
		// the new count.
		++this.vertexCount;

		ensureSpace(this.format.getIntegerSize());
		// The element pointer restarts at the first element for the next vertex.
		this.elementIndex = 0;
		this.currentElement = this.format.getElement(this.elementIndex);

		if (GameDisplay.isInLauncher())
		{
			VertexBuilder.writeStackValue(this);
		}
	}

	public int vertexOffset(int offset)
	{
		// Example: 8 vertices of 28 bytes, color at byte 12, offset 1 give ((8-1)*28+12)/4 = 52.
		return ((this.vertexCount - offset) * this.format.getVertexSize() + this.format.getColorOffset()) / 4;
	}

	/**
	 * Set by begin and cleared by finishBuffer; each throws if called out of turn.
	 */
	private boolean building;

	public boolean hasTextures()
	{
		return this.quadTextures != null;
	}

	public boolean isColorDisabled()
	{
		return this.colorDisabled;
	}

	public VertexFormat getFormat()
	{
		return this.format;
	}

	public VertexBuilder2(int bufferSize)
	{
		if (GameDisplay.isInLauncher())
		{
			// bufferSize counts ints, so the byte buffer is four times larger; in the launcher it
			// is doubled first.
			bufferSize *= 2;
		}

		this.byteBuffer = GlUtil.createByteBuffer(bufferSize * 4);
		this.intBuffer = this.byteBuffer.asIntBuffer();
		this.shortBuffer = this.byteBuffer.asShortBuffer();
		this.floatBuffer = this.byteBuffer.asFloatBuffer();

		VertexBuilder.createDebugger(this);
	}

	public void setQuadColorInt(int color)
	{
		for (int i = 0; i < 4; ++i)
		{
			// Offsets 1 to 4 cover the last four vertices.
			this.setColorInt(color, i + 1);
		}
	}

	public void setVertexColor(float red, float green, float blue, int offset)
	{
		// Each channel is scaled by 255 and clamped to 0..255; alpha is written as 255.
		this.setRawColor(this.vertexOffset(offset), MathHelper.clamp((int) (red * 255.0F), 0, 255), MathHelper.clamp((int) (green * 255.0F), 0, 255), MathHelper.clamp((int) (blue * 255.0F), 0, 255), 255);
	}

	public void disableColor()
	{
		this.colorDisabled = true;
	}

	public VertexBuilder2 setNormal(float x, float y, float z)
	{
		int idx = this.vertexCount * this.format.getVertexSize() + this.format.getOffset(this.elementIndex);

		switch (this.currentElement.getUsage())
		{
			case FLOAT:
				this.byteBuffer.putFloat(idx, x);
				this.byteBuffer.putFloat(idx + 4, y);
				this.byteBuffer.putFloat(idx + 8, z);
				break;
			case UINT:
			case INT:
				this.byteBuffer.putInt(idx, (int) x);
				this.byteBuffer.putInt(idx + 4, (int) y);
				this.byteBuffer.putInt(idx + 8, (int) z);
				break;
			case USHORT:
			case SHORT:
				// Short normals scale by 32767 and byte normals by 127; -1.0 as a byte becomes
				// -127 & 255 = 129.
				this.byteBuffer.putShort(idx, (short) ((int) (x * 32767.0F) & '\uffff'));
				this.byteBuffer.putShort(idx + 2, (short) ((int) (y * 32767.0F) & '\uffff'));
				this.byteBuffer.putShort(idx + 4, (short) ((int) (z * 32767.0F) & '\uffff'));
				break;
			case UBYTE:
			case BYTE:
				this.byteBuffer.put(idx, (byte) ((int) (x * 127.0F) & 255));
				this.byteBuffer.put(idx + 1, (byte) ((int) (y * 127.0F) & 255));
				this.byteBuffer.put(idx + 2, (byte) ((int) (z * 127.0F) & 255));
			default:
				break;
		}

		this.advanceElement();
		return this;
	}

	public VertexBuilder2 setTexCoord(double u, double v)
	{
		if (this.currentTexture != null && this.quadTextures != null)
		{
			// With a current sprite, u and v are converted by the sprite, which is recorded for
			// the quad holding this vertex (vertex 9 is in quad 2).
			u = this.currentTexture.toPixelU((float) u);
			v = this.currentTexture.toPixelV((float) v);
			this.quadTextures[this.vertexCount / 4] = this.currentTexture;
		}

		int idx = this.vertexCount * this.format.getVertexSize() + this.format.getOffset(this.elementIndex);

		switch (this.currentElement.getUsage())
		{
			case FLOAT:
				this.byteBuffer.putFloat(idx, (float) u);
				this.byteBuffer.putFloat(idx + 4, (float) v);
				break;
			case UINT:
			case INT:
				this.byteBuffer.putInt(idx, (int) u);
				this.byteBuffer.putInt(idx + 4, (int) v);
				break;
			case USHORT:
			case SHORT:
				// The short and byte cases store v before u.
				this.byteBuffer.putShort(idx, (short) ((int) v));
				this.byteBuffer.putShort(idx + 2, (short) ((int) u));
				break;
			case UBYTE:
			case BYTE:
				this.byteBuffer.put(idx, (byte) ((int) v));
				this.byteBuffer.put(idx + 1, (byte) ((int) u));
				break;
			default:
				break;
		}

		this.advanceElement();
		return this;
	}

	public VertexBuilder2 setVertexPosition(double x, double y, double z)
	{
		if (GameDisplay.isInLauncher())
		{
			VertexBuilder.initIfFirstVertex(this);
		}

		int idx = this.vertexCount * this.format.getVertexSize() + this.format.getOffset(this.elementIndex);

		switch (this.currentElement.getUsage())
		{
			case FLOAT:
				// The builder offset is added before storing, for every usage.
				this.byteBuffer.putFloat(idx, (float) (x + this.offsetX));
				this.byteBuffer.putFloat(idx + 4, (float) (y + this.offsetY));
				this.byteBuffer.putFloat(idx + 8, (float) (z + this.offsetZ));
				break;
			case UINT:
			case INT:
				// Int usage still stores float bit patterns.
				this.byteBuffer.putInt(idx, Float.floatToRawIntBits((float) (x + this.offsetX)));
				this.byteBuffer.putInt(idx + 4, Float.floatToRawIntBits((float) (y + this.offsetY)));
				this.byteBuffer.putInt(idx + 8, Float.floatToRawIntBits((float) (z + this.offsetZ)));
				break;
			case USHORT:
			case SHORT:
				this.byteBuffer.putShort(idx, (short) (int) (x + this.offsetX));
				this.byteBuffer.putShort(idx + 2, (short) (int) (y + this.offsetY));
				this.byteBuffer.putShort(idx + 4, (short) (int) (z + this.offsetZ));
				break;
			case UBYTE:
			case BYTE:
				this.byteBuffer.put(idx, (byte) (int) (x + this.offsetX));
				this.byteBuffer.put(idx + 1, (byte) (int) (y + this.offsetY));
				this.byteBuffer.put(idx + 2, (byte) (int) (z + this.offsetZ));
			default:
				break;
		}

		this.advanceElement();
		return this;
	}

	public int getBufferSize()
	{
		// Ints written so far: 8 vertices of 7 ints give 56.
		return this.vertexCount * this.format.getIntegerSize();
	}

	/**
	 * Draws the quads grouped by texture; quads using the overlay sprite are drawn last.
	 */
	public void drawMultiTexture()
	{
		if (this.quadTextures != null)
		{
			// textureSeen must cover every index getLastFrame can return, up to the sprite count.
			int spriteCount = GameDisplay.getGame().getTextureMap().getNextSpriteIndex();

			if (this.textureSeen.length <= spriteCount)
			{
				this.textureSeen = new boolean[spriteCount + 1];
			}

			Arrays.fill(this.textureSeen, false);
			int firstOverlayQuad = -1;
			int quadCount = this.vertexCount / 4;

			for (int i = 0; i < quadCount; ++i)
			{
				AtlasSprite texture = this.quadTextures[i];

				if (texture != null)
				{
					int index = texture.getLastFrame();

					if (!this.textureSeen[index])
					{
						// Quads using the overlay sprite are only noted here and drawn after all
						// others.
						if (texture == TextureUtil.hudTextureN)
						{
							if (firstOverlayQuad < 0)
							{
								firstOverlayQuad = i;
							}
						}
						else
						{
							// The run call draws this sprite's quads from i on; the loop resumes
							// at the quad it returns, since ++i follows.
							i = this.drawTextureRun(texture, i) - 1;

							// Marking the sprite seen skips its later quads, already drawn;
							// translucent mode draws only the first run, so later runs are drawn
							// when reached, keeping back-to-front order.
							if (this.sortMode != EnumBlockRenderType.TRANSLUCENT)
							{
								this.textureSeen[index] = true;
							}
						}
					}
				}
			}

			if (firstOverlayQuad >= 0)
			{
				// Draws every overlay run from the first one, or only the first run when
				// translucent.
				this.drawTextureRun(TextureUtil.hudTextureN, firstOverlayQuad);
			}
		}
	}

	/**
	 * Writes the same packed normal to all four vertices of the last quad.
	 */
	public void setQuadNormal(float x, float y, float z)
	{
		// Each axis is scaled by 127 into one byte, x lowest: (0, 1, 0) packs to 127 << 8 = 32512.
		int packed = (byte) (int) (x * 127.0F) & 255 | ((byte) (int) (y * 127.0F) & 255) << 8 | ((byte) (int) (z * 127.0F) & 255) << 16;
		int vs = this.format.getVertexSize() >> 2;
		// The same int slot, at the format's UV offset, of each of the last four vertices.
		int idx = (this.vertexCount - 4) * vs + this.format.getUvOffset() / 4;

		this.intBuffer.put(idx, packed);
		this.intBuffer.put(idx + vs, packed);
		this.intBuffer.put(idx + vs * 2, packed);
		this.intBuffer.put(idx + vs * 3, packed);
	}

	/** The item renderer's name for setQuadNormal. */
	public void putNormal(float x, float y, float z)
	{
		this.setQuadNormal(x, y, z);
	}

	public void begin(int drawMode, VertexFormat format)
	{
		if (this.building)
		{
			// begin must not be called again before finishBuffer.
			throw new IllegalStateException(StringTable3.strings[~0x1d40 & 0xc8f]);
		}

		this.building = true;
		// reset zeroes elementIndex, so the first element of the new format becomes current.
		this.reset();
		this.drawMode = drawMode;
		this.format = format;
		this.currentElement = format.getElement(this.elementIndex);
		this.colorDisabled = false;
		// Undo finishBuffer's limit so writes can use the whole capacity.
		this.byteBuffer.limit(this.byteBuffer.capacity());

		if (GameDisplay.isInLauncher())
		{
			VertexBuilder.configure(this);
		}

		// Sprites are tracked only in multi-texture mode with a sort mode set; the parked array is
		// reused when big enough, else one is allocated for maxQuads.
		if (GameDisplay.isMultiTexture())
		{
			if (this.sortMode != null)
			{
				if (this.quadTextures == null)
				{
					this.quadTextures = this.savedTextures;
				}

				if (this.quadTextures == null || this.quadTextures.length < this.maxQuads())
				{
					this.quadTextures = new AtlasSprite[this.maxQuads()];
				}
			}
		}
		else
		{
			// Otherwise the array is parked in savedTextures and tracking turns off.
			if (this.quadTextures != null)
			{
				this.savedTextures = this.quadTextures;
			}

			this.quadTextures = null;
		}
	}

	/**
	 * Resizes the internal byte buffer.
	 */
	private void ensureSpace(int size)
	{
		if (GameDisplay.isInLauncher())
		{
			// Launcher mode asks for twice the room.
			size *= 2;
		}

		// Compares against the ints remaining after the int view's current position.
		if (size > this.intBuffer.remaining())
		{
			int chunkSize = 2097152;

			// Keeps the old capacity's remainder modulo 2 MiB and grows in whole 2 MiB chunks past
			// the bytes needed: a 1,000,000-byte buffer needing 1,000,112 bytes becomes 3,097,152.
			int newCapacity = this.byteBuffer.capacity() % chunkSize + (((this.intBuffer.position() + size) * 4 - this.byteBuffer.capacity() % chunkSize) / chunkSize + 1) * chunkSize;

			int bufPos = this.intBuffer.position();
			ByteBuffer newBuffer = GlUtil.createByteBuffer(newCapacity);
			// Copies the old bytes from the start up to its limit into the new buffer.
			this.byteBuffer.position(0);
			newBuffer.put(this.byteBuffer);
			newBuffer.rewind();
			this.byteBuffer = newBuffer;
			// The old views refer to the old memory, so each is recreated and given back its
			// position; the short view's position is doubled because a short is half an int.
			this.floatBuffer = this.byteBuffer.asFloatBuffer();
			this.intBuffer = this.byteBuffer.asIntBuffer();
			this.intBuffer.position(bufPos);
			this.shortBuffer = this.byteBuffer.asShortBuffer();
			this.shortBuffer.position(bufPos << 1);

			// The sprite array is regrown to the new maxQuads and the parked array dropped.
			if (this.quadTextures != null)
			{
				AtlasSprite[] textures = this.quadTextures;
				this.quadTextures = new AtlasSprite[this.maxQuads()];
				System.arraycopy(textures, 0, this.quadTextures, 0, Math.min(textures.length, this.quadTextures.length));
				this.savedTextures = null;
			}
		}
	}

	public void setRawColor(int idx, int blue, int green, int red, int alpha)
	{
		// On little-endian platforms the blue argument lands in the low byte and alpha in the high
		// byte; the other branch reverses the int.
		if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN)
		{
			this.intBuffer.put(idx, alpha << 24 | red << 16 | green << 8 | blue);
		}
		else
		{
			this.intBuffer.put(idx, blue << 24 | green << 16 | red << 8 | alpha);
		}
	}

	public void restore(BufferSnapshot snapshot)
	{
		// Clearing puts the int view at position 0, so ensureSpace measures room from the start.
		this.intBuffer.clear();
		this.ensureSpace(snapshot.getData().length);
		this.intBuffer.put(snapshot.getData());
		// The count comes from the snapshot's own format.
		this.vertexCount = snapshot.getVertexCount();
		this.format = new VertexFormat(snapshot.getFormat());

		// Sprite tracking follows the snapshot: on when it carries sprites, reusing or allocating
		// the array as begin does, and off otherwise.
		if (snapshot.textures != null)
		{
			if (this.quadTextures == null)
			{
				this.quadTextures = this.savedTextures;
			}

			if (this.quadTextures == null || this.quadTextures.length < this.maxQuads())
			{
				this.quadTextures = new AtlasSprite[this.maxQuads()];
			}

			AtlasSprite[] snapshotTextures = snapshot.textures;
			System.arraycopy(snapshotTextures, 0, this.quadTextures, 0, snapshotTextures.length);
		}
		else
		{
			if (this.quadTextures != null)
			{
				this.savedTextures = this.quadTextures;
			}

			this.quadTextures = null;
		}
	}

	private int maxQuads()
	{
		// Whole vertices that fit in the buffer, which bounds the quad count from above: 524,288
		// ints of 7-int vertices give 74,898.
		return this.intBuffer.capacity() * 4 / (this.format.getIntegerSize() * 4);
	}

	private void drawRange(int firstI, int e)
	{
		// e is exclusive; quads 2 to 5 draw 12 vertices from vertex 8.
		int i = e - firstI;

		if (i > 0)
		{
			GL11.glDrawArrays(this.drawMode, firstI * 4, i * 4);
		}
	}

	public int getVertexCount()
	{
		return this.vertexCount;
	}

	public void setTexture(AtlasSprite texture)
	{
		// Ignored unless sprite tracking is on.
		if (this.quadTextures != null)
		{
			this.currentTexture = texture;
		}
	}

	public ByteBuffer getByteBuffer()
	{
		return this.byteBuffer;
	}

	// Shorter names some callers use for the setters above.
	public VertexBuilder2 pos(double x, double y, double z)
	{
		return this.setVertexPosition(x, y, z);
	}

	public VertexBuilder2 tex(double u, double v)
	{
		return this.setTexCoord(u, v);
	}

	public VertexBuilder2 color(int red, int green, int blue, int alpha)
	{
		return this.setColor(red, green, blue, alpha);
	}

	public VertexBuilder2 color(float red, float green, float blue, float alpha)
	{
		return this.setColorFloat(red, green, blue, alpha);
	}

	public void endVertex()
	{
		// endVertex and beginVertex are the same step.
		this.beginVertex();
	}

	public void setSortMode(EnumBlockRenderType sortMode)
	{
		this.sortMode = sortMode;

		// Clearing the sort mode parks the sprite array and stops tracking; a non-null mode takes
		// effect at the next begin.
		if (sortMode == null)
		{
			if (this.quadTextures != null)
			{
				this.savedTextures = this.quadTextures;
			}

			this.quadTextures = null;
			this.currentTexture = null;
		}
	}
}
