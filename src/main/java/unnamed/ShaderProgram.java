/*
 * Loads a shader program description from a JSON resource, loads its vertex and fragment shaders,
 * and binds samplers, vertex attributes and uniforms to the resulting GL program. The constructor
 * first reads the sampler, attribute and uniform lists. It then creates and registers the program
 * and resolves locations, dropping samplers and skipping uniforms the program lacks. apply makes
 * the program current, binds each valued sampler to texture0Unit plus its index, and uploads every
 * uniform; unbindSamplers clears those bindings. activeProgramId is shared by all instances to
 * avoid redundant useProgram calls.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ShaderProgram {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * One shared object handed out by getUniformOrFallback for any name without a resolved
     * uniform.
     */
    private static final NoOpDrawer fallbackUniform = new NoOpDrawer();
    /**
     * Null along with bindingNames when the JSON has no attribute array; otherwise filled after
     * the program exists, in bindingNames order.
     */
    private final List<Integer> bindingLocations;
    /**
     * Maps a sampler name to its bound object. apply accepts a Framebuffer, a CacheEntry or an
     * Integer texture id, and skips null.
     */
    private final Map<String, Object> samplerValues;
    private final List<String> bindingNames;
    /**
     * resolveLocations keeps this the same length and order as samplerNames, so index i in both
     * lists means one sampler and texture unit i.
     */
    private final List<Integer> samplerLocations;
    private final List<String> samplerNames;
    private final List<Integer> uniformLocations;
    /**
     * Holds only uniforms whose location resolved, while uniforms lists all parsed ones.
     */
    private final Map<String, Uniform> uniformsByName;
    private final List<Uniform> uniforms;
    private final String name;
    private final BlendState2 blend;
    private final boolean blendEnabled;
    private final Shader vertexShader;
    private final Shader fragmentShader;
    private final int programId;
    /**
     * Static so the check in apply spans all programs; -1 means no program is known, as set by
     * unbindSamplers.
     */
    private static int activeProgramId = -1;

    /**
     * Called at the end of the constructor, by setSampler, and by owned uniforms on every value
     * change; does nothing here.
     */
    public void onChanged() {
    }

    public Uniform findUniform(String uniformName) {
        // Returns null for names never parsed and for names whose location didn't resolve.
        return uniformsByName.containsKey(uniformName) ? uniformsByName.get(uniformName) : null;
    }

    public Uniform getUniform(String uniformName) {
        return this.findUniform(uniformName);
    }

    public void activate() {
        ProgramManager.getInstance().unregister(this);
    }

    private void readSampler(JsonElement element) {
        JsonObject samplerObject = JsonHelper.asObject(element, StringTable5.strings[0x969 & ~0x5c16]);
        String samplerName = JsonHelper.getRequiredString(samplerObject, StringTableQ.strings[0x107e & 0xcf7]);
        // The name is added in both branches, and a value arrives only through setSampler, so
        // apply and unbindSamplers skip this sampler until then.
        if (!JsonHelper.isString(samplerObject, StringTable.strings[0x5be & ~0x4e16])) {
            this.samplerValues.put(samplerName, null);
            this.samplerNames.add(samplerName);
        } else {
            this.samplerNames.add(samplerName);
        }
    }

    private void readUniform(JsonElement element) throws ShaderException {
        JsonObject uniformObject = JsonHelper.asObject(element, StringTable5.strings[0x116a & ~0x1c95]);
        String uniformName = JsonHelper.getRequiredString(uniformObject, StringTableQ.strings[0xff & 0x76]);
        int type = Uniform.typeFromName(JsonHelper.getRequiredString(uniformObject, StringPool.strings[~0x6f7e & 0x2a85]));
        int count = JsonHelper.getRequiredInt(uniformObject, StringTable5.strings[0x96b & 0x5ef]);
        // At least 16 slots, so the four-component setters and a full 4x4 matrix can read past
        // count without an index error.
        float[] values = new float[Math.max(count, 16)];
        JsonArray valueArray = JsonHelper.getRequiredArray(uniformObject, StringTable3.strings[0x4966 & 0x647]);
        // Allowed sizes are exactly count values, one value, or none. For example, count 4 with 2
        // values throws, while an empty array leaves every component zero.
        if (valueArray.size() != count && valueArray.size() > 1) {
            throw new ShaderException(StringTable5.strings[~0x7012 & 0x317e] + count + ShaderStringTable.strings[0x1338 & 0x315] + valueArray.size() + StringTableQ.strings[0x464b & 0x214b]);
        } else {
            int index = 0;
            for (JsonElement valueElement : valueArray) {
                try {
                    values[index] = JsonHelper.asFloat(valueElement, StringTableQ.strings[0x6df & 0x357]);
                    index++;
                } catch (Exception e) {
                    // wrap keeps an existing ShaderException, so this value index joins any
                    // context already attached.
                    ShaderException exception = ShaderException.wrap(e);
                    exception.prependContext(StringTable5.strings[0x37d & 0x21ed] + index + StringTableQ.strings[0x4023 & 0x1657]);
                    throw exception;
                }
            }
            // a single given value fills every component
            if (count > 1 && valueArray.size() == 1) {
                while (index < count) {
                    values[index] = values[0];
                    index++;
                }
            }
            // Vector base types 0 and 4 gain count minus one: float type 4 with count 3 becomes 6,
            // and int type 0 with count 2 becomes 1. Matrix types and single values keep their
            // type.
            int typeOffset = count > 1 && count <= 4 && type < 8 ? count - 1 : 0;
            Uniform uniform = new Uniform(uniformName, type + typeOffset, count, this);
            if (type <= 3) {
                // Values are truncated to int, and the setter writes only as many components as
                // the adjusted type has.
                uniform.setInts((int) values[0], (int) values[1], (int) values[2], (int) values[3]);
            } else if (type <= 7) {
                uniform.setVec4Sized(values[0], values[1], values[2], values[3]);
            } else {
                uniform.setFloats(values);
            }
            this.uniforms.add(uniform);
        }
    }

    public void unbindSamplers() {
        // Resets the cached program id so the next apply calls useProgram again; only units whose
        // sampler has a value are unbound.
        GlCompat.useProgram(0);
        activeProgramId = -1;
        for (int i = 0; i < this.samplerLocations.size(); i++) {
            if (this.samplerValues.get(this.samplerNames.get(i)) != null) {
                GlStateCache.setActiveTexture(GlCompat.texture0Unit + i);
                GlStateCache.bindTextureId(0);
            }
        }
    }

    public void apply() {
        // Blend state goes first and keeps its own cache, so an unchanged state costs no GL calls.
        this.blend.apply();
        if (this.programId != activeProgramId) {
            GlCompat.useProgram(this.programId);
            activeProgramId = this.programId;
        }
        // blendEnabled, read from the JSON with default true, decides the cull face switch.
        if (this.blendEnabled) {
            GlStateCache.enableCullFace();
        } else {
            GlStateCache.disableCullFace();
        }
        for (int i = 0; i < this.samplerLocations.size(); i++) {
            if (this.samplerValues.get(this.samplerNames.get(i)) != null) {
                // Unit offset i matches the sampler's slot in samplerNames; the sampler uniform is
                // then set to i so the shader reads that unit.
                GlStateCache.setActiveTexture(GlCompat.texture0Unit + i);
                GlStateCache.enableActiveTexture();
                Object sampler = this.samplerValues.get(this.samplerNames.get(i));
                int textureId = -1;
                if (sampler instanceof Framebuffer) {
                    textureId = ((Framebuffer) sampler).textureId;
                } else if (sampler instanceof CacheEntry) {
                    textureId = ((CacheEntry) sampler).getGlTextureId();
                } else if (sampler instanceof Integer) {
                    textureId = (Integer) sampler;
                }
                // A value of any other type leaves -1, so the unit is made active but nothing is
                // bound.
                if (textureId != -1) {
                    GlStateCache.bindTextureId(textureId);
                    GlCompat.setUniform1i(GlCompat.getUniformLocation(this.programId, this.samplerNames.get(i)), i);
                }
            }
        }
        // Every uniform is uploaded on each apply, including those still at location -1, which
        // OpenGL ignores.
        for (Uniform uniform : this.uniforms) {
            uniform.upload();
        }
    }

    public ShaderProgram(ResourcePack resourcePack, String name) {
        this.samplerLocations = Lists.newArrayList();
        this.samplerNames = Lists.newArrayList();
        this.samplerValues = Maps.newHashMap();
        this.uniforms = Lists.newArrayList();
        this.uniformLocations = Lists.newArrayList();
        this.uniformsByName = Maps.newHashMap();
        JsonParser parser = new JsonParser();
        ResourceLocation location = new ResourceLocation(ShaderStringTable.strings[~0x7598 & 0x6ef] + name + StringTableQ.strings[0xfec & ~0x5d27]);
        this.name = name;
        InputStream stream = null;
        try {
            stream = resourcePack.getResource(location).getInputStream();
            JsonObject root = parser.parse(IOUtils.toString(stream, Charsets.UTF_8)).getAsJsonObject();
            String vertexName = JsonHelper.getRequiredString(root, StringTable5.strings[0x61db & ~0x7aa4]);
            String fragmentName = JsonHelper.getRequiredString(root, StringTable5.strings[0x495d & ~0x7c21]);
            // Samplers, attributes and uniforms are optional: a missing array returns null and the
            // section is skipped.
            JsonArray samplerArray = JsonHelper.getArray(root, StringTable5.strings[~0x3ea2 & 0x157d], null);
            if (samplerArray != null) {
                int index = 0;
                for (JsonElement samplerElement : samplerArray) {
                    try {
                        this.readSampler(samplerElement);
                        index++;
                    } catch (Exception e) {
                        // Each failure is tagged with the element index before rethrowing; the
                        // outer catch later adds the resource path as the label.
                        ShaderException exception = ShaderException.wrap(e);
                        exception.prependContext(StringTable5.strings[0x615f & ~0x6601] + index + StringTableQ.strings[0x2363 & 0x4c0b]);
                        throw exception;
                    }
                }
            }
            JsonArray bindingArray = JsonHelper.getArray(root, StringTable5.strings[0x615f & 0xddf], null);
            if (bindingArray != null) {
                int index = 0;
                this.bindingLocations = Lists.newArrayListWithCapacity(bindingArray.size());
                this.bindingNames = Lists.newArrayListWithCapacity(bindingArray.size());
                for (JsonElement bindingElement : bindingArray) {
                    try {
                        this.bindingNames.add(JsonHelper.asString(bindingElement, StringTable5.strings[0x4162 & 0x174]));
                        index++;
                    } catch (Exception e) {
                        ShaderException exception = ShaderException.wrap(e);
                        exception.prependContext(StringTable5.strings[~0x7e0e & 0x4b65] + index + StringTableQ.strings[0x83 & 0x41f]);
                        throw exception;
                    }
                }
            } else {
                this.bindingLocations = null;
                this.bindingNames = null;
            }
            JsonArray uniformArray = JsonHelper.getArray(root, StringTable5.strings[0x362 & ~0x2e90], null);
            if (uniformArray != null) {
                int index = 0;
                for (JsonElement uniformElement : uniformArray) {
                    try {
                        this.readUniform(uniformElement);
                        index++;
                    } catch (Exception e) {
                        ShaderException exception = ShaderException.wrap(e);
                        exception.prependContext(StringTable5.strings[0x373 & 0x1963] + index + StringTableQ.strings[3 & 0xbc3]);
                        throw exception;
                    }
                }
            }
            // A missing blend object gives BlendState2's disabled default.
            this.blend = BlendState2.fromJson(JsonHelper.getObject(root, StringTable.strings[~0x3fe5 & 0x330b], null));
            this.blendEnabled = JsonHelper.getBoolean(root, StringTable5.strings[0x27e6 & 0x1164], true);
            this.vertexShader = Shader.load(resourcePack, ShaderType.VERTEX, vertexName);
            this.fragmentShader = Shader.load(resourcePack, ShaderType.FRAGMENT, fragmentName);
            // Locations can only be queried once the program id exists, so resolveLocations and
            // the attribute lookups must follow createProgram and register.
            this.programId = ProgramManager.getInstance().createProgram();
            ProgramManager.getInstance().register(this);
            this.resolveLocations();
            if (this.bindingNames != null) {
                for (String bindingName : this.bindingNames) {
                    int attribLocation = GlCompat.getAttribLocation(this.programId, bindingName);
                    // No name is dropped even when the program lacks it, so bindingLocations stays
                    // parallel to bindingNames.
                    this.bindingLocations.add(attribLocation);
                }
            }
        } catch (Exception e) {
            // Example: a bad value at index 2 of uniform 1 adds the value fragment, then the
            // uniform fragment in front. The message then reads the path label, then the uniform
            // fragment, then the value fragment.
            ShaderException exception = ShaderException.wrap(e);
            exception.setRootContext(location.getPath());
            // T is inferred as RuntimeException, so the constructor needs no throws clause. The
            // throw keyword also ends this path, so the final fields need no assignment here.
            throw sneakyThrow(exception);
        } finally {
            // Runs whether parsing succeeded or not; closeQuietly ignores a null stream and close
            // errors.
            IOUtils.closeQuietly(stream);
        }
        // Reached only after a successful load, since every failure path throws.
        this.onChanged();
    }

    public Shader getFragmentShader() {
        return this.fragmentShader;
    }

    public int getProgramId() {
        return this.programId;
    }

    private void resolveLocations() {
        int i = 0;
        for (int listIndex = 0; listIndex < this.samplerNames.size(); listIndex++) {
            String samplerName = this.samplerNames.get(listIndex);
            int uniformLocation = GlCompat.getUniformLocation(this.programId, samplerName);
            if (uniformLocation == -1) {
                LOGGER.warn(StringTable5.strings[0x167 & 0x67ed] + this.name + StringTable5.strings[0x166 & 0x41fe] + samplerName + StringTable5.strings[0x977 & 0x367]);
                this.samplerValues.remove(samplerName);
                // Removing at listIndex and stepping back re-examines the element that moved into
                // that slot. For example, with [a, b, c] and b missing, b is removed, and the next
                // pass at index 1 checks c.
                this.samplerNames.remove(listIndex--);
            } else {
                this.samplerLocations.add(uniformLocation);
            }
            i++;
        }
        // A uniform without a location stays in uniforms with location -1 but is left out of
        // uniformsByName, so name lookups miss it.
        for (Uniform uniform : this.uniforms) {
            String uniformName = uniform.getName();
            int uniformLocation = GlCompat.getUniformLocation(this.programId, uniformName);
            if (uniformLocation == -1) {
                LOGGER.warn(StringTable5.strings[0x4169 & ~0x6887] + uniformName + StringTable5.strings[0x7167 & ~0x7098]);
            } else {
                this.uniformLocations.add(uniformLocation);
                uniform.setLocation(uniformLocation);
                this.uniformsByName.put(uniformName, uniform);
            }
        }
    }

    public Uniform getUniformOrFallback(String uniformName) {
        return this.uniformsByName.containsKey(uniformName) ? this.uniformsByName.get(uniformName) : fallbackUniform;
    }

    public Shader getVertexShader() {
        return this.vertexShader;
    }

    public void setSampler(String samplerName, Object sampler) {
        // Replaces any earlier value; the texture is bound only on the next apply, and only for
        // names listed as samplers that resolved.
        this.samplerValues.remove(samplerName);
        this.samplerValues.put(samplerName, sampler);
        this.onChanged();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
