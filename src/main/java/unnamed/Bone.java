/*
 * Holds one bone's rest and animated transforms and combines them into a pose and a returned
 * matrix. Skeleton fills in parent and tempPose. After that, computeMatrix has to run on a parent
 * before its children, because a child reads parent.currentPose as that call left it.
 */
package unnamed;

/**
 * Bone data
 */
public class Bone
{
	public float scale = 1.0f;
	public float scaleX = 1.0f;
	public float scaleZ = 1.0f;
	public float offsetX;
	public float offsetY;
	public float rotationX;
	public float rotationY;
	public float rotationZ;
	public float rotationW;
	public int order;
	public Matrix4f2 currentPose = new Matrix4f2();
	public Matrix4f2 restPose = new Matrix4f2();
	public Matrix4f2 tempPose = new Matrix4f2();
	public Matrix4f2 basePose;
	public String name;
	public String parentName;
	public Bone parent;
	public Vector3f2 bounds;
	public Vector3f2 boundsCopy;

	public Bone(int order, String name, String parentName, Vector3f2 bounds, Matrix4f2 basePose)
	{
		this.order = order;
		this.name = name;
		this.parentName = parentName;
		this.basePose = basePose;
		this.boundsCopy = new Vector3f2(basePose.m30, basePose.m31, basePose.m32);
		this.bounds = bounds;
		// restPose holds the inverse of basePose, which computeMatrix multiplies in last.
		this.restPose.set(basePose).invert();
	}

	/**
	 * Starts from tempPose, then translates, scales, rolls, and applies yaw and pitch with the
	 * stored offsets added; zero angles are skipped. With a parent, the passed matrix is ignored
	 * and a copy of the parent's currentPose is the base.
	 */
	public Matrix4f2 applyTo(Matrix4f2 newPose, float yaw, float pitch)
	{
		currentPose.set(tempPose);
		currentPose.translate(rotationX, rotationW, rotationY);
		currentPose.scale(scale, scaleX, scaleZ);
		if (rotationZ != 0)
			currentPose.rotateZ(rotationZ);
		yaw += offsetX;
		pitch += offsetY;
		if (yaw != 0)
			currentPose.rotateY(yaw);
		if (pitch != 0)
			currentPose.rotateX(pitch);
		if (parent != null)
			newPose = new Matrix4f2(parent.currentPose);
		return newPose.multiply(currentPose);
	}

	public Matrix4f2 computeMatrix(float yaw, float pitch)
	{
		Matrix4f2 newPose = applyTo(new Matrix4f2(), yaw, pitch);
		// Saved before restPose is multiplied in, so children build on this pose and not on the
		// returned matrix.
		currentPose.set(newPose);
		newPose.multiply(restPose);
		return newPose;
	}

	public Matrix4f2 getMatrix()
	{
		// Zero arguments still apply offsetX and offsetY.
		return computeMatrix(0, 0);
	}

	/**
	 * Sets translations, rotations and offsets to 0 and scales to 1; order, poses, names and links
	 * are kept.
	 */
	public void reset()
	{
		rotationY = 0f;
		rotationW = 0f;
		rotationX = 0f;
		rotationZ = 0f;
		offsetX = 0f;
		offsetY = 0f;
		scaleZ = 1f;
		scaleX = 1f;
		scale = 1f;
	}
}
