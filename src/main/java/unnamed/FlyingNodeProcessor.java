package unnamed;

/**
 * Path points for a mover that swims through open water in all six directions: the flying
 * navigator's name for WalkNodeEvaluator.
 */
public class FlyingNodeProcessor extends WalkNodeEvaluator {
}
