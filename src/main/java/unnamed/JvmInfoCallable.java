/*
 * Callable for one system-details entry that reports three JVM system properties joined by fixed
 * separators.
 */
package unnamed;

import java.util.concurrent.Callable;

class JvmInfoCallable implements Callable {

	final CrashReport report;

	JvmInfoCallable(CrashReport report)
	{
		this.report = report;
	}

	@Override
	public Object call() {
		return getJvmInfo();
	}

	public String getJvmInfo() {
		return System.getProperty(StringTableQ.q[0x396&0x391d]) + StringTableQ.q[~0x5df0&0x1177] + System.getProperty(StringTableQ.q[0x5916&0x392]) + StringPool.q[0x639c&~25643] + System.getProperty(StringPool.q[~0x3c6a&5053]);
	}

}
