/*
 * Bundles the parsed vertex, uv and normal pools, the face groups, the material trees and the
 * armatures by name. The constructor links each group to its armature.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class ModelData {
    public List<Vertex> vertices;
    public List<Vector2f> uvs;
    public List<Vector3f> normals;
    public List<ModelGroup> groups;
    public Map<String, TreeNode> materialsByName;
    public Map<String, Skeleton> bonesByName;

    public ModelData(List<Vertex> vertices, List<Vector2f> uvs, List<Vector3f> normals, List<ModelGroup> groups, Map<String, TreeNode> materialsByName, Map<String, Skeleton> bonesByName) {
        this.vertices = vertices;
        this.uvs = uvs;
        this.normals = normals;
        this.groups = groups;
        this.materialsByName = materialsByName;
        this.bonesByName = bonesByName;

        for (ModelGroup grp : groups) {
            // Sets bone to null when boneName was never set or names no loaded armature.
            grp.bone = bonesByName.get(grp.boneName);
        }
    }

    /**
     * Empties only the four lists; the material and bone maps are left as they are.
     */
    public void clear() {
        vertices.clear();
        uvs.clear();
        normals.clear();
        groups.clear();
    };
}
