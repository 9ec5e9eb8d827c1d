package unnamed;

import java.awt.Color;
import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Builds the settings glyph effects offer, and hands out the scratch image they draw into.
 */
public class PropertyFactory
{
    private static final BufferedImage scratchImage = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);

    /**
     * The shared 256 by 256 scratch image, cleared to transparent on each call. Callers must be
     * done with it before asking again.
     */
    public static BufferedImage createImage()
    {
        Graphics2D g = (Graphics2D) scratchImage.getGraphics();
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(0, 0, scratchImage.getWidth(), scratchImage.getHeight());
        g.dispose();
        return scratchImage;
    }

    public static Property colorProperty(String name, Color value)
    {
        return new SimpleProperty(name, value, null);
    }

    public static Property intProperty(String name, int value, String description)
    {
        return new SimpleProperty(name, Integer.valueOf(value), description);
    }

    /**
     * min and max bound what an editor offers; the value is stored as given.
     */
    public static Property floatProperty(String name, float value, float min, float max, String description)
    {
        return new SimpleProperty(name, Float.valueOf(value), description);
    }

    public static Property booleanProperty(String name, boolean value, String description)
    {
        return new SimpleProperty(name, Boolean.valueOf(value), description);
    }

    /**
     * options holds pairs of display text and value; the property's value is one of the values.
     */
    public static Property choiceProperty(String name, String value, String[][] options, String description)
    {
        return new SimpleProperty(name, value, description);
    }

    private static final class SimpleProperty implements Property
    {
        private final String name;
        private final Object value;

        SimpleProperty(String name, Object value, String description)
        {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName()
        {
            return this.name;
        }

        @Override
        public Object getValue()
        {
            return this.value;
        }
    }
}
