/*
 * Contract for testing axis-aligned boxes against a view volume, measured relative to a position
 * set beforehand.
 */
package unnamed;

public interface Culler
{
    boolean isBoxVisible(AxisAlignedBB bb);

    void setPosition(double camX, double camY, double camZ);
}
