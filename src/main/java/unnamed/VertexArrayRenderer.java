/*
 * Draws a filled vertex buffer with fixed-function client arrays, then always resets the buffer.
 * For each element of the buffer's format it points the matching GL array at that element's offset
 * inside the shared byte buffer, with the vertex size as stride. It then issues one draw and
 * disables the same arrays in the same order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class VertexArrayRenderer {

	public void render(VertexBuilder2 buffer) {
		if (buffer.getVertexCount() > 0) {

			VertexFormat format = buffer.getFormat();
			int stride = format.getVertexSize();

			ByteBuffer byteBuffer = buffer.getByteBuffer();

			List<VertexFormatElement> elements = format.getElements();
			for (int i = 0; i < elements.size(); i++) {

				VertexFormatElement factory = elements.get(i);
				VertexFormatElementType type = factory.getType();
				int glType = factory.getUsage().getGlType();
				int index = factory.getIndex();

				// The pointer calls take the buffer's current position as the start, so it must be
				// moved to this element's offset first.
				byteBuffer.position(format.getOffset(i));

				switch (type) {
				case POSITION:
					GL11.glVertexPointer(factory.getCount(), glType, stride, byteBuffer);
					GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
					break;

				case UV:
					// Texture-coordinate arrays belong to the active client texture unit, so the
					// element's unit is selected and the base unit restored afterwards.
					GlCompat.setClientActiveTexture(GlCompat.texture0Unit + index);

					GL11.glTexCoordPointer(factory.getCount(), glType, stride, byteBuffer);
					GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);

					GlCompat.setClientActiveTexture(GlCompat.texture0Unit);
					break;

				case COLOR:
					GL11.glColorPointer(factory.getCount(), glType, stride, byteBuffer);
					GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
					break;

				case NORMAL:
					GL11.glNormalPointer(glType, stride, byteBuffer);
					GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
					break;
				}
			}

			if (buffer.hasTextures()) {
				buffer.drawMultiTexture();
			} else {
				if (GameDisplay.isInLauncher()) {
					VertexBuilder.drawArrays(buffer.getDrawMode(), 0, buffer.getVertexCount(), buffer);
				} else {
					GL11.glDrawArrays(buffer.getDrawMode(), 0, buffer.getVertexCount());
				}
			}

			int k = elements.size();
			for (int l = 0; l < k; l++) {
				VertexFormatElement vertexformatelement = elements.get(l);
				VertexFormatElementType vertexformatelementtype = vertexformatelement.getType();
				int j = vertexformatelement.getIndex();

				switch (vertexformatelementtype) {
				case POSITION:
					GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
					break;
				case UV:
					GlCompat.setClientActiveTexture(GlCompat.texture0Unit + j);
					GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
					GlCompat.setClientActiveTexture(GlCompat.texture0Unit);
					break;
				case COLOR:
					GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
					// Drawing with a color array leaves GL's current color undefined, so the
					// cached color is reset.
					GlStateCache.resetColor();
					break;
				case NORMAL:
					GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
					break;
				default:
					break;
				}
			}
		}

		// Runs even when the buffer is empty, so the buffer is cleared either way.
		buffer.reset();
	}
}
