/*
 * A cycling option button that also hands back its option through provide(). The constructor
 * without an option leaves the field null, so provide() then returns null.
 */
package unnamed;

public class OptionButton extends OptionButtonBase implements ResultProvider {
    private final ModelPart2 option;

    @Override
    public ModelPart2 provide() {
        return option;
    }

    public OptionButton(int id, int x, int y, ModelPart2 option, String message) {
        super(id, x, y, option, message);
        this.option = option;
    }

    public OptionButton(int id, int x, int y, String message) {
        super(id, x, y, message);
        this.option = null;
    }
}
