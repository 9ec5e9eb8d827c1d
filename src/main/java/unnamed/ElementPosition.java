/*
 * A HUD element position: an anchor fixed when it is built, plus x and y offsets from that anchor
 * that can be changed in place through the setters.
 */
package unnamed;

import org.apache.commons.lang3.mutable.MutableFloat;

public class ElementPosition {
    private final Anchor anchor;

    /**
     * The offsets are mutable while the anchor is final, so changing the anchor means building a
     * new ElementPosition, as updateAnchor and ModuleConfig.load do.
     */
    private final MutableFloat offsetX;
    private final MutableFloat offsetY;


    public float getOffsetX() {
        return offsetX.getValue();
    }

    public float getOffsetY() {
        return offsetY.getValue();
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setOffsetX(float v) {
        offsetX.setValue(v);
    }

    public ElementPosition(Anchor anchor, float offsetX, float offsetY) {
        this.anchor = anchor;
        this.offsetX = new MutableFloat(offsetX);
        this.offsetY = new MutableFloat(offsetY);
        
    }

    public void setOffsetY(float v) {
        offsetY.setValue(v);
    }
}
