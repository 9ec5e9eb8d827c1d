/*
 * Callback whose provide method supplies a ModelPart2.
 */
package unnamed;

public interface ResultProvider {
    ModelPart2 provide();
}
