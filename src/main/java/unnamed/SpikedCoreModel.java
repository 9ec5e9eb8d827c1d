/*
 * Builds a 16-unit cube with nine thin spikes in three staggered rows and makes the spikes rock
 * over time. render sets their angles, then draws the cube and the spikes raised by 0.6 inside a
 * pushed matrix.
 */
package unnamed;

import java.util.Random;

public class SpikedCoreModel extends ModelBase {
	ModelRenderer core;
	ModelRenderer[] spikes = new ModelRenderer[9];
	
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		 setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		 GlStateCache.pushMatrix();
		 GlStateCache.translate3f(0.0F, 0.6F, 0.0F);
       core.render(scale);
       ModelRenderer[] spikeArray = spikes;
       for (ModelRenderer spike : spikeArray) spike.render(scale);
		 GlStateCache.popMatrix();
   }

	public SpikedCoreModel() {
		int offsetY = -16;
     core = new ModelRenderer(this, 0, 0);
     core.addBox(-8.0F, -8.0F, -8.0F, 16, 16, 16);
     // The core pivot's y ends at 8 (24 - 16).
     core.rotationPointY += (float) (24 + offsetY);
		// The fixed seed gives every instance the same spike heights.
		Random random = new Random(1660L);
		for (int spikeIndex = 0; spikeIndex < spikes.length; spikeIndex++) {
         spikes[spikeIndex] = new ModelRenderer(this, 0, 0);
			// Column is index % 3 and row is index / 3. Odd rows shift 0.5 toward negative x, and
			// the /2 and ×2 cancel, so x = (column - shift - 0.75) × 5 and z = (row - 1) × 5. For
			// index 4, x = -1.25 and z = 0.
			float spikeX = ((spikeIndex % 3 - spikeIndex / 3 % 2 * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F) * 5.0F;
			float spikeZ = (spikeIndex / 3 / 2.0F * 2.0F - 1.0F) * 5.0F;
			// Heights range from 8 to 14.
			int spikeHeight = random.nextInt(7) + 8;
         spikes[spikeIndex].addBox(-1.0F, 0.0F, -1.0F, 2, spikeHeight, 2);
         spikes[spikeIndex].rotationPointX = spikeX;
         spikes[spikeIndex].rotationPointZ = spikeZ;
         spikes[spikeIndex].rotationPointY = 31 + offsetY;
      }

   }

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		for (int i = 0; i < spikes.length; i++) {
			// Each spike tilts between 0.2 and 0.6 radians, with its phase offset by its index.
			spikes[i].rotateAngleX = 0.2F * MathHelper.sin(ageInTicks * 0.3F + i) + 0.4F;
      }

	}
}
