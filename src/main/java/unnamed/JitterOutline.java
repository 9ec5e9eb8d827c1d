/*
 * Outline effect whose stroke is a JitterStroke bound to this instance. It adds step, the spacing
 * between resampled outline points, and jitter, the largest random shift of each point. The stroke
 * reads both fields directly at stroking time, so the setters take effect on the next render
 * without replacing the stroke.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

public class JitterOutline extends OutlineEffect {
    float step = 1f;
    float jitter = 1f;

    public JitterOutline() {
        // Both constructors install the stroke, so render never falls back to the plain
        // BasicStroke.
        setStroke(new JitterStroke(this));
    }

    public JitterOutline(int width, Color color) {
        super(width, color);
        setStroke(new JitterStroke(this));
    }

    public void setStep(float step) {
        this.step = step;
    }

    public void setJitter(float jitter) {
        this.jitter = jitter;
    }

    public float getStep() {
        return step;
    }

    public float getJitter() {
        return jitter;
    }

    @Override
    public void applyProperties(List properties) {
        // The superclass handles colour, width and join first; step and jitter are then matched by
        // their own names.
        super.applyProperties(properties);
        for (Object o : properties) {
            Property prop = (Property) o;
            if (prop.getName().equals(StringTable.strings[369]))
                step = (Float) prop.getValue();
            else if (prop.getName().equals(StringPool.strings[942]))
                jitter = (Float) prop.getValue();
        }
    }

    @Override
    public List getProperties() {
        List lst = super.getProperties();
        // Removes the third superclass entry, the join choice, so join is not offered for editing.
        // getJoin still feeds the stroke.
        lst.remove(2);

        // Step has a minimum of 1, which keeps the stroke's resampling loop finite.
        lst.add(PropertyFactory.floatProperty(StringTable.strings[369], step, 1f, 1.5588236F * 32.07547F, StringTable.strings[370]));
        lst.add(PropertyFactory.floatProperty(StringPool.strings[942], jitter, 3.3333333F * 0.15F, 1.5957446F * 31.333334F, StringTable.strings[371]));

        return lst;
    }

    @Override
    public String toString() {
        return StringTable.strings[368];
    }
}
