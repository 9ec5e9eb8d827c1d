/*
 * Builds textured triangle models from line-based text resources and keeps them in a shared list.
 * The constructor loads two resources, named by entries of a string table, through the game's
 * resource manager. loadModel reads each line and fills an ObjModel, and the model is added to
 * `models` only once the whole stream has been read. The static `load` passes straight through to
 * BlockModelFactory and touches no loader state.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class ModelLoader
{
    /**
     * Mutable and public, and filled in load order, so the constructor's first resource ends up at
     * position zero and the second at position one.
     */
    public List<ObjModel> models;
    
    public ModelLoader(final Minecraft mc) {
        this.models = new LinkedList<ObjModel>();
        try {
            if (false) {
                throw (IOException) null;
            }
            // Each call catches its own read errors, so a failure in the first resource still lets
            // the second one load. A number parse error or a short line is not an IOException, so
            // it passes through both handlers and out of the constructor.
            this.loadModel(mc.getReloadableManager().getResource(new ResourceLocation(StringTableQ.strings[0x1227 & 0x532e & (~0x5499 & 0x1366)])));
            this.loadModel(mc.getReloadableManager().getResource(new ResourceLocation(StringTableQ.strings[0x1f2e & 0x4e26 & (0x423e & 0x13f6)])));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * The block-overlay name: a one-face model of the named atlas texture with the given tint
     * index (-1 for none).
     */
    public static ModelVariant load(final String textureName, final int tintIndex) {
        return BlockModelFactory.buildModelByName(textureName, tintIndex);
    }

    /**
     * Reads the stream line by line and adds the model only after the last line, so a mid-read
     * IOException discards it and is printed. The reader is closed either way.
     */
    public void loadModel(final ResourceHandle resource) {
        try (final BufferedReader reader = new BufferedReader(new InputStreamReader(resource.getInputStream()))) {
            final ObjModel model = new ObjModel();
            String s = "";
            // readLine returns null at end of stream, which ends the loop. The line terminators
            // are already stripped from `s`.
            while ((s = reader.readLine()) != null) {
                // Empty lines are skipped, and so are lines that begin with the marker string from
                // the table. Every other line is split into fields on a separator string and
                // dispatched on its first field.
                if (!s.isEmpty() && !s.startsWith(StringTableQ.strings[~0x5a02 & ~0x585e & (0x59e5 & ~0x6e0c)])) {
                    final String[] ss = s.split(StringTableQ.strings[~0x40b0 & 0xf4d & (0x7bef & 0x70ed)]);
                    final String s2 = ss[~0x15dd & 0x189];
                    // maps the line keyword to the kind of entry it holds
                    int b = ~0 & ~0;
                    // The hash code only narrows the choice, and the equals check in each case
                    // confirms the keyword. If a keyword's hash matches a case but the text
                    // differs, `b` stays at -1.
                    switch (s2.hashCode()) {
                        case 102: {
                            if (!s2.equals(StringTable.strings[0x7967 & 0x7563 & (~0x7420 & ~0x1634)])) {
                                break;
                            }
                            b = (0x20b & 0x2117);
                            break;
                        }
                        case 118: {
                            if (!s2.equals(StringTable.strings[~0x3200 & 0x317f & (~0x7280 & ~0x7240)])) {
                                break;
                            }
                            b = (9 & 0x544);
                            break;
                        }
                        case 3768: {
                            if (!s2.equals(StringTable.strings[~0x1605 & 0xbfb & (~0x1234 & ~0x1899)])) {
                                break;
                            }
                            b = (0x1d93 & 0x69);
                            break;
                        }
                        case 3774: {
                            if (!s2.equals(StringTable.strings[~0x641c & ~0x6aa6 & (0xd5f & 0x5ed)])) {
                                break;
                            }
                            b = (0x6b & ~0x14fd);
                            break;
                        }
                    }
                    // Kind 0 appends a position, 1 a normal, 2 a texture coordinate, and 3 a face.
                    // Each kind reads its values from the fields after the keyword.
                    switch (b) {
                        case 0: {
                            // Float.parseFloat throws NumberFormatException on a malformed field.
                            // With too few fields the array access throws instead. Neither
                            // exception is caught here.
                            model.getVertices().add(new Vector3f(Float.parseFloat(ss[0x19 & 0x41]), Float.parseFloat(ss[0x3603 & 0x26]), Float.parseFloat(ss[0x28f & ~0x2bdc])));
                            continue;
                        }
                        case 1: {
                            model.getNormals().add(new Vector3f(Float.parseFloat(ss[0x2203 & ~0x3eba]), Float.parseFloat(ss[0x14e & ~0x5b7c]), Float.parseFloat(ss[~0x5ff0 & 0xc63])));
                            continue;
                        }
                        case 2: {
                            model.getTexCoords().add(new Vector2f(Float.parseFloat(ss[0x7d01 & ~0x7ffa]), Float.parseFloat(ss[0x20c2 & 0x21b])));
                            continue;
                        }
                        case 3: {
                            final List<ObjFace> list = model.getFaces();
                            // Each of the three face fields is split on a separator string, and
                            // its pieces are parsed as the position, texture and normal indices.
                            // All three arrays therefore take one entry per field, in field order.
                            // A field with fewer pieces throws ArrayIndexOutOfBoundsException.
                            final int[] vertexIndices = new int[0x4b7 & 0xb];
                            vertexIndices[0xc52 & 0x6209] = Integer.parseInt(ss[0x4ca1 & 0x1309].split(StringTableQ.strings[0x7016 & ~0xce9 & (0x6866 & ~0x66f8)])[0x4c07 & 0x3260]);
                            vertexIndices[0x20b & ~0x7e5a] = Integer.parseInt(ss[~0x51fc & 0x12].split(StringTableQ.strings[0x4966 & ~0x1519 & (~0x5b20 & ~0x5bf8)])[0x2c80 & 8]);
                            vertexIndices[0x4103 & ~0x7ff9] = Integer.parseInt(ss[0x83 & 0x1b].split(StringTableQ.strings[~0x5f79 & ~0x6e29 & (0x1a46 & 0x7826)])[0x3830 & ~0x7ffd]);
                            final int[] vertexIndex = vertexIndices;
                            final int[] texIndices = new int[0x2083 & 0x60b];
                            texIndices[0xc4 & 8] = Integer.parseInt(ss[0x2005 & 0x161].split(StringTableQ.strings[0x42d6 & 0x5ed6 & (0x2406 & 0x7996)])[~0x6fe6 & 0x503]);
                            texIndices[~0x7efe & 0x2871] = Integer.parseInt(ss[0x62a6 & 0x1012].split(StringTableQ.strings[0x123f & 0x273f & (0x3246 & 0x3c46)])[0x91 & ~0x5ffa]);
                            texIndices[0x8a & 0x2512] = Integer.parseInt(ss[0x443 & 0x2323].split(StringTableQ.strings[~0x3be9 & ~0x3749 & (0x5eef & 0x3f47)])[0x40a3 & 0x305]);
                            final int[] texIndex = texIndices;
                            final int[] normalIndices = new int[~0x6d18 & 3];
                            normalIndices[0x4003 & 0xe40] = Integer.parseInt(ss[0x825 & 0x103].split(StringTableQ.strings[0x207 & 0x2247 & (0x727e & 0x687e)])[0x4403 & 0x29a]);
                            normalIndices[~0x7bfc & 0x5021] = Integer.parseInt(ss[0x22 & 0x6b82].split(StringTableQ.strings[~0x21f9 & ~0x79f9 & (0x4bee & 0x96f)])[0xe82 & 0x310f]);
                            normalIndices[2 & 0x2ca2] = Integer.parseInt(ss[0x40a3 & ~0x76fc].split(StringTableQ.strings[~0x5c79 & ~0x16f9 & (0x50ee & 0x5f2e)])[0x16 & ~0x1dfd]);
                            final int[] normalIndex = normalIndices;
                            // The indices are stored as written in the file. drawModel converts
                            // them to list positions when it draws the face.
                            list.add(new ObjFace(vertexIndex, texIndex, normalIndex));
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
            }
            // Reached only when every line has parsed, so a partly read model never enters the
            // list.
            this.models.add(model);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
