/*
 * Extends a world context with a slot value, a tile entity and a block position.
 */
package unnamed;

public interface ActionContext extends WorldContext
{
    int getSlot();
    
    <T extends TileEntity> T getEntity();
    
    @Override
    double getZ();
    
    BlockPos getPos();
    
    @Override
    double getX();
    
    @Override
    double getY();
}
