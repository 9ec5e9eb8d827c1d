package unnamed;

/**
 * The bare stand an ItemHolderEntity is drawn as: thin sticks in place of head, body, arms and
 * legs, on a flat base plate, in a 64 by 64 texture. It is posed like ScaledModel, so armor drawn
 * with a ScaledModel sits on the same angles. headModel is the head stick, where head-slot items go.
 */
public class ItemHolderModel extends ScaledModel {
    public ModelRenderer headModel;
    private final ModelRenderer basePlate;

    public ItemHolderModel() {
        this(0.0F);
    }

    public ItemHolderModel(float modelSize) {
        super(modelSize, 64, 64);
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-1.0F, -7.0F, -1.0F, 2, 7, 2, modelSize);
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body = new ModelRenderer(this, 0, 24);
        this.body.addBox(-5.0F, 0.0F, -1.0F, 10, 2, 2, modelSize);
        this.body.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.rightArm = new ModelRenderer(this, 24, 0);
        this.rightArm.addBox(-2.0F, -1.0F, -1.0F, 2, 10, 2, modelSize);
        this.rightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
        this.leftArm = new ModelRenderer(this, 32, 16);
        this.leftArm.mirror = true;
        this.leftArm.addBox(0.0F, -1.0F, -1.0F, 2, 10, 2, modelSize);
        this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
        this.rightLeg = new ModelRenderer(this, 8, 0);
        this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, modelSize);
        this.rightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
        this.leftLeg = new ModelRenderer(this, 40, 16);
        this.leftLeg.mirror = true;
        this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, modelSize);
        this.leftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
        this.basePlate = new ModelRenderer(this, 0, 40);
        this.basePlate.addBox(-5.0F, 11.0F, -5.0F, 10, 1, 10, modelSize);
        this.basePlate.setRotationPoint(0.0F, 12.0F, 0.0F);
        this.headwear.showModel = false;
        this.headModel = this.head;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.basePlate.render(scale);
    }
}
