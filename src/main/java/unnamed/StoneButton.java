/*
 * Button with the wooden flag false, released 20 ticks after pressing.
 */
package unnamed;

public class StoneButton extends BlockButton {

    protected StoneButton() {
        super(false);
    }
}
