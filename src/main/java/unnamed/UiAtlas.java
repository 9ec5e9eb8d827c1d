/*
 * Builds a chain of framebuffer render passes from a JSON description. Named offscreen sprites are
 * read first, then layers; each layer draws from one framebuffer into another and has its own
 * extra inputs and uniform values. The constructor sizes everything from the root framebuffer,
 * builds a projection and loads the JSON, disposing whatever was built if loading fails. Each
 * update advances a wrapped offset from the partial tick value and hands every layer that offset
 * divided by 20. resize rebuilds the projection for all layers and resizes only the sprites that
 * were created at full atlas size.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Matrix4f;

public class UiAtlas {

    /**
     * Rendering is just an update step; all drawing happens in the layers' render calls inside
     * update.
     */
    public void render(float timeSinceLastTick) {
        this.update(timeSinceLastTick);
    }

    public void update(float timeSinceLastTick) {
        // A value smaller than the last one is taken as a new tick. The rest of the old tick (1 -
        // lastTime) is added, then the new value. Example: lastTime 0.9 and a new value of 0.2 add
        // 0.1 + 0.2 = 0.3.
        if (timeSinceLastTick < this.lastTime) {
            this.scrollOffset += 1.0F - this.lastTime;
            this.scrollOffset += timeSinceLastTick;
        } else {
            this.scrollOffset += timeSinceLastTick - this.lastTime;
        }
        this.lastTime = timeSinceLastTick;
        // Keeps the offset at 20 or below. For example, 20.5 becomes 0.5, and the layers then
        // receive 0.025.
        while (this.scrollOffset > 20.0) {
            this.scrollOffset -= 20;
        }
        for (FramebufferPipeline layer : this.layers) {
            layer.render(this.scrollOffset / 20.0F);
        }
    }

    /**
     * Reads one layer object. Its name and its source and target framebuffers, resolved through
     * findSprite, must all be present. Its optional extra inputs and uniform values are then
     * applied to the new layer. An error in any element is rethrown with that element's index
     * prepended as context.
     */
    private void loadLayer(TextureManager manager, JsonElement root) {
        try {
            JsonObject data = JsonHelper.asObject(root, StringTableI.strings[~0x3d5d & 0x1f26]);
            String hash = JsonHelper.getRequiredString(data, StringTableQ.strings[~0x7b89 & 0x977]);
            String from = JsonHelper.getRequiredString(data, StringTableI.strings[~0x7ddc & 0x462f]);
            String to = JsonHelper.getRequiredString(data, StringTableI.strings[0x3635 & 0x4224]);
            Framebuffer src = this.findSprite(from);
            Framebuffer dst = this.findSprite(to);
            if (src == null) {
                throw new ShaderException(StringTableI.strings[0x2b7 & ~0x39d2] + from + StringTableI.strings[0x6b6 & ~0x35d9]);
            }
            if (dst == null) {
                throw new ShaderException(StringTableI.strings[~0x6d58 & 0x2337] + to + StringTableI.strings[0x226 & ~0x79d9]);
            }
            // The layer is added before its inputs and uniforms are read, because applyLayerValues
            // always targets the last layer in the list.
            FramebufferPipeline layer = this.addLayer(hash, src, dst);
            JsonArray sprites = JsonHelper.getArray(data, StringTableI.strings[0x328 & ~0x3dd3], null);
            if (sprites != null) {
                int i = 0;
                for (JsonElement spriteElement : sprites) {
                    try {
                        JsonObject sprite = JsonHelper.asObject(spriteElement, StringTableI.strings[0x332b & ~0x39d2]);
                        String name = JsonHelper.getRequiredString(sprite, StringTableQ.strings[0xbf7 & 0x1476]);
                        String ref = JsonHelper.getRequiredString(sprite, StringTableQ.strings[0xc6 & 0x29d6]);
                        // A ref that names no sprite is treated as a texture path. The texture
                        // must exist in the resource pack, is uploaded through the manager, and is
                        // passed to the layer by GL texture id with the width and height given in
                        // the JSON.
                        Framebuffer target = this.findSprite(ref);
                        if (target == null) {
                            ResourceLocation loc = new ResourceLocation(StringTableI.strings[0x1a3a & ~0x7d94] + ref + StringTableQ.strings[0x734 & 0x974]);
                            try {
                                // lets FileNotFoundException be caught whether or not getResource declares it
                                if (false) {
                                    throw (FileNotFoundException) null;
                                }
                                this.resources.getResource(loc);
                            } catch (FileNotFoundException e) {
                                throw new ShaderException(StringTableI.strings[0x32b & 0x766b] + ref + StringTableI.strings[0x6236 & 0xa26]);
                            }
                            manager.ensureUploaded(loc);
                            CacheEntry tex = manager.get(loc);
                            int width = JsonHelper.getRequiredInt(sprite, StringPool.strings[0x48fd & 0x167c]);
                            int height = JsonHelper.getRequiredInt(sprite, StringPool.strings[0xe7f & 0x107d]);
                            boolean blur = JsonHelper.getRequiredBoolean(sprite, StringTableI.strings[0x42fc & 0xa2f]);
                            // These calls act on the texture currently bound to GL_TEXTURE_2D. The
                            // blur flag picks one value that is used for both the minify and the
                            // magnify filter.
                            if (blur) {
                                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, 9729);
                                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, 9729);
                            } else {
                                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, 9728);
                                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, 9728);
                            }
                            layer.addElement(name, Integer.valueOf(tex.getGlTextureId()), width, height);
                        } else {
                            // Sprite inputs take their size from the framebuffer's texture, not
                            // from the JSON.
                            layer.addElement(name, target, target.textureWidth, target.textureHeight);
                        }
                    } catch (Exception e) {
                        ShaderException ex = ShaderException.wrap(e);
                        ex.prependContext(StringTableI.strings[0xe2d & ~0x4d52] + i + StringTableQ.strings[0x4007 & 0x2043]);
                        throw ex;
                    }
                    i++;
                }
            }
            // Uniforms are read after the inputs and are set on the layer just added.
            JsonArray uniforms = JsonHelper.getArray(data, StringTable5.strings[0xb62 & ~0x7e9d], null);
            if (uniforms != null) {
                int i = 0;
                for (JsonElement uniformElement : uniforms) {
                    try {
                        this.applyLayerValues(uniformElement);
                    } catch (Exception e) {
                        ShaderException ex = ShaderException.wrap(e);
                        ex.prependContext(StringTable5.strings[0x436b & 0x563] + i + StringTableQ.strings[0xa9b & 0x2423]);
                        throw ex;
                    }
                    i++;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates a framebuffer cleared to transparent and stores it under the name, replacing any
     * earlier entry with that name. Only sprites that match the current atlas size are tracked for
     * resize.
     */
    public void addSprite(String name, int width, int height) {
        Framebuffer target = new Framebuffer(width, height, true);
        target.setClearColor(0, 0, 0, 0);
        this.sprites.put(name, target);
        if (width == this.width && height == this.height) {
            this.fullSizeSprites.add(target);
        }
    }

    private void loadSprite(JsonElement root) {
        try {
            // A bare string makes a sprite at full atlas size. An object may give a width and
            // height, each defaulting to the atlas size, and in that form a name already in use is
            // rejected.
            if (JsonHelper.isStringElement(root)) {
                String name = root.getAsString();
                this.addSprite(name, this.width, this.height);
            } else {
                JsonObject data = JsonHelper.asObject(root, StringTableI.strings[0x62b6 & 0xa28]);
                String name = JsonHelper.getRequiredString(data, StringTableQ.strings[~0x7389 & 0x27e]);
                int width = JsonHelper.getInt(data, StringPool.strings[0x607c & 0xfc], this.width);
                int height = JsonHelper.getInt(data, StringPool.strings[0x27d & 0x387f], this.height);
                if (this.sprites.containsKey(name)) {
                    throw new ShaderException(name + StringTableI.strings[~0x7c18 & 0x231]);
                }
                this.addSprite(name, width, height);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sprites are read before layers so that layer entries can refer to them by name; either array
     * may be absent. Any failure is wrapped with the resource path as its root context, and the
     * input is closed quietly in every case.
     */
    public void load(TextureManager manager, ResourceLocation loc) {
        try {
            JsonParser parser = new JsonParser();
            InputStream input = null;
            try {
                input = this.resources.getResource(loc).getInputStream();
                JsonObject json = parser.parse(IOUtils.toString(input, Charsets.UTF_8)).getAsJsonObject();
                if (JsonHelper.isArray(json, StringTableI.strings[~0x6de3 & 0x25d])) {
                    JsonArray sprites = json.getAsJsonArray(StringTableI.strings[0x429e & ~0x5982]);
                    int i = 0;
                    for (JsonElement spriteElement : sprites) {
                        try {
                            this.loadSprite(spriteElement);
                        } catch (Exception e) {
                            ShaderException ex = ShaderException.wrap(e);
                            ex.prependContext(StringTableI.strings[~0x78e0 & 0x23d] + i + StringTableQ.strings[0x1293 & 0x2403]);
                            throw ex;
                        }
                        i++;
                    }
                }
                if (JsonHelper.isArray(json, StringTableI.strings[~0x6981 & 0x439f])) {
                    JsonArray layers = json.getAsJsonArray(StringTableI.strings[0xb9e & ~0x6da1]);
                    int i = 0;
                    for (JsonElement layerElement : layers) {
                        try {
                            this.loadLayer(manager, layerElement);
                        } catch (Exception e) {
                            ShaderException ex = ShaderException.wrap(e);
                            ex.prependContext(StringTableI.strings[0x25f & 0xabf] + i + StringTableQ.strings[0x2433 & 0xb47]);
                            throw ex;
                        }
                        i++;
                    }
                }
            } catch (Exception e) {
                ShaderException ex = ShaderException.wrap(e);
                ex.setRootContext(loc.getPath());
                throw ex;
            } finally {
                IOUtils.closeQuietly(input);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Framebuffer findSprite(String hash) {
        // One reserved name maps to the root framebuffer. null yields null, and any other name is
        // looked up in the sprite map.
        return hash == null ? null : (hash.equals(StringTableI.strings[0x3af & 0xe3f]) ? this.root : this.sprites.get(hash));
    }

    private final Map<String, Framebuffer> sprites;
    private final String name;
    public final List<FramebufferPipeline> layers;
    /** The same list as layers. */
    public final List<FramebufferPipeline> passes;
    /**
     * Sprites whose size equalled the atlas size when they were created; only these follow resize.
     */
    private final List<Framebuffer> fullSizeSprites;
    private final ResourcePack resources;
    /**
     * Tick fraction from the previous update, used to detect when a new tick has started.
     */
    private float lastTime;
    private float scrollOffset;
    private final Framebuffer root;
    private int width;
    private int height;
    private Matrix4f projection;

    public final String getName() {
        return name;
    }

    public String getLineCount() {
        return this.getName();
    }

    public Framebuffer getSprite(String name) {
        return this.sprites.get(name);
    }

    /**
     * Fields are set before load because loading reads the resources, the root and the width and
     * height. On failure, dispose frees the framebuffers and layers built so far before the error
     * is rethrown.
     */
    public UiAtlas(TextureManager manager, ResourcePack resources, Framebuffer root, ResourceLocation loc) throws IOException {
        this.layers = Lists.newArrayList();
        this.passes = this.layers;
        this.sprites = Maps.newHashMap();
        this.fullSizeSprites = Lists.newArrayList();
        this.resources = resources;
        this.root = root;
        this.scrollOffset = 0;
        this.lastTime = 0;
        this.width = root.width;
        this.height = root.height;
        this.name = loc.toString();
        this.updateProjection();
        try {
            this.load(manager, loc);
        } catch (Throwable thrown) {
            this.dispose();
            throw sneakyThrow(thrown);
        }
    }

    private void updateProjection() {
        this.projection = new Matrix4f();
        this.projection.setIdentity();
        // Scales x by 2/textureWidth and y by minus 2/textureHeight. With a width of 800, m00 is
        // 0.0025.
        this.projection.m00 = 2.0F / this.root.textureWidth;
        this.projection.m11 = 2.0F / (0 - this.root.textureHeight);
        this.projection.m22 = -0.0020001999F;
        this.projection.m33 = 1.0F;
        this.projection.m03 = -1.0F;
        this.projection.m13 = 1.0F;
        this.projection.m23 = -1.0001999F;
    }

    /**
     * Appends at the end of the list; applyLayerValues relies on the newest layer being last.
     */
    public FramebufferPipeline addLayer(String name, Framebuffer src, Framebuffer dst) {
        FramebufferPipeline layer = new FramebufferPipeline(this.resources, name, src, dst);
        this.layers.add(this.layers.size(), layer);
        return layer;
    }

    /**
     * Sets one uniform on the most recently added layer. The uniform must exist in that layer's
     * shader.
     */
    private void applyLayerValues(JsonElement root) {
        try {
            JsonObject data = JsonHelper.asObject(root, StringTable5.strings[0x16a & 0x396f]);
            String uniformName = JsonHelper.getRequiredString(data, StringTableQ.strings[0x107f & 0x62f6]);
            FramebufferPipeline layer = this.layers.get(this.layers.size() - 1);
            Uniform uniform = layer.getDrawer().findUniform(uniformName);
            if (uniform == null) {
                throw new ShaderException(StringTableI.strings[0x22e & ~0x6dd1] + uniformName + StringTableI.strings[~0x51d1 & 0x5276]);
            }
            JsonArray array = JsonHelper.getRequiredArray(data, StringTable3.strings[0x8c7 & 0x266]);
            // Holds up to four floats, and the count read picks float, vec2, vec3 or vec4. A fifth
            // value fails on the array write and is reported with its index. An empty array sets
            // nothing.
            float[] values = new float[4];
            int i = 0;
            for (JsonElement value : array) {
                try {
                    values[i] = JsonHelper.asFloat(value, StringTableQ.strings[0xa5f & 0x4357]);
                } catch (Exception e) {
                    ShaderException ex = ShaderException.wrap(e);
                    ex.prependContext(StringTable5.strings[0x117d & 0x416f] + i + StringTableQ.strings[0x6f & 0x1683]);
                    throw ex;
                }
                i++;
            }
            switch (i) {
                case 1: {
                    uniform.setFloat(values[0]);
                    break;
                }
                case 2: {
                    uniform.setVec2(values[0], values[1]);
                    break;
                }
                case 3: {
                    uniform.setVec3(values[0], values[1], values[2]);
                    break;
                }
                case 4: {
                    uniform.setVec4(values[0], values[1], values[2], values[3]);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Deletes every sprite framebuffer and finishes every layer, then clears the layer list. The
     * sprite map and the root framebuffer are left as they are.
     */
    public void dispose() {
        for (Framebuffer framebuffer : this.sprites.values()) {
            framebuffer.delete();
        }
        for (FramebufferPipeline pipeline : this.layers) {
            pipeline.finish();
        }
        this.layers.clear();
    }

    public void resize(int newWidth, int newHeight) {
        // The width and height come from the root framebuffer's texture size; the arguments go
        // only to the full-size sprites.
        this.width = this.root.textureWidth;
        this.height = this.root.textureHeight;
        this.updateProjection();
        for (FramebufferPipeline pipeline : this.layers) {
            pipeline.setProjection(this.projection);
        }
        for (Framebuffer framebuffer : this.fullSizeSprites) {
            framebuffer.resize(newWidth, newHeight);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
