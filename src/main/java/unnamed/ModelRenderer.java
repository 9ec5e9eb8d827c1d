/*
 * Holds one model part: its boxes, pivot, rotation and optional child parts. The first render,
 * renderSelf or applyTransform call compiles the boxes into an OpenGL display list. render then
 * replays that list under the part's own translate and rotation, drawing children inside the same
 * transform so they follow the parent. applyTransform applies the same transform without drawing,
 * so other geometry can be attached to the part. Texture offset must be set before addBox, because
 * each box copies the current offset when it is created.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ModelRenderer {
    /**
     * These defaults are overwritten in the constructor with the base model's texture size.
     */
    public float textureWidth = 64.0F;
    public float textureHeight = 32.0F;
    private int textureOffsetX;
    private int textureOffsetY;
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    /**
     * Once set, it stays true; recompile clears it only briefly. Geometry changes made afterwards
     * do not appear until recompile runs.
     */
    private boolean compiled;
    /**
     * 0 means no list has been allocated yet. A list is allocated once and then reused.
     */
    private int displayList;
    public boolean mirror;
    public boolean showModel = true;
    private boolean hidden;
    /**
     * Raw lists of ModelBox, read in index order during compilation.
     */
    public List cubeList = Lists.newArrayList();
    public List childModels;
    /**
     * Used as the prefix for names built in addNamedBox. It is null when the one-argument
     * constructor is used.
     */
    private final String boxName;
    private final ModelBase baseModel;
    public boolean flip = false;
    /**
     * TexturedBox entries are compiled after cubeList, so they are drawn on top of them.
     */
    private final List bakedCubes = new ArrayList();
    /**
     * The scale of the first compile, reused by recompile.
     */
    private float lastScale;

    /**
     * Every constructor ends in the (base, String) constructor, so each instance is registered
     * with its model.
     */
    public ModelRenderer(ModelBase base) {
        this(base, null);
    }

    public ModelRenderer(ModelBase base, int textureOffsetX, int textureOffsetY) {
        this(base);
        this.setTextureOffset(textureOffsetX, textureOffsetY);
    }

    public ModelRenderer(ModelBase base, String boxName) {
        this.baseModel = base;
        // Adds this part to the base model's renderers list.
        base.renderers.add(this);
        this.boxName = boxName;
        this.setTextureSize(base.textureWidth, base.textureHeight);
    }

    public ModelRenderer setTextureOffset(int textureOffsetX, int textureOffsetY) {
        this.textureOffsetX = textureOffsetX;
        this.textureOffsetY = textureOffsetY;
        return this;
    }

    public ModelRenderer addBox(float x, float y, float z, int sizeX, int sizeY, int sizeZ) {
        this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, sizeX, sizeY, sizeZ, 0f));
        return this;
    }

    public ModelRenderer addBox(float x, float y, float z, int sizeX, int sizeY, int sizeZ, boolean mirror) {
        this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, sizeX, sizeY, sizeZ, 0f, mirror));
        return this;
    }

    public ModelRenderer addNamedBox(String name, float x, float y, float z, int sizeX, int sizeY, int sizeZ) {
        // The full key is boxName, a separator from the string table, then name. The texture
        // offset stored under that key replaces the current one and remains in effect for later
        // boxes.
        name = this.boxName + StringTableQ.strings[~0x3ff2 & 0x1cef] + name;
        TextureOffset offset = this.baseModel.getTextureOffset(name);
        this.setTextureOffset(offset.textureOffsetX, offset.textureOffsetY);
        this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, sizeX, sizeY, sizeZ, 0f).withName(name));
        return this;
    }

    /**
     * The same as the six-argument addBox, but with inflate grown around the box and no return
     * value for chaining.
     */
    public void addBox(float x, float y, float z, int sizeX, int sizeY, int sizeZ, float inflate) {
        this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, sizeX, sizeY, sizeZ, inflate));
    }

    // inflate is not passed on to baked boxes
    public void addBakedBox(float x, float y, float z, int sizeX, int sizeY, int sizeZ, float inflate) {
        this.bakedCubes.add(new TexturedBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, sizeX, sizeY, sizeZ));
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    /**
     * Draws nothing and changes no matrix state when hidden is set or showModel is cleared.
     */
    public void render(float scale) {
        if (!this.hidden) {
            if (this.showModel) {
                // Geometry is baked at the scale of this first call. Later calls with another
                // scale reuse that geometry.
                if (!this.compiled) {
                    this.compileDisplayList(scale);
                }
                // The pivot offset is unscaled and is undone at the end of the method.
                GlStateCache.translate3f(this.pivotX, this.pivotY, this.pivotZ);
                int i;

                // With no rotation and a zero rotation point, the list is called directly. An
                // offset alone is applied and then reversed with translations, which avoids a
                // matrix push.
                if (this.rotateAngleX == 0f && this.rotateAngleY == 0f && this.rotateAngleZ == 0f) {
                    if (this.rotationPointX == 0f && this.rotationPointY == 0f && this.rotationPointZ == 0f) {
                        GlStateCache.callList(this.displayList);
                        if (this.childModels != null) {
                            for (i = 0; i < this.childModels.size(); ++i) {
                                ((ModelRenderer) this.childModels.get(i)).render(scale);
                            }
                        }
                    } else {
                        // Children draw inside this translation, so their rotation points are
                        // relative to this part's point.
                        GlStateCache.translate3f(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                        GlStateCache.callList(this.displayList);
                        if (this.childModels != null) {
                            for (i = 0; i < this.childModels.size(); ++i) {
                                ((ModelRenderer) this.childModels.get(i)).render(scale);
                            }
                        }
                        // Reverses the earlier translate exactly. The matrix therefore ends where
                        // it started, as it would after a pop.
                        GlStateCache.translate3f(-this.rotationPointX * scale, -this.rotationPointY * scale, -this.rotationPointZ * scale);
                    }
                } else {
                    // Rotation needs push/pop, because rotations cannot be cleanly undone with a
                    // simple inverse translate here.
                    GlStateCache.pushMatrix();
                    GlStateCache.translate3f(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                    // Rotations are applied as Z, then Y, then X, with radians converted to
                    // degrees (×57.295776). A zero angle is skipped.
                    if (this.rotateAngleZ != 0f) {
                        GlStateCache.rotate(this.rotateAngleZ * 57.295776f, 0f, 0f, 1f);
                    }
                    if (this.rotateAngleY != 0f) {
                        GlStateCache.rotate(this.rotateAngleY * 57.295776f, 0f, 1f, 0f);
                    }
                    if (this.rotateAngleX != 0f) {
                        GlStateCache.rotate(this.rotateAngleX * 57.295776f, 1f, 0f, 0f);
                    }
                    GlStateCache.callList(this.displayList);
                    if (this.childModels != null) {
                        for (i = 0; i < this.childModels.size(); ++i) {
                            ((ModelRenderer) this.childModels.get(i)).render(scale);
                        }
                    }
                    GlStateCache.popMatrix();
                }

                // Reverses the pivot translate from the start of the method.
                GlStateCache.translate3f(-this.pivotX, -this.pivotY, -this.pivotZ);
            }
        }
    }

    // unscaled offset applied around the whole part in render
    float pivotX;
    float pivotY;
    float pivotZ;

    /**
     * Draws only this part's list, always inside push/pop, and ignores children and pivot. Its
     * rotation order is Y, X, Z, so for combined angles it can give a different pose than render.
     */
    public void renderSelf(float scale) {
        if (!this.hidden) {
            if (this.showModel) {
                if (!this.compiled) {
                    this.compileDisplayList(scale);
                }
                GlStateCache.pushMatrix();
                GlStateCache.translate3f(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);

                if (this.rotateAngleY != 0f) {
                    GlStateCache.rotate(this.rotateAngleY * 57.295776f, 0f, 1f, 0f);
                }
                if (this.rotateAngleX != 0f) {
                    GlStateCache.rotate(this.rotateAngleX * 57.295776f, 1f, 0f, 0f);
                }
                if (this.rotateAngleZ != 0f) {
                    GlStateCache.rotate(this.rotateAngleZ * 57.295776f, 0f, 0f, 1f);
                }

                GlStateCache.callList(this.displayList);
                GlStateCache.popMatrix();
            }
        }
    }

    /**
     * Delegates to applyTransform.
     */
    public void postRender(float scale) {
        this.applyTransform(scale);
    }

    /**
     * Moves the current matrix to this part's position and orientation, using render's Z, Y, X
     * order, and does not restore it. A caller that needs the matrix back must wrap the call in
     * push/pop. It also compiles the list if needed, even though it draws nothing.
     */
    public void applyTransform(float scale) {
        if (!this.hidden) {
            if (this.showModel) {
                if (!this.compiled) {
                    this.compileDisplayList(scale);
                }

                // With no rotation, only a nonzero rotation point causes a translate.
                if (this.rotateAngleX == 0f && this.rotateAngleY == 0f && this.rotateAngleZ == 0f) {
                    if (this.rotationPointX != 0f || this.rotationPointY != 0f || this.rotationPointZ != 0f) {
                        GlStateCache.translate3f(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                    }
                } else {
                    GlStateCache.translate3f(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                    if (this.rotateAngleZ != 0f) {
                        GlStateCache.rotate(this.rotateAngleZ * 57.295776f, 0f, 0f, 1f);
                    }
                    if (this.rotateAngleY != 0f) {
                        GlStateCache.rotate(this.rotateAngleY * 57.295776f, 0f, 1f, 0f);
                    }
                    if (this.rotateAngleX != 0f) {
                        GlStateCache.rotate(this.rotateAngleX * 57.295776f, 1f, 0f, 0f);
                    }
                }
            }
        }
    }

    /**
     * GL_COMPILE records the box draw calls into the list without running them.
     */
    private void compileDisplayList(float scale) {
        // Only the first compile allocates a list id and stores the scale. A recompile writes over
        // the same id.
        if (this.displayList == 0) {
            this.lastScale = scale;
            this.displayList = GlUtil.genDisplayLists(1);
        }
        GL11.glNewList(this.displayList, GL11.GL_COMPILE);
        // Boxes write through the shared buffer instance while the list is being recorded.
        VertexBuilder2 vertexbuffer = BufferHolder.getSharedInstance().getBuffer();

        for (int i = 0; i < this.cubeList.size(); ++i) {
            ((ModelBox) this.cubeList.get(i)).render(vertexbuffer, scale);
        }

        for (int i = 0; i < this.bakedCubes.size(); ++i) {
            TexturedBox texturedBox = (TexturedBox) this.bakedCubes.get(i);
            texturedBox.render(BufferHolder.getSharedInstance(), scale);
        }

        GL11.glEndList();
        // Set only after glEndList, so the next render replays the finished list.
        this.compiled = true;
    }

    /**
     * Does nothing if the part was never compiled. Otherwise it rebuilds the list at the stored
     * scale.
     */
    public void recompile() {
        if (this.compiled) {
            this.compiled = false;
            this.compileDisplayList(this.lastScale);
        }
    }

    /**
     * The child list is created on first use, so it stays null for parts without children. The
     * render methods check for that null.
     */
    public void addChild(ModelRenderer model) {
        if (this.childModels == null) {
            this.childModels = Lists.newArrayList();
        }
        this.childModels.add(model);
    }

    /**
     * Affects only boxes added after this call, as each box reads the size when it is created.
     */
    public ModelRenderer setTextureSize(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
        return this;
    }
}
