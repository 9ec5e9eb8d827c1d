package unnamed;

/**
 * The pictures a Painting can show: the title saved with the entity, the size in model units (16
 * per block) and the top-left corner of the picture in the 256 by 256 painting texture.
 */
public enum PaintingVariant {
    DEFAULT("Plain", 16, 16, 0, 0),
    SMALL_2("Small2", 16, 16, 16, 0),
    SMALL_3("Small3", 16, 16, 32, 0),
    WIDE_1("Wide1", 32, 16, 0, 32),
    WIDE_2("Wide2", 32, 16, 32, 32),
    TALL_1("Tall1", 16, 32, 0, 64),
    LARGE_1("Large1", 64, 32, 0, 96),
    SQUARE_1("Square1", 32, 32, 0, 128);

    public final String title;
    public final int width;
    public final int height;
    public final int textureX;
    public final int textureY;

    PaintingVariant(String title, int width, int height, int textureX, int textureY) {
        this.title = title;
        this.width = width;
        this.height = height;
        this.textureX = textureX;
        this.textureY = textureY;
    }
}
