/*
 * Fills a shape with a vertical two-colour gradient. The gradient band is placed using the layout
 * context's height and y, the shape source's origin, an extra offset and a height ratio. The five
 * settings live in fields that render reads on each call. getProperties exports them as named
 * Property objects, and applyProperties imports them by the same StringTable entries.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class GradientFill implements Effect3 {
    private Color startColor = Color.cyan;
    private Color endColor = Color.blue;
    private int offset = (8728 & 260);
    /**
     * Fraction of the container height over which the colours change; outside that band
     * GradientPaint holds or repeats the end colours.
     */
    private float heightRatio = 1.0f;
    /**
     * Passed to GradientPaint: true repeats the colour cycle outside the band, false keeps the end
     * colours there.
     */
    private boolean cyclic;

    public GradientFill(Color startColor, Color endColor, float heightRatio) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.heightRatio = heightRatio;
    }

    public GradientFill() {
    }

    public Color getStartColor() {
        return startColor;
    }

    public Color getEndColor() {
        return endColor;
    }

    public void setStartColor(Color startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(Color endColor) {
        this.endColor = endColor;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * A value from 0 to 1.
     */
    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    @Override
    public void render(BufferedImage image, Graphics2D g2, LayoutContext layoutContext, ShapeSource shapeSource) {
        int containerHeight = layoutContext.getHeight();
        // Worked example: container height 41, heightRatio 0.5, layout y 10, offset 0 and origin y
        // 0 give fillHeight 20.5. startY is then 10 + 20 - 10.25 = 19.75, because containerHeight
        // / 2 is integer division.
        float fillHeight = containerHeight * heightRatio;
        // gradient band is centred on the container height
        float startY = -shapeSource.getOriginY() + layoutContext.getY() + offset + containerHeight / 2 - fillHeight / 2.0f;

        // Both points share x 0, so colour varies only along y, from startColor at startY to
        // endColor at startY + fillHeight.
        GradientPaint gradientPaint = new GradientPaint(
            0.0f, startY,
            startColor,
            0.0f, startY + fillHeight,
            endColor,
            cyclic);

        // The paint is set on the caller's Graphics2D itself, not a copy, and stays set after the
        // fill.
        g2.setPaint(gradientPaint);
        g2.fill(shapeSource.getShape());
    }

    @Override
    public List getProperties() {
        // Entries are added in a fixed order, and each name is the same table entry that
        // applyProperties matches on.
        List<Property> lst = new ArrayList<Property>();

        lst.add(PropertyFactory.colorProperty(StringTable.strings[28], startColor));
        lst.add(PropertyFactory.colorProperty(StringTable.strings[29], endColor));
        lst.add(PropertyFactory.intProperty(StringTable.strings[30], offset, StringTable.strings[31]));
        // The offered range for heightRatio is bounded to 0 through 1.
        lst.add(PropertyFactory.floatProperty(StringTable.strings[32], heightRatio, 0.0f, 1.0f, StringTable.strings[33]));
        lst.add(PropertyFactory.booleanProperty(StringTable.strings[34], cyclic, StringTable.strings[35]));

        return lst;
    }

    @Override
    public void applyProperties(List properties) {
        // Names matching none of the five keys are ignored, and a later duplicate overwrites an
        // earlier one. A value of the wrong type throws ClassCastException.
        for (Object o : properties) {
            Property prop = (Property) o;
            if (prop.getName().equals(StringTable.strings[28]))
                startColor = (Color) prop.getValue();
            else if (prop.getName().equals(StringTable.strings[29]))
                endColor = (Color) prop.getValue();
            else if (prop.getName().equals(StringTable.strings[30]))
                offset = (Integer) prop.getValue();
            else if (prop.getName().equals(StringTable.strings[32]))
                heightRatio = (Float) prop.getValue();
            else if (prop.getName().equals(StringTable.strings[34]))
                cyclic = (Boolean) prop.getValue();
        }
    }

    @Override
    public String toString() {
        // Returns a fixed table entry, independent of the current settings.
        return StringTable.strings[27];
    }
}
