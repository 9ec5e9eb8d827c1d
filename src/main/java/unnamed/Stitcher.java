package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Packs the sprites of an atlas into rows, tallest first, widening the atlas until all rows fit
 * under the height limit. Each sprite takes a cell whose sides are rounded up to a multiple of
 * 1 << mipmapLevel, so every mipmap level stays aligned.
 */
public class Stitcher {
    private final int maxWidth;
    private final int maxHeight;
    private final boolean forcePowerOf2;
    private final int alignment;
    private final List<AtlasSprite> sprites = new ArrayList<AtlasSprite>();
    private int[] placedX = new int[0];
    private int[] placedY = new int[0];
    private int width;
    private int height;

    public Stitcher(int maxWidth, int maxHeight, boolean forcePowerOf2, int maxTileDimension, int mipmapLevel) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.forcePowerOf2 = forcePowerOf2;
        this.alignment = 1 << mipmapLevel;
    }

    public void addSprite(AtlasSprite sprite) {
        this.sprites.add(sprite);
    }

    private int align(int size) {
        return (size + this.alignment - 1) / this.alignment * this.alignment;
    }

    private int fitSize(int size) {
        return this.forcePowerOf2 ? MathHelper.roundUpToPowerOfTwo(size) : size;
    }

    /**
     * Throws IllegalStateException, naming the widest sprite, when no width up to the limit fits.
     */
    public void stitch() {
        Collections.sort(this.sprites, new Comparator<AtlasSprite>() {
            @Override
            public int compare(AtlasSprite a, AtlasSprite b) {
                int byHeight = Integer.compare(b.getHeight(), a.getHeight());
                return byHeight != 0 ? byHeight : Integer.compare(b.getWidth(), a.getWidth());
            }
        });
        int widest = this.alignment;
        AtlasSprite widestSprite = null;
        for (AtlasSprite sprite : this.sprites) {
            if (this.align(sprite.getWidth()) >= widest) {
                widest = this.align(sprite.getWidth());
                widestSprite = sprite;
            }
        }
        for (int tryWidth = this.fitSize(widest); tryWidth <= this.maxWidth; tryWidth *= 2) {
            if (this.pack(tryWidth)) {
                return;
            }
        }
        throw new IllegalStateException(widestSprite == null ? null : widestSprite.getName());
    }

    private boolean pack(int rowWidth) {
        int[] xs = new int[this.sprites.size()];
        int[] ys = new int[this.sprites.size()];
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < this.sprites.size(); ++i) {
            AtlasSprite sprite = this.sprites.get(i);
            int w = this.align(sprite.getWidth());
            int h = this.align(sprite.getHeight());
            if (w > rowWidth) {
                return false;
            }
            if (x + w > rowWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            xs[i] = x;
            ys[i] = y;
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        int usedHeight = this.fitSize(Math.max(y + rowHeight, 1));
        if (usedHeight > this.maxHeight) {
            return false;
        }
        this.placedX = xs;
        this.placedY = ys;
        this.width = rowWidth;
        this.height = usedHeight;
        return true;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Gives each sprite its place in the finished atlas.
     */
    public List<AtlasSprite> getSprites() {
        for (int i = 0; i < this.sprites.size(); ++i) {
            this.sprites.get(i).setFrameBounds(this.width, this.height, this.placedX[i], this.placedY[i], false);
        }
        return this.sprites;
    }
}
