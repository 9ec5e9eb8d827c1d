/*
 * Animates a sprite by following the world's celestial angle, measured in whole turns rather than
 * radians, with the same damped easing as the compass. Without a world the target is 0. Outside a
 * surface world the target is random each tick. The accumulated offset picks the frame, and an
 * upload happens only when that frame changes.
 */
package unnamed;

public class SwayTexture extends AtlasSprite {
   private double swayOffset;
   private double swayVelocity;

   public SwayTexture(String name) {
      super(name);
   }

   @Override
   public void tick() {
      if (!this.frames.isEmpty()) {
         Minecraft mc = Minecraft.getMinecraft();
         double angle = 0.0D;
         if (mc.world != null && mc.player != null) {
            angle = mc.world.getCelestialAngle(1.0F);
            if (!mc.world.provider.isSurfaceWorld()) {
               angle = Math.random();
            }
         }

         double clamped;
         // wrap the difference into [-0.5, 0.5)
         for(angle -= this.swayOffset; angle < -0.5D; angle += 1.0D) {
         }

         while(angle >= 0.5D) {
            angle -= 1.0D;
         }

         clamped = MathHelper.clamp(angle, -1.0D, 1.0D);
         // Velocity gains a tenth of the difference and then keeps 80%. For example, a diff of
         // 0.25 from rest gives 0.025, then 0.02.
         this.swayVelocity += clamped * 0.1D;
         this.swayVelocity *= 0.8D;
         this.swayOffset += this.swayVelocity;

         int index;
         // With 64 frames and an offset of 0.3: (1.3*64)=83.2, which truncates to 83, and
         // 83%64=19. Negative indices are lifted into range by adding the frame count.
         for(index = (int)((this.swayOffset + 1.0D) * this.frames.size()) % this.frames.size(); index < 0; index = (index + this.frames.size()) % this.frames.size()) {
         }

         if (index != this.frameIndex) {
            this.frameIndex = index;
            if (GameDisplay.isInLauncher()) {
               ShaderTextureLoader.uploadMipmaps((int[][])this.frames.get(this.frameIndex), this.width, this.height, this.x, this.y, false, false);
            } else {
               TextureHelper.uploadMipmaps((int[][])this.frames.get(this.frameIndex), this.width, this.height, this.x, this.y, false, false);
            }
         }
      }

   }
}
