/*
 * A short-lived quad drawn at the firework's position. It lives four ticks under the base class's
 * update. On each frame, render grows its radius along a sine curve and fades alpha linearly,
 * using a fixed texture region and the color set by the caller.
 */
package unnamed;

public class FireworkBlast extends Particle {
    protected FireworkBlast(World world, double x, double y, double z) {
        super(world, x, y, z);
        // Particle.onUpdate removes the blast once age reaches this lifetime of 4.
        this.lifetime = 4;
    }

    @Override
    public void render(VertexBuilder2 buffer, Entity entity, float partialTicks, float dx, float dy, float dz, float dx1, float dz1) {
        // With t = age + partialTicks - 1, the radius is 7.1 * sin(t * pi/4), which is 0 at t = 0
        // and 7.1 at t = 2.
        float radius = 7.1f * MathHelper.sin((this.age + partialTicks - 1.0f) * 0.25f * 3.1415927f);
        // Alpha drops 0.125 for each unit of t, for example 0.6 at t = 0 and 0.35 at t = 2.
        this.alpha = 0.6f - (this.age + partialTicks - 1.0f) * 0.25f * 0.5f;
        float partialX = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
        float partialY = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
        float partialZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
        int lightValue = this.getBrightnessForRender(partialTicks);
        int lightSkyValue = lightValue >> 16 & 65535;
        int lightBlockValue = lightValue & 65535;
        // Uses the same corner order as Particle.render, but sized by radius and mapped to a fixed
        // texture rectangle instead of a grid cell.
        buffer.setVertexPosition(
                partialX - dx * radius - dx1 * radius,
                partialY - dy * radius,
                (double) (partialZ - dz * radius - dz1 * radius)
        ).setTexCoord(0.5, 0.375).setColorFloat(this.red, this.green, this.blue, this.alpha).setTexCoordRaw(lightSkyValue, lightBlockValue).beginVertex();
        buffer.setVertexPosition(
                partialX - dx * radius + dx1 * radius,
                partialY + dy * radius,
                partialZ - dz * radius + dz1 * radius
        ).setTexCoord(0.5, 0.125).setColorFloat(this.red, this.green, this.blue, this.alpha).setTexCoordRaw(lightSkyValue, lightBlockValue).beginVertex();
        buffer.setVertexPosition(
                partialX + dx * radius + dx1 * radius,
                partialY + dy * radius,
                partialZ + dz * radius + dz1 * radius
        ).setTexCoord(0.25, 0.125).setColorFloat(this.red, this.green, this.blue, this.alpha).setTexCoordRaw(lightSkyValue, lightBlockValue).beginVertex();
        buffer.setVertexPosition(
                partialX + dx * radius - dx1 * radius,
                partialY - dy * radius,
                partialZ + dz * radius - dz1 * radius
        ).setTexCoord(0.25, 0.375).setColorFloat(this.red, this.green, this.blue, this.alpha).setTexCoordRaw(lightSkyValue, lightBlockValue).beginVertex();
    }
}
