/*
 * Callable for one system-details entry that reports the runtime's free, total and max memory,
 * each in bytes and in megabytes.
 */
package unnamed;

import java.util.concurrent.Callable;

class MemoryCallable implements Callable {
        /** Reference to the CrashReport object. */
        final CrashReport report;

        MemoryCallable(CrashReport report)
        {
            this.report = report;
        }

        @Override
        public Object call()
        {
            return this.getMemoryInfo();
        }

    	public String getMemoryInfo() {
    		Runtime runtime = Runtime.getRuntime();
    		long maxMemory = runtime.maxMemory();
    		long totalMemory = runtime.totalMemory();
    		long freeMemory = runtime.freeMemory();
    		// Integer division truncates, so 3,000,000 bytes shows as 2 megabytes.
    		long megabyte = 1024L * 1024L;
    		return freeMemory + StringPool.q[0x23ff&991] + freeMemory / megabyte + StringPool.q[0x3e8&9189] + totalMemory + StringPool.q[0x43df&~30720] + totalMemory / megabyte + StringPool.q[0x13f5&~28702] + maxMemory + StringPool.q[0x4bdf&~31744] + maxMemory / megabyte + StringPool.q[0x6fea&994];
    	}
    }
