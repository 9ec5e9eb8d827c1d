package unnamed;

/**
 * A horse-shaped body: head on a raised neck with a mane, a long body, four legs and a tail, plus a
 * saddle and two side bags shown only when the Horse has them. Donkeys and mules get taller ears.
 * The head lowers while grazing and the body tips back while rearing.
 */
public class HorseModel extends ModelBase {
    private final ModelRenderer head;
    private final ModelRenderer ears;
    private final ModelRenderer longEars;
    private final ModelRenderer neck;
    private final ModelRenderer mane;
    private final ModelRenderer body;
    private final ModelRenderer tail;
    private final ModelRenderer saddle;
    private final ModelRenderer leftBag;
    private final ModelRenderer rightBag;
    private final ModelRenderer[] legs = new ModelRenderer[4];
    /** Set per entity in setLivingAnimations, read when drawing. */
    private boolean saddled;
    private boolean chested;
    private boolean donkeyOrMule;
    private float rear;

    public HorseModel() {
        this.textureWidth = 128;
        this.textureHeight = 64;
        this.body = new ModelRenderer(this, 0, 32);
        this.body.addBox(-4.0F, -6.0F, -16.0F, 8, 8, 20, 0.0F);
        this.body.setRotationPoint(0.0F, 11.0F, 8.0F);
        this.neck = new ModelRenderer(this, 0, 12);
        this.neck.addBox(-2.0F, -12.0F, -2.0F, 4, 12, 6, 0.0F);
        this.neck.setRotationPoint(0.0F, 6.0F, -8.0F);
        this.neck.rotateAngleX = 0.5F;
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-2.0F, -16.0F, -2.0F, 4, 4, 6, 0.0F);
        this.head.setTextureOffset(20, 0).addBox(-1.5F, -16.0F, -6.0F, 3, 3, 5, 0.0F);
        this.neck.addChild(this.head);
        this.ears = new ModelRenderer(this, 0, 0);
        this.ears.setTextureOffset(40, 0).addBox(-2.0F, -18.0F, 2.0F, 1, 2, 1, 0.0F);
        this.ears.setTextureOffset(40, 0).addBox(1.0F, -18.0F, 2.0F, 1, 2, 1, 0.0F);
        this.neck.addChild(this.ears);
        this.longEars = new ModelRenderer(this, 0, 0);
        this.longEars.setTextureOffset(44, 0).addBox(-2.0F, -21.0F, 2.0F, 1, 5, 1, 0.0F);
        this.longEars.setTextureOffset(44, 0).addBox(1.0F, -21.0F, 2.0F, 1, 5, 1, 0.0F);
        this.neck.addChild(this.longEars);
        this.mane = new ModelRenderer(this, 48, 0);
        this.mane.addBox(-1.0F, -14.0F, 4.0F, 2, 12, 2, 0.0F);
        this.neck.addChild(this.mane);
        this.tail = new ModelRenderer(this, 56, 0);
        this.tail.addBox(-1.0F, 0.0F, -1.0F, 2, 10, 2, 0.0F);
        this.tail.setRotationPoint(0.0F, -5.0F, 4.0F);
        this.body.addChild(this.tail);
        this.saddle = new ModelRenderer(this, 64, 0);
        this.saddle.addBox(-4.5F, -7.0F, -9.0F, 9, 2, 8, 0.0F);
        this.body.addChild(this.saddle);
        this.leftBag = new ModelRenderer(this, 64, 12);
        this.leftBag.addBox(4.0F, -5.0F, -3.0F, 2, 6, 6, 0.0F);
        this.body.addChild(this.leftBag);
        this.rightBag = new ModelRenderer(this, 64, 12);
        this.rightBag.mirror = true;
        this.rightBag.addBox(-6.0F, -5.0F, -3.0F, 2, 6, 6, 0.0F);
        this.body.addChild(this.rightBag);

        // Front legs first, then hind legs; even indices on the left.
        for (int i = 0; i < this.legs.length; ++i) {
            this.legs[i] = new ModelRenderer(this, 48, 32);
            this.legs[i].mirror = i % 2 == 0;
            this.legs[i].addBox(-1.5F, 0.0F, -1.5F, 3, 11, 3, 0.0F);
            this.legs[i].setRotationPoint(i % 2 == 0 ? 2.5F : -2.5F, 13.0F, i < 2 ? -6.0F : 10.0F);
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.ears.showModel = !this.donkeyOrMule;
        this.longEars.showModel = this.donkeyOrMule;
        this.mane.showModel = !this.donkeyOrMule;
        this.saddle.showModel = this.saddled;
        this.leftBag.showModel = this.chested;
        this.rightBag.showModel = this.chested;

        if (this.isChild) {
            // A foal is drawn at half size, standing on the ground.
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(0.5F, 0.5F, 0.5F);
            GlStateCache.translate3f(0.0F, 24.0F * scale, 0.0F);
        }

        this.body.render(scale);
        this.neck.render(scale);

        for (ModelRenderer leg : this.legs) {
            leg.render(scale);
        }

        if (this.isChild) {
            GlStateCache.popMatrix();
        }
    }

    @Override
    public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        this.saddled = false;
        this.chested = false;
        this.donkeyOrMule = false;
        this.rear = 0.0F;

        if (entity instanceof Horse) {
            Horse horse = (Horse) entity;
            this.saddled = horse.isSaddled();
            this.chested = horse.hasChest();
            this.donkeyOrMule = horse.isDonkeyOrMule();
            this.rear = horse.getRearAmount(partialTicks);
            // Grazing lowers the neck toward the ground.
            this.neck.rotateAngleX = 0.5F + horse.getSitAmount(partialTicks) * 1.5F;
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.neck.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
        // Rearing tips the body back about the hind legs and lifts the front legs.
        this.body.rotateAngleX = -this.rear * (float) Math.PI / 4.0F;
        float walk = MathHelper.cos(limbSwing * 0.6F) * 1.2F * limbSwingAmount;
        this.legs[0].rotateAngleX = walk - this.rear;
        this.legs[1].rotateAngleX = -walk - this.rear;
        this.legs[2].rotateAngleX = -walk;
        this.legs[3].rotateAngleX = walk;
        this.tail.rotateAngleX = 0.5F + limbSwingAmount * 0.75F;
        this.tail.rotateAngleY = MathHelper.cos(ageInTicks * 0.2F) * 0.1F;
    }
}
