/*
 * Animates a sprite as a needle that points toward the world spawn point. Each tick reads the
 * client world and player and computes a target angle in radians. It eases the stored angle toward
 * that target through a damped velocity, then maps the angle onto one of the frames. Mipmaps are
 * uploaded only when the chosen frame changes. Outside a surface world the target is redrawn at
 * random every tick, so the needle wanders.
 */
package unnamed;

public class CompassTexture extends AtlasSprite {
   /**
    * Static, so every construction overwrites it with that instance's name.
    */
   public static String textureName;
   public double angle;
   public double angularVelocity;

   public CompassTexture(String name) {
      super(name);
      textureName = name;
   }

   @Override
   public void tick() {
      Minecraft mc = Minecraft.getMinecraft();
      if (mc.world != null && mc.player != null) {
         this.updateAngle(mc.world, mc.player.posX, mc.player.posZ, mc.player.rotationYaw, false, false);
      } else {
         // With no world or player, ignoreWorld makes the target 0, so the needle eases back to
         // angle 0.
         this.updateAngle(null, 0.0D, 0.0D, 0.0D, true, false);
      }

   }

   public void updateAngle(World world, double playerX, double playerZ, double yaw, boolean ignoreWorld, boolean instant) {
      if (!this.frames.isEmpty()) {
         double targetAngle = 0.0D;
         if (world != null && !ignoreWorld) {
            BlockPos spawn = world.getSpawnPoint();
            double dx = spawn.getX() - playerX;
            double dz = spawn.getZ() - playerZ;
            // Converts the yaw, shifted by 90 degrees, to radians and subtracts the atan2 bearing
            // from the player to spawn; the whole result is negated.
            targetAngle = -((yaw % 360.0D - 90.0D) * 3.141592653589793D / 180.0D - Math.atan2(dz, dx));
            if (!world.provider.isSurfaceWorld()) {
               targetAngle = Math.random() * 3.141592653589793D * 2.0D;
            }
         }

         if (instant) {
            this.angle = targetAngle;
         } else {
            double diff;
            // wrap the difference into [-pi, pi)
            for(diff = targetAngle - this.angle; diff < -3.141592653589793D; diff += 6.283185307179586D) {
            }

            while(diff >= 3.141592653589793D) {
               diff -= 6.283185307179586D;
            }

            // The wrapped difference is capped at one radian per tick. For example, a diff of 2.0
            // clamps to 1.0, and from rest the velocity becomes 0.1, then 0.08 after damping.
            double clamped = MathHelper.clamp(diff, -1.0D, 1.0D);
            this.angularVelocity += clamped * 0.1D;
            this.angularVelocity *= 0.8D;
            this.angle += this.angularVelocity;
         }

         int index;
         // Maps one full turn onto all frames. With 32 frames and an angle of pi/2:
         // (0.25+1)*32=40, and 40%32=8. A negative result such as -16 gets 32 added, giving 16.
         for(index = (int)((this.angle / 6.283185307179586D + 1.0D) * this.frames.size()) % this.frames.size(); index < 0; index = (index + this.frames.size()) % this.frames.size()) {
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
