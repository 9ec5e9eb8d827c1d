package unnamed;

import org.apache.logging.log4j.Logger;

/**
 * Run once by the update manager after it sets the agent its web requests go out under; reports
 * that agent in the client's log.
 */
public class NetworkSetup {
   public void init(Logger logger) {
      logger.info("HTTP agent: {}", System.getProperty("http.agent"));
   }
}
