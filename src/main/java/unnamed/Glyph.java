/*
 * Holds one character's texture id and padded pixel size, which FontRenderer uses for the quad
 * size and the advance.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class Glyph {

    public char character;
    public float width, height;
    private final int textureId;
    final FontRenderer owner;

    public void bindTexture() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
    }

    public Glyph(FontRenderer owner, char character, float width, float height, int textureId) {
        this.owner = owner;
        this.character = character;
        this.width = width;
        this.height = height;
        this.textureId = textureId;
    }
}
