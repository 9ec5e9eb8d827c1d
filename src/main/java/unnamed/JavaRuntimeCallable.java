/*
 * Callable for one system-details entry that reports three JVM system properties joined by fixed
 * separators.
 */
package unnamed;

import java.util.concurrent.Callable;

class JavaRuntimeCallable implements Callable {
        /** Reference to the CrashReport object. */
        final CrashReport report;

        JavaRuntimeCallable(CrashReport report)
        {
            this.report = report;
        }

        @Override
        public Object call()
        {
            return this.getJavaRuntimeInfo();
        }

    	public String getJavaRuntimeInfo() {
    		// System.getProperty returns null for an unset key, and string concatenation then
    		// renders it as "null".
    		return System.getProperty(MessageKeys.strings[0xb9f&911]) + StringTableQ.q[~0x47e8&17255] + System.getProperty(MessageKeys.strings[0x23dc&947]) + MessageKeys.strings[0x6391&3997] + System.getProperty(MessageKeys.strings[0x396&~11364]);
    	}
    }
