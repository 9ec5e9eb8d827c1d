package unnamed;

import java.util.concurrent.Callable;

/**
 * Reports the profiler's current section; while profiling is off it returns a fixed string
 * instead.
 */
class LabelCallable implements Callable
{
	/**+
	 * Returns the profiler's current section name while profiling
	 * is enabled.
	 */
	public String getLabel()
	{
		// Only this flag decides between the live section name and the fixed string.
		return this.owner.profiler.tracking ? this.owner.profiler.getNameOfLastSection()
				: StringTable.strings[~0x7c9b & 0x2f6e];
	}

	@Override
	public Object call()
	{
		return this.getLabel();
	}

	LabelCallable(Minecraft minecraft)
	{
		this.owner = minecraft;
	}

	final Minecraft owner;
}
