package unnamed;

/**
 * A refreshable source of sound metrics that reports when it has finished.
 */
public interface Task2 extends Refreshable, Metrics
{
	/**
	 * Returns true once this task has finished.
	 * @return true if the task has finished
	 */
	boolean isDone();
}
