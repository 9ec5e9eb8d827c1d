/*
 * Callable for one system-details entry that counts the JVM's input arguments starting with a
 * fixed prefix and formats that count together with those arguments joined by a separator.
 */
package unnamed;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JvmArgumentsCallable implements Callable {
        /** Reference to the CrashReport object. */
        final CrashReport report;

        @Override
        public Object call()
        {
            return this.getJvmArguments();
        }

        JvmArgumentsCallable(CrashReport report)
        {
            this.report = report;
        }

    	public String getJvmArguments() {
    		RuntimeMXBean runtimebean = ManagementFactory.getRuntimeMXBean();
    		List list = runtimebean.getInputArguments();
    		int i = 0;
    		StringBuilder stringbuilder = new StringBuilder();
    		Iterator iterator = list.iterator();

    		while (iterator.hasNext()) {
    			String s = (String) iterator.next();

    			if (s.startsWith(MessageKeys.strings[0x43e3&~27676])) {
    				// i counts the matches; the separator goes before every match except the
    				// first, so matches a and b become a, separator, b with i = 2.
    				if (i++ > 0) {
    					stringbuilder.append(StringTableQ.q[~0x7f82&20941]);
    				}

    				stringbuilder.append(s);
    			}
    		}

    		return String.format(MessageKeys.strings[0x27ef&21492], new Object[] { Integer.valueOf(i), stringbuilder });
    	}

    }
