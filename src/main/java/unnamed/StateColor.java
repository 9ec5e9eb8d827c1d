package unnamed;

/**
 * A pair of ARGB colors for a widget: the first for its normal state, the second for when the
 * mouse is over it.
 */
public class StateColor {
    private final int normalColor;
    private final int hoveredColor;

    public StateColor(int normalColor, int hoveredColor) {
        this.normalColor = normalColor;
        this.hoveredColor = hoveredColor;
    }

    public int getColor(boolean hovered) {
        return hovered ? this.hoveredColor : this.normalColor;
    }
}
