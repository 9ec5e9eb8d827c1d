/*
 * Caches cloud geometry in one OpenGL display list and replays it, shifted by how far the camera
 * and the drift have moved since the list was built. The caller checks needsRebuild, then calls
 * startBuild, emits the geometry and calls finishBuild. applyCamera draws the cached list. Both
 * applyCamera and needsRebuild use the ticks, partial tick and mode stored by the latest update.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CloudRenderer {

  private final Minecraft minecraft;
  private final int listId;
  private boolean listValid = false;
  private int ticks;
  private float partialTicks;
  private boolean fancyMode = false;
  private int lastTick = 0;
  private double cameraX = 0.0D;
  private double cameraY = 0.0D;
  private double cameraZ = 0.0D;

  /**
   * Snapshots the tick and the view entity's previous position. applyCamera and needsRebuild
   * measure from this point.
   */
  public void finishBuild() {
    GL11.glEndList();
    this.lastTick = this.ticks;
    this.cameraX = this.minecraft.getRenderViewEntity().prevPosX;
    this.cameraY = this.minecraft.getRenderViewEntity().prevPosY;
    this.cameraZ = this.minecraft.getRenderViewEntity().prevPosZ;
    this.listValid = true;
    GlStateCache.resetColor();
  }

  public void update(boolean fancyMode, int ticks, float partialTicks) {
    if (this.fancyMode != fancyMode) {
      this.listValid = false;
    }

    this.fancyMode = fancyMode;
    this.ticks = ticks;
    this.partialTicks = partialTicks;
  }

  public void applyCamera() {
    Entity entity = this.minecraft.getRenderViewEntity();
    double posX = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)this.partialTicks;
    double posY = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)this.partialTicks;
    double posZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)this.partialTicks;
    // The drift adds 0.03 on x for each tick since the build. With 10 ticks elapsed, partial tick
    // 0.5 and a still camera, the x offset is 0.315, or 0.02625 in fancy mode.
    double time = this.ticks - this.lastTick + this.partialTicks;
    float cloudOffsetX = (float)(posX - this.cameraX + time * 0.03D);
    float cloudOffsetY = (float)(posY - this.cameraY);
    float cloudOffsetZ = (float)(posZ - this.cameraZ);
    GlStateCache.pushMatrix();
    if (this.fancyMode) {
      // Fancy mode scales only x and z by 1/12; y is not scaled.
      GlStateCache.translate3f(-cloudOffsetX / 12.0F, -cloudOffsetY, -cloudOffsetZ / 12.0F);
    } else {
      GlStateCache.translate3f(-cloudOffsetX, -cloudOffsetY, -cloudOffsetZ);
    }

    GlStateCache.callList(this.listId);
    GlStateCache.popMatrix();
    GlStateCache.resetColor();
  }

  public void startBuild() {
    GL11.glNewList(this.listId, 4864);
  }

  public boolean needsRebuild() {
    if (!this.listValid) {
      return true;
    } else if (this.ticks >= this.lastTick + 20) {
      return true;
    } else {
      Entity entity = this.minecraft.getRenderViewEntity();
      // Rebuilds when the eye has crossed a height of 128 plus gammaValue times 128 since the
      // snapshot. With gammaValue 0, that height is 128.
      boolean curBelow = this.cameraY + entity.getEyeHeight() < 128.0D + (double)(this.minecraft.gameSettings.gammaValue * 128.0F);
      boolean nextBelow = entity.prevPosY + entity.getEyeHeight() < 128.0D + (double)(this.minecraft.gameSettings.gammaValue * 128.0F);
      return curBelow != nextBelow;
    }
  }

  public void invalidate() {
    this.listValid = false;
  }

  public CloudRenderer(Minecraft minecraft) {
    this.minecraft = minecraft;
    this.listId = GlUtil.genDisplayLists(1);
  }

}
