package unnamed;

public class ModelBoat
    extends ModelBoatBase {

    public ModelBoat() {
        // All three parts map onto a 128x64 texture. The backboard and bottom share the same 30 by
        // 14 footprint and are both pivoted at X 1.
        backboard = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
        backboard.addBox(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
        backboard.rotationPointX = 1.0F;
        backboard.rotationPointY = 7.0F;
        backboard.rotationPointZ = 15.0F;
        sideClip = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
        sideClip.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        sideClip.rotationPointX = 16.0F;
        sideClip.rotationPointY = 7.0F;
        sideClip.rotationPointZ = 15.0F;
        bottom = (new ModelRenderer(this, 0, 19)).setTextureSize(128, 64);
        bottom.addBox(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
        bottom.rotationPointX = 1.0F;
        bottom.rotationPointY = 6.0F;
        bottom.rotationPointZ = 1.0F;
    }
}
