/*
 * Orders LWJGL display modes by width, then height, then bits per pixel, then refresh rate, each
 * ascending, returning 0 only when all four match; 1280x720 sorts before 1280x1024.
 */
package unnamed;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator implements Comparator
{
	@Override
	public int compare(Object a, Object b)
	{
		DisplayMode dma = (DisplayMode)a;
		DisplayMode dmb = (DisplayMode)b;
		return dma.getWidth() != dmb.getWidth() ? dma.getWidth() - dmb.getWidth() : (dma.getHeight() != dmb.getHeight() ? dma.getHeight() - dmb.getHeight() : (dma.getBitsPerPixel() != dmb.getBitsPerPixel() ? dma.getBitsPerPixel() - dmb.getBitsPerPixel() : (dma.getFrequency() != dmb.getFrequency() ? dma.getFrequency() - dmb.getFrequency() : 0)));
	}
}
