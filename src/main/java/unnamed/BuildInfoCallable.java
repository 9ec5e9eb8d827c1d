/*
 * Returns GlCompat.getCapabilitiesInfo() from call(), so the text is fetched again on each call
 * rather than when the object is built.
 */
package unnamed;

import java.util.concurrent.Callable;

class BuildInfoCallable implements Callable
{
	public String getBuildInfo()
	{
		return GlCompat.getCapabilitiesInfo();
	}

	BuildInfoCallable(Minecraft minecraft)
	{
		this.owner = minecraft;
	}

	@Override
	public Object call()
	{
		return this.getBuildInfo();
	}

	final Minecraft owner;
}
