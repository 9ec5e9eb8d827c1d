package unnamed;

public class ModelBoat
    extends ModelLidBox {

    public ModelBoat() {
        // All three parts map onto a 128x64 texture. The lid and base share the same 30 by
        // 14 footprint and are both pivoted at X 1.
        lid = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
        lid.addBox(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
        lid.rotationPointX = 1.0F;
        lid.rotationPointY = 7.0F;
        lid.rotationPointZ = 15.0F;
        latch = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
        latch.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        latch.rotationPointX = 16.0F;
        latch.rotationPointY = 7.0F;
        latch.rotationPointZ = 15.0F;
        base = (new ModelRenderer(this, 0, 19)).setTextureSize(128, 64);
        base.addBox(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
        base.rotationPointX = 1.0F;
        base.rotationPointY = 6.0F;
        base.rotationPointZ = 1.0F;
    }
}
