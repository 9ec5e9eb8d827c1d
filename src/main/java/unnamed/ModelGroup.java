/*
 * A named list of faces, with the armature name and its resolved Skeleton.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelGroup {

    public ModelGroup(String name) {
        this.name = name;
    }

    public String name;
    public String boneName;
    public Skeleton bone;
    public List<Face> faces = new ArrayList<>();
}
