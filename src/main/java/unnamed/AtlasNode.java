/*
 * Packs rectangular textures into one area by splitting free space into a tree of nodes. insert
 * walks down from a node, placing an image in an empty node of exactly its size, and splits a
 * larger empty node into a corner node plus leftover strips the first time an image is smaller
 * than it. After the inserts, collectLeaves gathers the occupied nodes, whose getX, getY and
 * getTexture give each placement.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class AtlasNode
{
    private final int width;
    private Texture texture;

    private final int y;
    private final int x;
    /**
     * Null until the first insert that does not fill this node exactly. From then on it holds the
     * corner node sized to that image, followed by up to two nodes for the leftover space.
     */
    private List children;
    private final int height;

    /**
     * Returns true when the image was placed in this node or a descendant. A node already holding
     * a texture, or one smaller than the image in either dimension, refuses it. An exact fit takes
     * the image here.
     */
    public boolean insert(final Texture image)
    {
        if (texture != null)
        {
            return false;
        }
        else
        {
            final int width = image.getWidth();
            final int height = image.getHeight();

            if (width <= this.width && height <= this.height)
            {
                if (width == this.width && height == this.height)
                {
                    texture = image;
                    return true;
                }
                else
                {
                    // The split happens only once: the first smaller image fixes the layout, and
                    // later images search the same children.
                    if (children == null)
                    {
                        children = Lists.newArrayListWithCapacity(1);
                        children.add(new AtlasNode(x, y, width, height));
                        final int remainW = this.width - width;
                        final int remainH = this.height - height;

                        if (remainH > 0 && remainW > 0)
                        {
                            // Chooses which leftover strip runs the full length. For a 64x64 node
                            // and a 16x32 image, remainW is 48 and remainH is 32; max(64,48)=64 is
                            // not below max(64,32)=64, so a 16x32 strip goes below the image and a
                            // 48x64 strip takes the whole right side. For a 64x32 node and a 16x16
                            // image, 48 < 64, so the right strip is 48x16 and the bottom strip
                            // spans the full 64.
                            if (Math.max(this.height, remainW) >= Math.max(this.width, remainH))
                            {
                                children.add(new AtlasNode(x, y + height, width, remainH));
                                children.add(new AtlasNode(x + width, y, remainW, this.height));
                            }
                            else
                            {
                                children.add(new AtlasNode(x + width, y, remainW, height));
                                children.add(new AtlasNode(x, y + height, this.width, remainH));
                            }
                        }
                        else if (remainW == 0)
                        {
                            children.add(new AtlasNode(x, y + height, width, remainH));
                        }
                        else if (remainH == 0)
                        {
                            children.add(new AtlasNode(x + width, y, remainW, height));
                        }
                    }

                    // Children are tried in order, so the exact-size first child receives the
                    // image that caused the split.
                    final Iterator it = children.iterator();

                    while (it.hasNext())
                    {
                        final AtlasNode child = (AtlasNode) it.next();

                        if (child.insert(image))
                        {
                            return true;
                        }
                    }

                    return false;
                }
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Depth-first, in child order; a node holding a texture is added and its children are not
     * searched.
     */
    public void collectLeaves(final List list)
    {
        if (texture != null)
        {
            list.add(this);
        }
        else if (children != null)
        {
            final Iterator it = children.iterator();

            while (it.hasNext())
            {
                final AtlasNode node = (AtlasNode) it.next();
                node.collectLeaves(list);
            }
        }
    }

    @Override
    public String toString()
    {
        return MessageKeys.strings[0x435E & ~0x45E1] + x + MessageKeys.strings[~0x75E0 & 0x42BF] + y + MessageKeys.strings[0x42E4 & 0x638] + width + MessageKeys.strings[0x4669 & 0x321] + height + MessageKeys.strings[0x727A & 0x622] + texture + MessageKeys.strings[0x237 & 0x1263] + children + '}';
    }

    /**
     * A new node starts with no texture and no children.
     */
    public AtlasNode(final int x, final int y, final int width, final int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Texture getTexture()
    {
        return texture;
    }

    public int getY()
    {
        return y;
    }

    public int getX()
    {
        return x;
    }
}
