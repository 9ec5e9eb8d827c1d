/*
 * Supplies a point as three double coordinates.
 */
package unnamed;

public interface PositionSource2
{
    double getX();
    
    double getZ();
    
    double getY();
}
