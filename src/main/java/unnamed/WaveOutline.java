/*
 * Outline effect whose stroke is a WaveStroke bound to this instance, turning the path into a
 * zigzag. It adds wavelength, the spacing between zigzag points, and amplitude, their sideways
 * offset from the path. The stroke reads both fields at stroking time, so the setters apply on the
 * next render.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

public class WaveOutline extends OutlineEffect {
    float amplitude = 1f;
    float wavelength;

    public WaveOutline() {
        // Wavelength is assigned before the stroke is installed, and each constructor gives it its
        // own default.
        wavelength = 0.92783505F * 3.2333333F;
        setStroke(new WaveStroke(this));
    }

    public WaveOutline(int width, Color color) {
        super(width, color);
        wavelength = 0.76363635F * 3.9285715F;
        setStroke(new WaveStroke(this));
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    public void setWavelength(float wavelength) {
        this.wavelength = wavelength;
    }

    public float getAmplitude() {
        return amplitude;
    }

    public float getWavelength() {
        return wavelength;
    }

    @Override
    public List getProperties() {
        List lst = super.getProperties();
        // Unlike JitterOutline, this keeps the superclass list whole, so join stays editable; the
        // two wave entries are appended after it.
        lst.add(PropertyFactory.floatProperty(MessageKeys.strings[940], wavelength, 1f, 0.9882353F * 101.190475F, MessageKeys.strings[941]));
        lst.add(PropertyFactory.floatProperty(MessageKeys.strings[942], amplitude, 0.02020202F * 24.75F, 85.29411F * 0.5862069F, MessageKeys.strings[943]));

        return lst;
    }

    @Override
    public void applyProperties(List properties) {
        // Superclass settings are applied first, then wavelength and amplitude by their own names;
        // other names are ignored.
        super.applyProperties(properties);
        for (Object o : properties) {
            Property prop = (Property) o;
            if (prop.getName().equals(MessageKeys.strings[940]))
                wavelength = (Float) prop.getValue();
            else if (prop.getName().equals(MessageKeys.strings[942]))
                amplitude = (Float) prop.getValue();
        }
    }

    @Override
    public String toString() {
        return MessageKeys.strings[939];
    }
}
