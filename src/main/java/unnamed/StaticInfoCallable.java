/*
 * Callable for one system-details entry that always returns the same fixed string.
 */
package unnamed;

import java.util.concurrent.Callable;

class StaticInfoCallable implements Callable {

	final CrashReport report;

	public String getStaticInfo()
	{
		return StringPool.q[0x13d3&~0x7848];
	}

	@Override
	public Object call() {
		return getStaticInfo();
	}

	StaticInfoCallable(CrashReport report) {
		this.report = report;
	}
}
