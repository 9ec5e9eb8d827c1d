/*
 * Reports a latency figure for the current server. Mode 0 keeps a LatencyPinger runnable on a
 * worker thread. getValue starts it, points it at the current server's address, restarts it when
 * the thread has finished and reads its ping. Mode 1 reads the response time of the player's own
 * player-list entry. Either path can return -1.
 */
package unnamed;

public class TargetInfoDisplay extends TextWidget
{
    private final Setting modeSetting;
    private LatencyPinger infoThread;
    private Thread workerThread;

    @Override
    public String getDisplayText()
    {
        return ShaderStringTable.strings[1013];
    }

    @Override
    public Object getValue()
    {
        // mode 0 measures in a background thread, otherwise the player info's response time is used
        if(this.modeSetting.getIntValue() == 0)
        {
            // The pinger is created once and reused across later calls and restarts.
            if(this.infoThread == null)
            {
                this.infoThread = new LatencyPinger();
                this.workerThread = new Thread(this.infoThread);
                this.workerThread.start();
            }

            if(this.client.getCurrentServerData() == null)
            {
                // With no server, both the probe and the address are cleared so that a later
                // server gets a new target.
                this.infoThread.setProbe(null);
                this.infoThread.setAddress(null);
            }

            // An address is set only when none is pending. In addition, either no probe exists or
            // the existing probe's address does not contain the current server ip.
            if(this.infoThread != null && this.infoThread.getAddress() == null && (this.infoThread.getProbe() == null && this.client.getCurrentServerData() != null || this.infoThread.getProbe() != null && this.client.getCurrentServerData() != null && !this.infoThread.getProbe().getAddress().toString().contains(this.client.getCurrentServerData().ip)))
            {
                this.infoThread.setAddress(this.client.getCurrentServerData().ip);
            }

            // A finished thread is replaced with a new one running the same pinger, so its state
            // is kept.
            if(!this.workerThread.isAlive())
            {
                this.workerThread = new Thread(this.infoThread);
                this.workerThread.start();
            }

            return this.infoThread == null ? -1 : this.infoThread.getPing();
        }
        else
        {
            // Gives -1 when there is no net handler or no entry for the player's UUID.
            return this.client.getNetHandler() != null && this.client.getNetHandler().getPlayerInfoById(this.client.player.getUniqueID()) != null ? this.client.getNetHandler().getPlayerInfoById(this.client.player.getUniqueID()).getResponseTime() : -1;
        }
    }

    public TargetInfoDisplay()
    {
        super(ShaderStringTable.strings[1008], 18);
        new Setting(this, ShaderStringTable.strings[1009]);
        Setting modeEntry = (new Setting(this, ShaderStringTable.strings[1010])).setNumberValue(Integer.valueOf(0));
        // Two options. Index 0, the default, selects the background ping mode.
        this.modeSetting = modeEntry.setOptions(new String[] {ShaderStringTable.strings[1011], ShaderStringTable.strings[1012]});
    }
}
