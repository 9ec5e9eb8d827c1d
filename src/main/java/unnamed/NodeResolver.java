/*
 * Builds a flat generated model from a node's layered textures. For each layer it makes a thin
 * slab between z 7.5 and 8.5 with front and back faces, plus one narrow strip for each run of edge
 * pixels where an opaque pixel borders a transparent one. generateModel walks the layer keys, and
 * buildLayerElements adds the slab and calls buildFaceElements. buildFaceElements gets its spans
 * from collectSpans, which scans the pixels and lets addEdgeIfVisible feed addOrExtendSpan. All
 * pixel coordinates are mapped into the 0 to 16 model space.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class NodeResolver {
    /**
     * Order matters: a key's position in this list becomes the layer index passed to its faces.
     */
    public static final List<String> layerKeys = Lists.newArrayList(
        new String[]{StringTable5.strings[0x13cb & 0x7d3], StringTable5.strings[0x13ee & 0x27d4],
            StringTable5.strings[0xfc5 & 0x13e7], StringTable5.strings[0xbc6 & 0x3f6], StringTable5.strings[~0x3c38 & 0xbc7]});

    /**
     * The same list instance as layerKeys, not a copy.
     */
    public static final List<String> textureKeys = layerKeys;

    // Pixels outside the sprite count as transparent.
    private boolean isTransparent(int[] data, int x, int y, int width, int height) {
        // Alpha is the top byte, and the mask after the shift undoes sign extension. For example,
        // 0xFF000000 gives 255 (opaque) and 0x00FFFFFF gives 0 (transparent).
        return x < 0 || y < 0 || x >= width || y >= height || (data[y * width + x] >> 24 & 255) == 0;
    }

    public ModelNode resolve(TextureAtlas atlas, ModelNode node) {
        return this.generateModel(atlas, node);
    }

    /**
     * Layers must be contiguous: the loop stops at the first key the node lacks, so a texture on
     * layer 2 is ignored when layer 1 is missing. With no usable first layer, the result is null.
     */
    public ModelNode generateModel(TextureAtlas atlas, ModelNode node) {
        Map<String, String> map = Maps.<String, String>newHashMap();
        List<BlockPart> list = Lists.<BlockPart>newArrayList();

        for (int i = 0; i < layerKeys.size(); ++i) {
            final String name = layerKeys.get(i);

            if (!node.hasTexture(name)) {
                break;
            }

            final String texture = node.getTexture(name);
            map.put(name, texture);
            // The texture string is parsed as a ResourceLocation and printed back before the atlas
            // lookup.
            list.addAll(this.buildLayerElements(i, name, atlas.getSprite(new ResourceLocation(texture).toString())));
        }

        if (list.isEmpty()) {
            return null;
        } else {
            // Fills one table key from the node when the node has a texture there; otherwise it
            // copies a value the loop already put in the map.
            map.put(StringTableQ.strings[0x3ac & 0x33e5], node.hasTexture(StringTableQ.strings[~0x785b & 0x63e4]) ? node.getTexture(StringTableQ.strings[~0x744b & 0x3a4]) : map.get(StringTable5.strings[~0x3c14 & 0x3c3]));
            // The result has no parent, has gui3d and ambient occlusion off, and takes the source
            // node's merged display transforms.
            return new ModelNode(list, map, false, false, node.getDisplayTransforms());
        }
    }

    /**
     * Adds to a span only for an opaque pixel (edge) whose neighbour at the side's offset is
     * transparent. Neighbours outside the sprite count as transparent, so an opaque border pixel
     * always produces an edge facing outward.
     */
    private void addEdgeIfVisible(SpanFacing side, List<ModelSpan> spans, int[] data, int x, int y, int width, int height,
                                  boolean edge) {
        if (this.isTransparent(data, x + side.getXOffset(), y + side.getYOffset(), width, height) && edge) {
            this.addOrExtendSpan(spans, side, x, y);
        }
    }

    /**
     * The south face maps u from 0 to 16, and the north face swaps the u bounds to run from 16 to
     * 0. Both faces carry the layer index and name.
     */
    private List<BlockPart> buildLayerElements(int index, String layer, AtlasSprite sprite) {
        Map<Direction, BlockFace> map = Maps.newHashMap();
        map.put(Direction.SOUTH, new BlockFace(null, index, layer, new BlockFaceUv(new float[]{0.0F, 0.0F, 16.0F, 16.0F}, 0)));
        map.put(Direction.NORTH, new BlockFace(null, index, layer, new BlockFaceUv(new float[]{16.0F, 0.0F, 0.0F, 16.0F}, 0)));
        List<BlockPart> list = Lists.<BlockPart>newArrayList();
        list.add(new BlockPart(new Vector3f(0.0F, 0.0F, 7.5F), new Vector3f(16.0F, 16.0F, 8.5F), map, null, true));
        list.addAll(this.buildFaceElements(sprite, layer, index));
        return list;
    }

    /**
     * Horizontal sides group pixels by row y and run along x; the other sides group by column x
     * and run along y. A matching span is widened without checking adjacency, so opaque edge
     * pixels at x 2 and 9 in the same row and side give one span from 2 to 9.
     */
    private void addOrExtendSpan(List<ModelSpan> spans, SpanFacing side, int x, int y) {
        ModelSpan modelspan = null;

        for (ModelSpan modelspan1 : spans) {
            if (modelspan1.getSide() == side) {
                final int k = side.isHorizontal() ? y : x;

                if (modelspan1.getPlane() == k) {
                    modelspan = modelspan1;
                    break;
                }
            }
        }

        int j = side.isHorizontal() ? y : x;
        int l = side.isHorizontal() ? x : y;

        if (modelspan == null) {
            spans.add(new ModelSpan(side, l, j));
        } else {
            modelspan.extendTo(l);
        }
    }

    /**
     * Spans from every frame go into one list, so an edge found in any frame appears. The variable
     * frames holds the sprite width, and only the first array of each frame is read.
     */
    private List<ModelSpan> collectSpans(AtlasSprite sprite) {
        final int frames = sprite.getWidth();
        final int height = sprite.getHeight();
        ArrayList<ModelSpan> list = Lists.newArrayList();

        for (int x = 0; x < sprite.getFrameCount(); ++x) {
            int[] data = sprite.getFrame(x)[0];

            for (int y = 0; y < height; ++y) {
                for (int z = 0; z < frames; ++z) {
                    final boolean edge = !this.isTransparent(data, z, y, frames, height);
                    this.addEdgeIfVisible(SpanFacing.UP, list, data, z, y, frames, height, edge);
                    this.addEdgeIfVisible(SpanFacing.DOWN, list, data, z, y, frames, height, edge);
                    this.addEdgeIfVisible(SpanFacing.LEFT, list, data, z, y, frames, height, edge);
                    this.addEdgeIfVisible(SpanFacing.RIGHT, list, data, z, y, frames, height, edge);
                }
            }
        }

        return list;
    }

    /**
     * Turns each span into a zero-thickness strip on the slab's outline. Pixel bounds are scaled
     * by 16/width and 16/height, and y is flipped because image rows grow downward while model y
     * grows upward.
     */
    private List<BlockPart> buildFaceElements(AtlasSprite sprite, String layer, int index) {
        final float f = sprite.getWidth();
        final float f1 = sprite.getHeight();
        List<BlockPart> ret = Lists.<BlockPart>newArrayList();

        for (ModelSpan modelspan : collectSpans(sprite)) {
            // f2..f5: pixel bounds of the span, f6..f9: its UV bounds, f10/f11: UV scale
            float f2 = 0.0F;
            float f3 = 0.0F;
            float f4 = 0.0F;
            float f5 = 0.0F;
            float f6 = 0.0F;
            float f7 = 0.0F;
            float f8 = 0.0F;
            float f9 = 0.0F;
            float f10 = 0.0F;
            float f11 = 0.0F;
            float f12 = (float) modelspan.getMin();
            float f13 = (float) modelspan.getMax();
            float f14 = (float) modelspan.getPlane();
            final SpanFacing side = modelspan.getSide();

            // UP places the strip on the top edge of its pixel row (the plane) and DOWN on the
            // bottom edge (plane+1). LEFT and RIGHT do the same with columns. Runs end at max+1 so
            // that the last pixel is covered.
            switch (side) {
                case UP:
                    f6 = f12;
                    f2 = f12;
                    f4 = f7 = f13 + 1.0F;
                    f8 = f14;
                    f3 = f14;
                    f9 = f14;
                    f5 = f14;
                    f10 = 16.0F / f;
                    f11 = 16.0F / (f1 - 1.0F);
                    break;
                case DOWN:
                    f9 = f14;
                    f8 = f14;
                    f6 = f12;
                    f2 = f12;
                    f4 = f7 = f13 + 1.0F;
                    f3 = f14 + 1.0F;
                    f5 = f14 + 1.0F;
                    f10 = 16.0F / f;
                    f11 = 16.0F / (f1 - 1.0F);
                    break;
                case LEFT:
                    f6 = f14;
                    f2 = f14;
                    f7 = f14;
                    f4 = f14;
                    f9 = f12;
                    f3 = f12;
                    f5 = f8 = f13 + 1.0F;
                    f10 = 16.0F / (f - 1.0F);
                    f11 = 16.0F / f1;
                    break;
                case RIGHT:
                    f7 = f14;
                    f6 = f14;
                    f2 = f14 + 1.0F;
                    f4 = f14 + 1.0F;
                    f9 = f12;
                    f3 = f12;
                    f5 = f8 = f13 + 1.0F;
                    f10 = 16.0F / (f - 1.0F);
                    f11 = 16.0F / f1;
                    break;
                default:
                    break;
            }

            // Example for a 16x16 sprite and an UP span with min 3, max 5, plane 2: x runs from 3
            // to 6 and y is 16-2=14, giving a strip from (3,14,7.5) to (6,14,8.5). Its u runs from
            // 3 to 6, and v is 2*16/15, about 2.13, at both ends.
            float f15 = 16.0F / f;
            float f16 = 16.0F / f1;
            float f17 = f2 * f15;
            float f18 = f4 * f15;
            float f19 = f3 * f16;
            float f20 = f5 * f16;
            float f21 = 16.0F - f19;
            float f22 = 16.0F - f20;
            float f23 = f6 * f10;
            float f24 = f7 * f10;
            float f25 = f8 * f11;
            float f26 = f9 * f11;
            Map<Direction, BlockFace> map = Maps.newHashMap();
            // Each strip has a single face, pointing in the Direction that the span's side maps
            // to.
            map.put(side.getFacing(), new BlockFace(null, index, layer, new BlockFaceUv(new float[]{f23, f25, f24, f26}, 0)));

            switch (side) {
                case UP:
                    ret.add(new BlockPart(new Vector3f(f17, f21, 7.5F), new Vector3f(f18, f21, 8.5F), map, null, true));
                    break;
                case DOWN:
                    ret.add(new BlockPart(new Vector3f(f17, f22, 7.5F), new Vector3f(f18, f22, 8.5F), map, null, true));
                    break;
                case LEFT:
                    ret.add(new BlockPart(new Vector3f(f17, f21, 7.5F), new Vector3f(f17, f22, 8.5F), map, null, true));
                    break;
                case RIGHT:
                    ret.add(new BlockPart(new Vector3f(f18, f21, 7.5F), new Vector3f(f18, f22, 8.5F), map, null, true));
                    break;
                default:
                    break;
            }
        }

        return ret;
    }
}
