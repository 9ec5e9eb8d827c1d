/*
 * Builds a cube head and, for a positive sectionID, a smaller head with two eyes and a nose, then
 * draws whichever set exists. sectionID also serves as the head's texture v offset.
 */
package unnamed;

public class HeadAccessoriesModel extends ModelBase {
    ModelRenderer head;
    ModelRenderer leftEye;
    ModelRenderer rightEye;
    ModelRenderer nose;

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.head.render(scaleFactor);

        // The eyes and nose are built together, so checking leftEye alone covers all three.
        if (this.leftEye != null) {
            this.leftEye.render(scaleFactor);
            this.rightEye.render(scaleFactor);
            this.nose.render(scaleFactor);
        }
    }

    public HeadAccessoriesModel(int sectionID) {
        this.head = new ModelRenderer(this, 0, sectionID);
        this.head.addBox(-4F, 16F, -4F, 8, 8, 8);

        // A positive sectionID replaces the 8-unit head made above with a 6-unit cube set one unit
        // further in, then adds the facial parts. Zero or negative keeps the plain head and leaves
        // the three facial parts null.
        if (sectionID > 0) {
            this.head = new ModelRenderer(this, 0, sectionID);
            this.head.addBox(-3F, 17F, -3F, 6, 6, 6);
            this.leftEye = new ModelRenderer(this, 32, 0);
            this.leftEye.addBox(-3.25F, 18F, -3.5F, 2, 2, 2);
            this.rightEye = new ModelRenderer(this, 32, 4);
            this.rightEye.addBox(1.25F, 18F, -3.5F, 2, 2, 2);
            this.nose = new ModelRenderer(this, 32, 8);
            this.nose.addBox(0F, 21F, -3.5F, 1, 1, 1);
        }
    }
}
