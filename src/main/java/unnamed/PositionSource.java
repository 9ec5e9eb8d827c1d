/*
 * An inventory that also reports its world and x, y, z coordinates.
 */
package unnamed;

public abstract interface PositionSource extends IInventory
{
	public abstract double getX();

	public abstract double getY();

	public abstract double getZ();
	
	public abstract World getSourceWorld();
}
