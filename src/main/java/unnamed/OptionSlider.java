/*
 * A slider bound to one option that exposes that option through provide(), like OptionButton.
 */
package unnamed;

public class OptionSlider extends OptionSliderBase implements ResultProvider {
    private final ModelPart2 option;

    @Override
    public ModelPart2 provide() {
        return option;
    }

    public OptionSlider(int id, int x, int y, ModelPart2 option) {
        super(id, x, y, option);
        this.option = option;
    }
}
