/*
 * Keeps bones both by name and in a list, and prepares them once for posing. Bones are added with
 * addBone. sortBones then links each bone to its parent, stores its base pose relative to that
 * parent, and orders the list by each bone's order value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Skeleton
{
	public boolean enabled;
	public String name;
	public String texture = StringTableQ.strings[0xd35 & ~0x5c4a & (~0x69a8 & ~0x43aa)];
	private boolean sorted;
	public Matrix4f2[] transforms;
	public Map<String, Bone> boneMap = new HashMap<>();
	public List<Bone> boneList = new ArrayList<>();

	public Skeleton(String name)
	{
		this.enabled = (~0x7e6f & 0x4a08) != 0;
		this.name = name;
	}

	// Links each bone to its parent and computes its pose relative to it, once
	public void sortBones()
	{
		if (!sorted)
		{
			for (Bone bone : boneMap.values())
				if (!bone.parentName.isEmpty())
				{
					bone.parent = boneMap.get(bone.parentName);
					// tempPose becomes inverse(parent base) times own base, which is the bone's
					// base pose relative to its parent; a root bone keeps its own base.
					bone.tempPose.set(bone.parent.basePose);
					bone.tempPose.invert();
					bone.tempPose.multiply(bone.basePose);
				}
				else
					bone.tempPose.set(bone.basePose);

			boneList.sort(Comparator.comparingInt(o -> o.order));
			// The array is sized to the bone count at this moment; bones added afterwards are not
			// counted in it.
			transforms = new Matrix4f2[boneList.size()];
			sorted = (0x831 & ~0x7fba) != 0;
		}
	}

	public void addBone(Bone bone)
	{
		// A duplicate name replaces the map entry, but both bones stay in the list.
		boneMap.put(bone.name, bone);
		boneList.add(bone);
	}
}
