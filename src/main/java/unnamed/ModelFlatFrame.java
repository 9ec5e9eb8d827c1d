/*
 * Builds a shallow open tray from box parts: a flat base, four upright walls around it and an
 * inner plate whose height can change. The constructor creates and poses the parts once, and
 * render only moves the inner plate before drawing.
 */
package unnamed;

public class ModelFlatFrame extends ModelBase {

    public ModelFlatFrame() {
        plates = new ModelRenderer[7];
        plates[0] = new ModelRenderer(this, 0, 10);
        plates[1] = new ModelRenderer(this, 0, 0);
        plates[2] = new ModelRenderer(this, 0, 0);
        plates[3] = new ModelRenderer(this, 0, 0);
        plates[4] = new ModelRenderer(this, 0, 0);
        plates[5] = new ModelRenderer(this, 44, 10);
        int width = 20;
        int height = 16;
        int depth = 8;
        int offset = 4;
        // With width 20 and height 16, this box spans X -10 to 10 and Y -8 to 8. The quarter turn
        // about X on plate 0 then lays that face flat.
        plates[0].addBox(-width / 2, -height / 2, -1F, width, height, 2, 0.0F);
        plates[0].setRotationPoint(0.0F, offset, 0.0F);
        plates[5].addBox(-width / 2 + 1, -height / 2 + 1, -1F, width - 2, height - 2, 1, 0.0F);
        plates[5].setRotationPoint(0.0F, offset, 0.0F);
        // Each wall is the same 16 by 8 by 2 box. Only its pivot and Y rotation differ, which
        // place it at X -9, X 9, Z -7 or Z 7.
        plates[1].addBox(-width / 2 + 2, -depth - 1, -1F, width - 4, depth, 2, 0.0F);
        plates[1].setRotationPoint(-width / 2 + 1, offset, 0.0F);
        plates[2].addBox(-width / 2 + 2, -depth - 1, -1F, width - 4, depth, 2, 0.0F);
        plates[2].setRotationPoint(width / 2 - 1, offset, 0.0F);
        plates[3].addBox(-width / 2 + 2, -depth - 1, -1F, width - 4, depth, 2, 0.0F);
        plates[3].setRotationPoint(0.0F, offset, -height / 2 + 1);
        plates[4].addBox(-width / 2 + 2, -depth - 1, -1F, width - 4, depth, 2, 0.0F);
        plates[4].setRotationPoint(0.0F, offset, height / 2 - 1);
        plates[0].rotateAngleX = 1.5707964F;
        plates[1].rotateAngleY = 4.712389F;
        plates[2].rotateAngleY = 1.5707964F;
        plates[3].rotateAngleY = 3.1415927F;
        plates[5].rotateAngleX = -1.5707964F;
    }

    public ModelRenderer plates[];

    @Override
    public void render(
        Entity entity3,
        float f,
        float f1,
        float f2,
        float f3,
        float f4,
        float f5) {
        // The inner plate's pivot Y tracks the third float: at 0 it sits at the frame's offset of
        // 4, and at 2 it sits at 2.
        plates[5].rotationPointY = 4F - f2;
        // Draws indices 0 to 5.
        for (int i = 0; i < 6; i++) {
            plates[i].render(f5);
        }
    }
}
