package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The two shader stages a program attaches. Each keeps its own cache of compiled shaders by url.
 */
public enum ShaderType {
    VERTEX(StringTable5.strings[347], ShaderStringTable.strings[84]),
    FRAGMENT(StringTable5.strings[348], ShaderStringTable.strings[85]);

    private final String typeName;
    private final String extension;
    private final Map<String, Shader> loadedShaders = Maps.newHashMap();

    ShaderType(String typeName, String extension) {
        this.typeName = typeName;
        this.extension = extension;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getExtension() {
        return this.extension;
    }

    /**
     * Read at call time, since GlCompat picks the ARB or core constants only once GL is set up.
     */
    public int getGlType() {
        return this == VERTEX ? GlCompat.vertexShaderType : GlCompat.fragmentShaderType;
    }

    public Map<String, Shader> getLoadedShaders() {
        return this.loadedShaders;
    }
}
