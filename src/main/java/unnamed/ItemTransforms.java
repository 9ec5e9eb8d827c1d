/*
 * Holds one ItemTransform per view: third person left and right, first person left and right, head
 * and GUI. apply pushes the selected transform into GlStateCache and adds the static offset,
 * rotation and scale fields. Those statics are shared by every instance and start at zero, which
 * leaves each transform as read.
 */
package unnamed;

public class ItemTransforms {

    public final ItemTransform thirdPersonLeft;
    public final ItemTransform thirdPersonRight;
    public final ItemTransform firstPersonLeft;
    public final ItemTransform firstPersonRight;
    public final ItemTransform head;
    public final ItemTransform gui;
    public static final ItemTransforms EMPTY = new ItemTransforms();

    /**
     * Global adjustments added in apply. The scale ones are added to the transform's own scale, so
     * 0 leaves it unchanged.
     */
    public static float offsetY = 0;
    public static float offsetX = 0;
    public static float offsetZ = 0;
    public static float rotationX = 0;
    public static float rotationY = 0;
    public static float rotationZ = 0;
    public static float scaleX = 0;
    public static float scaleY = 0;
    public static float scaleZ = 0;

    /**
     * Uses equals, so a transform equal to IDENTITY counts as none here even if it is a different
     * object. apply compares by reference and would still apply it.
     */
    public boolean hasTransform(TransformType type)
    {
        return !this.getTransform(type).equals(ItemTransform.IDENTITY);
    }

    private ItemTransforms()
    {
        this(ItemTransform.IDENTITY, ItemTransform.IDENTITY, ItemTransform.IDENTITY, ItemTransform.IDENTITY, ItemTransform.IDENTITY, ItemTransform.IDENTITY);
    }

    /**
     * Copies the six references, so the ItemTransform objects are shared with other.
     */
    public ItemTransforms(ItemTransforms other)
    {
        this.thirdPersonLeft = other.thirdPersonLeft;
        this.firstPersonRight = other.firstPersonRight;
        this.firstPersonLeft = other.firstPersonLeft;
        this.gui = other.gui;
        this.head = other.head;
        this.thirdPersonRight = other.thirdPersonRight;
    }

    public ItemTransforms(ItemTransform thirdPersonLeft, ItemTransform thirdPersonRight, ItemTransform firstPersonLeft, ItemTransform firstPersonRight, ItemTransform head, ItemTransform gui)
    {
        this.thirdPersonLeft = thirdPersonLeft;
        this.thirdPersonRight = thirdPersonRight;
        this.firstPersonLeft = firstPersonLeft;
        this.firstPersonRight = firstPersonRight;
        this.head = head;
        this.gui = gui;
    }

    /**
     * Any view type without its own field gets IDENTITY.
     */
    public ItemTransform getTransform(TransformType cameraTransformType)
    {
        switch (cameraTransformType)
        {
            case THIRD_PERSON_LEFT:
                return this.thirdPersonLeft;
            case THIRD_PERSON_RIGHT:
                return this.thirdPersonRight;
            case FIRST_PERSON_LEFT:
                return this.firstPersonLeft;
            case FIRST_PERSON_RIGHT:
                return this.firstPersonRight;
            case HEAD:
                return this.head;
            case GUI:
                return this.gui;
            default:
                return ItemTransform.IDENTITY;
        }
    }

    /**
     * The order is translate, then rotate about Y, X and Z in that order, then scale, and changing
     * it changes the result. Only the IDENTITY object itself is skipped.
     */
    public void apply(TransformType type)
    {
        ItemTransform transform = this.getTransform(type);

        if (transform != ItemTransform.IDENTITY)
        {
            GlStateCache.translate3f(transform.translation.x + offsetX, transform.translation.y + offsetY, transform.translation.z + offsetZ);
            GlStateCache.rotate(transform.rotation.y + rotationY, 0, 1, 0);
            GlStateCache.rotate(transform.rotation.x + rotationX, 1, 0, 0);
            GlStateCache.rotate(transform.rotation.z + rotationZ, 0, 0, 1);
            GlStateCache.scale3f(transform.scale.x + scaleX, transform.scale.y + scaleY, transform.scale.z + scaleZ);
        }
    }

}
