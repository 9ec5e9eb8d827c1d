/*
 * Wraps GlCompat.getCpuName() in a Callable, so the value is produced only when call() runs; owner
 * keeps the constructor's Minecraft.
 */
package unnamed;

import java.util.concurrent.Callable;

class SystemInfoCallable2 implements Callable
{
	@Override
	public Object call()
	{
		return this.getSystemInfo();
	}

	SystemInfoCallable2(Minecraft minecraft)
	{
		this.owner = minecraft;
	}

	/**+
	 * Return the name of the processor
	 */
	public String getSystemInfo()
	{
		return GlCompat.getCpuName();
	}

	final Minecraft owner;
}
