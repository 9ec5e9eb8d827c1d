package unnamed;

/**
 * Where each state of the 20x20 checkbox lies in the button texture: one row per checked state
 * below the three button rows, one 20-wide column per normal, hovered and disabled look.
 */
public enum CheckboxTexture {
    CHECKED(0, 106),
    CHECKED_HOVERED(20, 106),
    CHECKED_DISABLED(40, 106),
    UNCHECKED(0, 126),
    UNCHECKED_HOVERED(20, 126),
    UNCHECKED_DISABLED(40, 126);

    private final int textureX;
    private final int textureY;

    CheckboxTexture(int textureX, int textureY) {
        this.textureX = textureX;
        this.textureY = textureY;
    }

    public int getTextureX() {
        return this.textureX;
    }

    public int getTextureY() {
        return this.textureY;
    }
}
