package unnamed;

/**
 * Told of each change to a world border: each call receives the border that changed and its new
 * value or values.
 */
public interface PlaneRenderer
{
	void onTransitionStarted(MovementVisitor border, double oldSize, double newSize, long time);
	
	void onWarningBlocksChanged(MovementVisitor border, int warningBlocks);
	
	void onWarningTimeChanged(MovementVisitor border, int warningTime); 
	
	void onDamagePerBlockChanged(MovementVisitor border, double damagePerBlock);

	void onDamageBufferChanged(MovementVisitor border, double damageBuffer);
	
	void onCenterChanged(MovementVisitor border, double centerX, double centerZ);

	void onSizeChanged(MovementVisitor border, double size);
}
