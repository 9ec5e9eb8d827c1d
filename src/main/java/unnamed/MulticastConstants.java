/*
 * Shared static state for LAN detector threads: a counter that numbers thread names and one common
 * logger.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MulticastConstants {
	static final AtomicInteger threadCounter = new AtomicInteger(0);
	static final Logger logger = LogManager.getLogger();
}
