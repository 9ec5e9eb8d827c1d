/*
 * Draws a shape's outline in one colour with a configurable stroke. A subclass can install its own
 * Stroke through setStroke. Otherwise a square-capped BasicStroke is built from width and join
 * whenever one is needed, so changes to them show on the next render. Colour, width and join are
 * exported and imported as named Property objects, and subclasses rely on the list order.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class OutlineEffect implements Effect3 {
    /**
     * Null until a subclass or caller sets it. Once set, width and join reach drawing only if that
     * stroke reads them.
     */
    private Stroke stroke;
    private float width = 2;
    private Color color = Color.black;
    /**
     * Join style as a BasicStroke constant; both constructors set 2, which is
     * BasicStroke.JOIN_BEVEL.
     */
    private int join;

    public OutlineEffect() {
        this.join = 2;
    }

    public OutlineEffect(int width, Color color) {
        this.join = 2;
        this.width = width;
        this.color = color;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public Stroke getStroke() {
        // A new BasicStroke is built on every call rather than cached, so it always reflects the
        // current width and join.
        if (stroke == null)
            return new BasicStroke(width, BasicStroke.CAP_SQUARE, join);
        return stroke;
    }

    public int getJoin() {
        return join;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Takes only whole widths, though applyProperties can set fractional ones.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void render(BufferedImage image, Graphics2D graphics, LayoutContext layoutContext, ShapeSource shapeSource) {
        // Draws on a copy so the stroke and colour set below do not leak into the caller's
        // Graphics2D. The copy is disposed after drawing.
        Graphics2D g2 = (Graphics2D) graphics.create();
        if (stroke != null)
            g2.setStroke(stroke);
        else g2.setStroke(getStroke());
        g2.setColor(color);
        g2.draw(shapeSource.getShape());
        g2.dispose();
    }

    @Override
    public String toString() {
        return MessageKeys.strings[944];
    }

    @Override
    public List getProperties() {
        List<Property> lst = new ArrayList<Property>();

        lst.add(PropertyFactory.colorProperty(StringTableLabels.strings[567], color));
        lst.add(PropertyFactory.floatProperty(StringTableLabels.strings[568], width, 0.058333334F * 1.7142857F, 880.47455F * 1.1346154F, MessageKeys.strings[945]));
        // Join is offered as a choice whose value is the join integer as a string, which
        // applyProperties parses back. It is the third entry, and JitterOutline removes it by
        // index.
        lst.add(PropertyFactory.choiceProperty(MessageKeys.strings[946], String.valueOf(join),
                new String[][]{new String[]{MessageKeys.strings[947], MessageKeys.strings[96]},
                        new String[]{MessageKeys.strings[948], StringTableLabels.strings[78]},
                        new String[]{MessageKeys.strings[949], MessageKeys.strings[808]}},
                MessageKeys.strings[950]));
        return lst;
    }

    @Override
    public void applyProperties(List properties) {
        for (Object o : properties) {
            Property prop = (Property) o;
            // Unknown names are ignored, and a value of the wrong type throws ClassCastException.
            if (prop.getName().equals(StringTableLabels.strings[567]))
                color = (Color) prop.getValue();
            else if (prop.getName().equals(StringTableLabels.strings[568]))
                width = (Float) prop.getValue();
            else if (prop.getName().equals(MessageKeys.strings[946])) {
                // A non-numeric string throws NumberFormatException.
                join = Integer.parseInt((String) prop.getValue());
            }
        }
    }
}
