/*
 * Callable for one system-details entry that reports two system properties joined by a fixed
 * separator.
 */
package unnamed;

import java.util.concurrent.Callable;

class OsInfoCallable implements Callable
    {
        /** Reference to the CrashReport object. */
        final CrashReport report;

        OsInfoCallable(CrashReport report)
        {
            this.report = report;
        }

        @Override
        public Object call()
        {
            return this.getOsInfo();
        }

    	public String getOsInfo() {
    		return System.getProperty(MessageKeys.strings[0x47ff&~31872]) + StringTableQ.q[0x34cb&18891] + System.getProperty(MessageKeys.strings[0x4384&2945]);
    	}
    }
