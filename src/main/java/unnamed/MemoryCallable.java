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
    		// Despite its name, this holds maxMemory, while totalMemoryJVM2 holds totalMemory.
    		long totalMemoryJVM = runtime.maxMemory();
    		long totalMemoryJVM2 = runtime.totalMemory();
    		long freeMemoryJVM = runtime.freeMemory();
    		// Each value is shown in bytes and in whole mebibytes. Integer division truncates, so
    		// 1,572,864 bytes shows as 1.
    		long megabyte = 1024L * 1024L;
    		return freeMemoryJVM + StringPool.q[0x23ff&991] + freeMemoryJVM / megabyte + StringPool.q[0x3e8&9189] + totalMemoryJVM2 + StringPool.q[0x43df&~30720] + totalMemoryJVM2 / megabyte + StringPool.q[0x13f5&~28702] + totalMemoryJVM + StringPool.q[0x4bdf&~31744] + totalMemoryJVM / megabyte + StringPool.q[0x6fea&994];
    	}
    }
