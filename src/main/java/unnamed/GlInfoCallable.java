/*
 * Joins three GL11.glGetString results with two separator strings from the string tables, calling
 * glGetString again each time call() runs.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.opengl.GL11;

class GlInfoCallable implements Callable
{
	public String getGlInfo()
	{
		return GL11.glGetString(7937) + StringTable4.strings[0x69f & ~0x5d44]
				+ GL11.glGetString(7938) + CommonStrings.strings[0x4cdb & 0x20cf]
				+ GL11.glGetString(7936);
	}

	GlInfoCallable(Minecraft minecraft)
	{
		this.owner = minecraft;
	}

	@Override
	public Object call()
	{
		return this.getGlInfo();
	}

	final Minecraft owner;
}
