/*
 * Derives the camera position and look-direction terms for a frame and keeps them in static
 * fields. updateLookVectors reads the current GL matrices and viewport, unprojects a screen point
 * into cameraOffset and recomputes the trigonometric terms. The getters and
 * getInterpolatedCameraPos return what the last update stored, with a zero offset before any
 * update. getBlockAtCamera uses that position to pick the block the camera is in.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class CameraHelper {

    private static final IntBuffer viewportBuffer;
    private static final FloatBuffer projectionBuffer;
    private static final FloatBuffer modelViewBuffer;
    private static final FloatBuffer unprojectBuffer;
    private static Vec3 cameraOffset;
    private static float sinYaw;
    private static float cosYawPitch;
    private static float lookDirZ;
    private static float lookDirX;
    private static float sinPitch;

    /**
     * Interpolates each axis between the previous and current tick, e.g. prevPosX 10, posX 12 and
     * partialTicks 0.25 give 10.5, then adds cameraOffset from the last updateLookVectors call.
     */
    public static Vec3 getInterpolatedCameraPos(final Entity entity, final double partialTicks) {
        final double d0 = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        final double d2 = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
        final double d3 = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
        return new Vec3(d0 + CameraHelper.cameraOffset.x, d2 + CameraHelper.cameraOffset.y, d3 + CameraHelper.cameraOffset.z);
    }

    public static Block getBlockAtCamera(final World world, final Entity entity, final float partialTicks) {
        final Vec3 pos = getInterpolatedCameraPos(entity, partialTicks);
        final BlockPos posBlock = new BlockPos(pos);
        final BlockState2 state = world.getBlockState(posBlock);
        Block block = state.getBlock();
        if (block.getMaterial().isLiquid()) {
            float f = 0.0f;
            // Subtracting the growth fraction lowers the surface below the block top; for other
            // liquid blocks f stays 0, so the surface is at y + 1.
            if (state.getBlock() instanceof GrowingCropBlock) {
                final int age = state.getValue(GrowingCropBlock.AGE);
                f = GrowingCropBlock.getGrowthFraction(age) - 0.11111111f;
            }
            // Surface height in world units, e.g. block y 64 with f 0.25 gives 64.75, so a camera
            // at y 64.8 is treated as being in the block above.
            final float f2 = posBlock.getY() + 1 - f;
            // the camera is above the liquid surface inside this block
            if (pos.y >= f2) {
                block = world.getBlockState(posBlock.up()).getBlock();
            }
        }
        return block;
    }

    public static float getLookX() {
        return CameraHelper.sinYaw;
    }

    public static float getLookZ() {
        return CameraHelper.lookDirX;
    }

    public static float getSinPitch() {
        return CameraHelper.sinPitch;
    }

    public static Vec3 getCameraOffset() {
        return CameraHelper.cameraOffset;
    }

    public static float getLookDirZ() {
        return CameraHelper.lookDirZ;
    }

    public static float getLookDirY() {
        return CameraHelper.cosYawPitch;
    }

    /**
     * Reads whatever projection, model-view and viewport GL holds at call time, so it must run
     * after the frame's camera transform is applied.
     */
    public static void updateLookVectors(final EntityPlayer player, final boolean vrMode) {
        GlStateCache.getFloatValue(2982, CameraHelper.projectionBuffer);
        GlStateCache.getFloatValue(2983, CameraHelper.modelViewBuffer);
        GL11.glGetInteger(2978, CameraHelper.viewportBuffer);
        // Unprojects the window point ((x+width)/2, (y+height)/2) at depth 0, which for a viewport
        // at 0,0 of 854x480 is (427, 240); the integer division drops odd halves.
        GLU.gluUnProject((CameraHelper.viewportBuffer.get(0) + CameraHelper.viewportBuffer.get(2)) / 2, (CameraHelper.viewportBuffer.get(1) + CameraHelper.viewportBuffer.get(3)) / 2, 0.0f, CameraHelper.projectionBuffer, CameraHelper.modelViewBuffer, CameraHelper.viewportBuffer, CameraHelper.unprojectBuffer);
        CameraHelper.cameraOffset = new Vec3(CameraHelper.unprojectBuffer.get(0), CameraHelper.unprojectBuffer.get(1), CameraHelper.unprojectBuffer.get(2));
        final int i = vrMode ? 1 : 0;
        final CameraSmoother spc = ClientCore.getInstance().sceneManager;
        final float f = spc.pitchOrDefault(player.rotationPitch);
        final float f2 = spc.yawOrDefault(player.rotationYaw);
        // Degrees become radians via pi/180, and in VR mode the factor (1 - i*2) is -1. sinYaw
        // holds cos(yaw) and cosYawPitch holds sin(yaw), each times that sign; getLookX returns
        // the first and getLookDirY the second.
        CameraHelper.sinYaw = MathHelper.cos(f2 * 3.1415927f / 180.0f) * (1 - i * 2);
        CameraHelper.cosYawPitch = MathHelper.sin(f2 * 3.1415927f / 180.0f) * (1 - i * 2);
        // The sign enters lookDirZ and lookDirX twice, once through the stored yaw term, so it
        // cancels: lookDirZ is -sin(yaw)·sin(pitch) and lookDirX is cos(yaw)·sin(pitch) in both
        // modes.
        CameraHelper.lookDirZ = -CameraHelper.cosYawPitch * MathHelper.sin(f * 3.1415927f / 180.0f) * (1 - i * 2);
        CameraHelper.lookDirX = CameraHelper.sinYaw * MathHelper.sin(f * 3.1415927f / 180.0f) * (1 - i * 2);
        CameraHelper.sinPitch = MathHelper.cos(f * 3.1415927f / 180.0f);
    }

    static {
        viewportBuffer = GlUtil.createIntBuffer(16);
        projectionBuffer = GlUtil.createFloatBuffer(16);
        modelViewBuffer = GlUtil.createFloatBuffer(16);
        unprojectBuffer = GlUtil.createFloatBuffer(3);
        CameraHelper.cameraOffset = new Vec3(0.0, 0.0, 0.0);
    }
}
