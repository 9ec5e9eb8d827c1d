/*
 * Reads a line-based text model into ModelData, then flattens each face group into per-vertex
 * arrays for rendering. loadModel splits each line with a table separator, and the first token
 * selects the record kind. Records refer to the most recently opened group, vertex, armature,
 * material, track or property, so a record that comes before its parent throws a
 * NullPointerException. Vertex, uv and normal pools are global to the file, and faces index into
 * them. buildBatches then expands every face corner into its own vertex slot.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class ModelLoader2 {

    /**
     * Any read error is printed and the lines read so far are returned. Closing the reader also
     * closes the stream.
     */
    public static List<String> readLines(InputStream in) {
        ArrayList<String> result = new ArrayList<>();

        try (
                BufferedReader reader = new BufferedReader(new InputStreamReader(in))
        ) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Produces one batch per group, keyed by group name; a later group with the same name replaces
     * the earlier one. Each face contributes three consecutive slots, so for 2 faces there are 6
     * slots, 24 position floats and 12 uv floats.
     */
    public static Map<String, RenderBatch> buildBatches(ModelData modelData) {
        Map<String, RenderBatch> result = new HashMap<>();

        for (ModelGroup grp : modelData.groups) {
            ArrayList<Integer> indices = new ArrayList<>();

            List<Face> faces = grp.faces;
            int[] bones = new int[faces.size() * 3 * 4];
            float[] blends = new float[faces.size() * 3 * 4];
            float[] coords3d = new float[faces.size() * 3 * 4];
            float[] coords2d = new float[faces.size() * 3 * 2];
            float[] normals = new float[faces.size() * 3 * 3];

            // Slots a vertex does not fill keep bone -1 and blend -1.0, which is the product of
            // the two constants.
            Arrays.fill(bones, -1);
            Arrays.fill(blends, -2.5f * 0.4f);

            int idx = 0;
            for (Face f : faces) {
                VertexRef[] vertexRefs = f.vertexRefs;
                int maxi = vertexRefs.length;
                for (int i = 0; i < maxi; i++) {
                    addVertexData(idx, vertexRefs[i], grp, modelData, indices, coords3d, coords2d, normals, blends, bones);
                    idx++;
                }
            }

            // The indices are just 0 to n-1 in order; no vertices are shared between corners.
            result.put(grp.name,
                    new RenderBatch(
                            coords3d, coords2d, normals, blends, bones,
                            ArrayUtils.toPrimitive(indices.toArray(new Integer[0])),
                                    grp
                    ));
        }

        return result;
    }

    /**
     * Writes corner idx into each array, using a stride of 4 for positions, blends and bones, 2
     * for uvs and 3 for normals. A reference of -1 leaves that attribute at its default.
     */
    private static void addVertexData(
            int idx, VertexRef vertexRef, ModelGroup grp, ModelData model,
            List<Integer> indices, float[] coords3d, float[] coords2d, float[] normals,
            float[] blends, int[] bones
    ) {
        indices.add(idx);

        boolean rigged = grp != null;

        if (vertexRef.vertexIndex >= 0) {
            Vertex v = model.vertices.get(vertexRef.vertexIndex);
            coords3d[idx * 4 + 0] = v.posX;
            coords3d[idx * 4 + 1] = v.posY;
            coords3d[idx * 4 + 2] = v.posZ;
            // Positions are stored as homogeneous points with w = 1.
            coords3d[idx * 4 + 3] = 1;
            if (rigged) {
                // Only the first four weights are used. The group's bone must be resolved, and
                // every weight name must be in its boneMap, or this throws. The stored bone id is
                // the bone's order within its armature.
                for (int i = 0, e = Math.min(v.weights.size(), 4); i < e; i++) {
                    BoneWeight weight = v.weights.get(i);
                    Bone bone = grp.bone.boneMap.get(weight.name);
                    blends[idx * 4 + i] = weight.weight;
                    bones[idx * 4 + i] = bone.order;
                }
            }
        }

        // uv coords
        if (vertexRef.uvIndex >= 0) {
            Vector2f uv = model.uvs.get(vertexRef.uvIndex);
            coords2d[idx * 2] = uv.x;
            // The v coordinate is flipped, so 0.25 is stored as 0.75.
            coords2d[idx * 2 + 1] = 1 - uv.y;
        }

        // normal coords
        if (vertexRef.normalIndex >= 0) {
            Vector3f n = model.normals.get(vertexRef.normalIndex);
            normals[idx * 3] = n.x;
            normals[idx * 3 + 1] = n.y;
            normals[idx * 3 + 2] = n.z;
        }
    }

    /**
     * Parsing runs in a single pass in file order; current-record pointers carry context from one
     * line to the next.
     */
    public static ModelData loadModel(InputStream in) {
        List<String> lines = readLines(in);

        // data
        List<Vertex> vertices = new ArrayList<>();
        List<Vector2f> uvs = new ArrayList<>();
        List<Vector3f> normals = new ArrayList<>();
        List<ModelGroup> groups = new ArrayList<>();
        Map<String, TreeNode> materials = new HashMap<>();
        Map<String, Skeleton> bones = new HashMap<>();

        // current data
        ModelGroup curModelGroup = null;
        TreeNode curTerrainFaceGroup = null;
        AnimationTrack curBoneAnimation = null;
        PropertyTrack curProperty = null;
        Skeleton curArmature = null;
        Vertex curVertex = null;
        int curBoneOrder = 0;

        for (String line : lines) {
            String[] items = line.split(StringTable.strings[0x13c]);
            String lineType = items[0];
            if (lineType.equals(StringTable.strings[0x13d])) {
                // group
                groups.add(curModelGroup = new ModelGroup(items[1]));
                // A new group drops the current armature, so bone-texture and nested-bone lines
                // need a new bone record after it.
                curArmature = null;
                if (curVertex != null) {
                    curVertex.normalizeWeights();
                }
                curVertex = null;
            } else if (lineType.equals(StringTable.strings[0x13e])) {
                // group bones
                curModelGroup.boneName = items[1];
            } else if (lineType.equals(StringTable.strings[0x13f])) {
                // vertex
                if (curVertex != null) {
                    // A vertex's weights are normalized when the next vertex or group starts, or after the last line.
                    curVertex.normalizeWeights();
                }
                vertices.add(curVertex = new Vertex(
                        Float.parseFloat(items[1]),
                        Float.parseFloat(items[2]),
                        Float.parseFloat(items[3])
                ));
            } else if (lineType.equals(StringTable.strings[0x140])) {
                // weight
                float weight = Float.parseFloat(items[2]);
                // Zero weights are dropped here; weights below 0.05 are removed later by
                // normalizeWeights.
                if (weight == 0) {
                    continue;
                }
                curVertex.weights.add(new BoneWeight(items[1], weight));
            } else if (lineType.equals(StringTable.strings[0x141])) {
                // uv
                uvs.add(new Vector2f(Float.parseFloat(items[1]), Float.parseFloat(items[2])));
            } else if (lineType.equals(StringTable.strings[0x142])) {
                // normal
                normals.add(new Vector3f(Float.parseFloat(items[1]), Float.parseFloat(items[2]), Float.parseFloat(items[3])));
            } else if (lineType.equals(StringTable.strings[0x143])) {
                // face
                curModelGroup.faces.add(new Face(items[1], items[2], items[3]));
            } else if (lineType.equals(StringTable.strings[0x144])) {
                // bone
                curBoneOrder = 0;
                bones.put((curArmature = new Skeleton(items[1])).name, curArmature);
            } else if (lineType.equals(StringTable.strings[0x145])) {
                // bone tex
                curArmature.texture = items[1];
            } else if (lineType.equals(StringTable.strings[0x146])) {
                // bone nested
                Vector3f2 translation = new Vector3f2(Float.parseFloat(items[3]), Float.parseFloat(items[4]), Float.parseFloat(items[5]));
                Matrix4f2 chunk = new Matrix4f2();
                float[] mat = new float[16];
                for (int i = 6; i < 22; i += 1) {
                    mat[i - 6] = Float.parseFloat(items[i]);
                }
                chunk.fromArray(mat).transpose();
                curArmature.addBone(new Bone(curBoneOrder++, items[1], items[2], translation, chunk));
            } else if (lineType.equals(StringTable.strings[0x147])) {
                // Opens a material tree; the following track, property and key records attach
                // beneath it in that order.
                materials.put(items[1], curTerrainFaceGroup = new TreeNode(items[1]));
            } else if (lineType.equals(StringTable.strings[0x148])) {
                curTerrainFaceGroup.children.put(items[1], (curBoneAnimation = new AnimationTrack(items[1])));
            } else if (lineType.equals(StringTable.strings[0x149])) {
                // property
                curBoneAnimation.segments.add((curProperty = new PropertyTrack(items[1], Integer.parseInt(items[2]))));
            } else if (lineType.equals(StringTable.strings[0x14a])) {
                // key
                curProperty.keyframes.add(Keyframe.parse(items));
            }
        }
        // The last vertex in the file still needs normalizing because no later vertex or group
        // line triggers it.
        if (curVertex != null) {
            curVertex.normalizeWeights();
        }

        return new ModelData(vertices, uvs, normals, groups, materials, bones);
    }
}
