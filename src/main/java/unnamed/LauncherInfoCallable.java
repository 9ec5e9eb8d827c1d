/*
 * Callable for one system-details entry whose text comes entirely from
 * ThreadChecks.getLauncherInfo.
 */
package unnamed;

import java.util.concurrent.Callable;

class LauncherInfoCallable implements Callable {
        /** Reference to the CrashReport object. */
        final CrashReport report;

        LauncherInfoCallable(CrashReport report)
        {
            this.report = report;
        }

        @Override
        public Object call()
        {
            return this.getLauncherInfo();
        }

    	public String getLauncherInfo() {
    		return ThreadChecks.getLauncherInfo();
    	}
    }
