/*
 * Button with the wooden flag true: arrows hold it down.
 */
package unnamed;

public class WoodButton extends BlockButton {

    protected WoodButton() {
        super(true);
    }
}
