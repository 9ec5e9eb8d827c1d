/*
 * Background loop that measures server latency every five seconds. Other threads hand in a new
 * address, and the loop turns it into a fresh `LatencyProbe` before the next measurement.
 */
package unnamed;

public class LatencyPinger implements Runnable {
    /**
     * This expression evaluates to true, so the loop runs until `setRunning(false)`.
     */
    private volatile boolean running = ((0x1F ^ 0x56) & ~(0x9 ^ 0x2E)) != 0;

    private LatencyProbe probe;
    private int ping;
    private String address;
    @Override
    public void run() {
        while (running) {
            try {
                // Shares its lock with `setAddress`, so each new address is consumed once;
                // clearing it stops the probe being rebuilt on every pass.
                synchronized (this) {
                    if(address!=null){
                        probe=new LatencyProbe(address);
                        address=null;
                    }
                }
                if(probe!=null) {
                    // A failed connection stores -1.
                    ping = (int) probe.measureLatency();
                }
                Thread.sleep(5000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public synchronized void setAddress(String address) {
        this.address = address;
    }

    public int getPing() {
        // Reports 0 while no probe exists.
        if(probe==null){
            ping=0;
        }
        return ping;
    }

    public void setProbe(LatencyProbe probe) {
        this.probe = probe;
    }

    public LatencyProbe getProbe() {
        return probe;
    }

    public String getAddress() {
        return address;
    }
}
