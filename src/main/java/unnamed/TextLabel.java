package unnamed;

/**
 * A line of white text, such as the name of a setting that has no widget of its own. A scrolling
 * label moves with its screen's scroll offset.
 */
public class TextLabel extends Component {

    private final String text;

    public TextLabel(int x, int y, int width, int height, String text, boolean scrolling) {
        super(x, y, width, height, scrolling, null);
        this.text = text;
    }

    @Override
    public void drawForeground(float partialTicks) {
        Client.fontRegular.drawString(this.text, getX(), getY(), 0xFFFFFF);
    }
}
