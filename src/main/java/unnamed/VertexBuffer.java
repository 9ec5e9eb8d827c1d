package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

/**
 * A buffer of vertices.
 */
public class VertexBuffer {
	private final VertexFormat format;
	private int bufferId;
	private int vertexCount;

	/**
	 * Constructor.
	 *
	 * @param format format of the vertices
	 */
	public VertexBuffer(VertexFormat format) {
		this.format = format;
		// The buffer id is allocated at construction, so a GL context must be current.
		bufferId = GlCompat.genBuffers();
	}

	/**
	 * Upload a new batch of vertices.
	 *
	 * @param data new vertex data
	 */
	public void upload(ByteBuffer data) {
		bind();
		// 0x88E4 is GL_STATIC_DRAW.
		GlCompat.bufferData(GlCompat.arrayBufferTarget, data, 0x88E4);
		unbind();
		// Count is bytes divided by vertex size. For example, 96 bytes of 24-byte vertices gives
		// 4, and a trailing partial vertex is dropped.
		vertexCount = data.limit() / format.getVertexSize();
	}

	/**
	 * Bind the buffer for use.
	 */
	public void bind() {
		GlCompat.bindBuffer(GlCompat.arrayBufferTarget, bufferId);
	}

	/**
	 * Delete the buffer.
	 */
	public void delete() {
		// -1 marks the buffer as deleted, so a second call does nothing.
		if (bufferId >= 0) {
			GlCompat.deleteBuffers(bufferId);
			bufferId = -1;
		}
	}

	/**
	 * Draw the buffer.
	 *
	 * @param mode drawing mode, like GL_TRIANGLES
	 */
	public void draw(int mode) {
		// Does not bind the buffer itself.
		GL11.glDrawArrays(mode, 0, vertexCount);
	}

	/**
	 * Unbind the buffer.
	 */
	public void unbind() {
		GlCompat.bindBuffer(GlCompat.arrayBufferTarget, 0);
	}
}
