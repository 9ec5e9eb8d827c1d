/*
 * Models a stack of eight flat 8 by 8 layers around a 4 by 4 by 4 cube. setLivingAnimations
 * spreads the layers apart vertically according to the entity's squish, and render draws the cube
 * and then every layer.
 */
package unnamed;

public class ModelTieredHat extends ModelBase {

    ModelRenderer[] tiers = new ModelRenderer[8];
    ModelRenderer hat;

    public ModelTieredHat() {
        int y, x;
        for (int i = 0; i < tiers.length; i++) {
            x = 0;
            y = i;
            // Layers 2 and 3 take the texture regions 24, 10 and 24, 19; every other layer uses X
            // 0 and its own index as Y.
            if (i == 2) {
                x = 24;
                y = 10;
            }
            else if (i == 3) {
                x = 24;
                y = 19;
            }
            tiers[i] = new ModelRenderer(this, x, y);
            tiers[i].addBox(-4, 16 + i, -4, 8, 1, 8);
        }
        hat = new ModelRenderer(this, 0, 16);
        hat.addBox(-2, 18, -2, 4, 4, 4);
    }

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
        hat.render(f5);
        for (int i = 0; i < tiers.length; i++) {
            tiers[i].render(f5);
        }
    }

    @Override
    public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        SlimeEntity slimeentity = (SlimeEntity) entity;
        // Interpolates the squish between ticks and clamps negatives to 0, so a negative squish
        // leaves every layer at offset 0. The cast requires a SlimeEntity.
        float f = slimeentity.prevSquishAmount + (slimeentity.squishAmount - slimeentity.prevSquishAmount) * partialTicks;
        if (f < 0.0F) {
            f = 0.0F;
        }

        for (int j = 0; j < tiers.length; ++j) {
            // Layer 4 stays put and the others shift in proportion to their distance from it. With
            // a squish of 1, layer 0 moves by -6.8 and layer 7 by 5.1.
            tiers[j].rotationPointY = -(4 - j) * f * 1.7F;
        }
    }
}
