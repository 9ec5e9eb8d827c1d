/*
 * Models a single 6 by 8 by 6 head cube that turns to follow the yaw and pitch passed to render,
 * with its texture offset and texture size chosen by the caller.
 */
package unnamed;

public class ModelHead extends ModelBase {

    public ModelRenderer head;

    public ModelHead(int x, int y, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        head = new ModelRenderer(this, x, y);
        head.addBox(-3F, -6F, -3F, 6, 8, 6, 0F);
        head.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    /**
     * Sets the rotation angles, then renders the head.
     */
    @Override
    public void render(
        Entity entity,
        float f,
        float f1,
        float f2,
        float f3,
        float f4,
        float f5) {
        setRotationAngles(f, f1, f2, f3, f4, f5, entity);
        head.render(f5);
    }

    @Override
    public void setRotationAngles(
        float f,
        float f1,
        float f2,
        float f3,
        float f4,
        float f5,
        Entity entity) {
        super.setRotationAngles(f, f1, f2, f3, f4, f5, entity);
        // Dividing by 57.295776, which is 180 over pi, turns degrees into radians, so a yaw of 90
        // gives about 1.5708.
        head.rotateAngleY = f3 / 57.295776F;
        head.rotateAngleX = f4 / 57.295776F;
    }

    /**
     * Defaults to texture offset 0, 0 on a 32 by 32 texture.
     */
    public ModelHead() {
        this(0, 0, 32, 32);
    }
}
