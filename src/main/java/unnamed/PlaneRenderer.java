package unnamed;

/**
 * Each call receives the MovementVisitor to act on, along with one or two values.
 */
public interface PlaneRenderer
{
	void renderAt(MovementVisitor nextVisitor, double clipX, double clipZ, long oldTime);
	
	void renderIndex(MovementVisitor nextVisitor, int stateValue);
	
	void renderLevel(MovementVisitor nextVisitor, int maxWidth); 
	
	void renderScale(MovementVisitor nextVisitor, double setX);

	void renderDelta(MovementVisitor nextVisitor, double setY);
	
	void renderPair(MovementVisitor nextVisitor, double clipMax, double clipMin);

	void renderEdge(MovementVisitor MovementVisitor, double clipEdge);
}
