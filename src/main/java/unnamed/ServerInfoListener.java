/*
 * Handles the replies to a status ping on one connection. The first status response fills the
 * entry's text, version, label, player list and icon, then a timestamp packet is sent, and its
 * reply sets lastPing and ends the connection. If the connection ends before a status is handled,
 * the entry gets an error and the pinger tries an older-protocol ping.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.ArrayUtils;

class ServerInfoListener implements JsonPacketVisitor
{
    final NetworkConnection connection;
    final ServerPinger2 pinger;
    /**
     * Set only after a status response has been applied and the timestamp packet sent; handle does
     * nothing once it is true.
     */
    private boolean statusReceived;
    /**
     * Set on the first status response; any later one disconnects instead.
     */
    private boolean responseHandled;

    final ServerEntry4 serverData;

    /**
     * Time sent in the timestamp packet, subtracted from the reply's arrival time to give
     * lastPing.
     */
    private long pingSentTime;

    @Override
    public void visit(JsonPacket packetIn)
    {
        if (this.responseHandled)
        {
            this.connection.disconnect(new ItemMinecartNamed(StringTable4.strings[~0x77c1 & 0x6ba]));
        }
        else
        {
            this.responseHandled = true;
            // Any part of the response may be null, and each null case writes a fallback value
            // instead.
            ServerEntry serverstatusresponse = packetIn.getData();

            if (serverstatusresponse.getDescription() != null)
            {
                this.serverData.resourcePackUrl = serverstatusresponse.getDescription().getFormattedText();
            }
            else
            {
                this.serverData.resourcePackUrl = StringTableQ.strings[0x735 & 0x6015];
            }

            if (serverstatusresponse.getVersion() != null)
            {
                this.serverData.defaultVersionName = serverstatusresponse.getVersion().getName();
                // Both version name and protocol number come from the response; without a version
                // the protocol is set to 0.
                this.serverData.version = serverstatusresponse.getVersion().getProtocol();
            }
            else
            {
                this.serverData.defaultVersionName = StringTable4.strings[~0x79c4 & 0x40fb];
                this.serverData.version = 0;
            }

            if (serverstatusresponse.getPlayers() != null)
            {
                // The label puts the online player count before the maximum count, each with its
                // own colour prefix.
                this.serverData.label = "" + ActionTarget.PRIMARY_COLOR + StringTableQ.strings[~0x73ca & 0x7115] + serverstatusresponse.getPlayers().getOnlinePlayers() + StringTableQ.strings[0x4435 & 0xa57] + ActionTarget.SECONDARY_COLOR + StringTableQ.strings[0x1a7f & 0x86] + ActionTarget.PRIMARY_COLOR + serverstatusresponse.getPlayers().getMaxPlayers();

                // The player list is built only when a sample of names is present, with a table
                // string between names.
                if (ArrayUtils.isNotEmpty(serverstatusresponse.getPlayers().getSample()))
                {
                    StringBuilder stringbuilder = new StringBuilder();

                    for (GameProfile gameprofile : serverstatusresponse.getPlayers().getSample())
                    {
                        if (stringbuilder.length() > 0)
                        {
                            stringbuilder.append(StringTableQ.strings[0x3e1 & ~0x4796]);
                        }

                        stringbuilder.append(gameprofile.getName());
                    }

                    // When fewer names are listed than are online, the rest are shown as a count;
                    // 3 names with 20 online appends 17.
                    if (serverstatusresponse.getPlayers().getSample().length < serverstatusresponse.getPlayers().getOnlinePlayers())
                    {
                        if (stringbuilder.length() > 0)
                        {
                            stringbuilder.append(StringTableQ.strings[~0x5e96 & 0x4871]);
                        }

                        stringbuilder.append(StringTable4.strings[0x443d & 0xbfc]).append(serverstatusresponse.getPlayers().getOnlinePlayers() - serverstatusresponse.getPlayers().getSample().length).append(StringTable4.strings[0x613d & 0x2bf]);
                    }

                    this.serverData.motd = stringbuilder.toString();
                }
            }
            else
            {
                this.serverData.label = "" + ActionTarget.SECONDARY_COLOR + StringTable4.strings[0x6c3e & 0x27f];
            }

            if (serverstatusresponse.getName() != null)
            {
                String s = serverstatusresponse.getName();

                // Only a name starting with a table string is used: the icon gets the rest after
                // dropping as many characters as a table string's length; other names are logged
                // and leave the icon unchanged.
                if (s.startsWith(StringTable.strings[~0x6f1f & 0x60e7]))
                {
                    this.serverData.setIcon(s.substring(StringTable.strings[0xae2 & ~0x5f1b].length()));
                }
                else
                {
                    ServerPinger2.LOGGER.error(StringTable4.strings[~0x4fc0 & 0x13f]);
                }
            }
            else
            {
                // A missing name clears the icon.
                this.serverData.setIcon((String)null);
            }

            // pingSentTime is stored before sending; visit(CounterPacket2) subtracts it from the
            // arrival time.
            this.pingSentTime = Minecraft.getSystemTime();
            this.connection.sendPacket(new TimestampPacket(this.pingSentTime));
            this.statusReceived = true;
        }
    }

    @Override
    public void handle(TextComponent reason)
    {
        // Falls back to pingLegacy only when no status response has been
        // handled.
        if (!this.statusReceived)
        {
            ServerPinger2.LOGGER.error(StringTable4.strings[0x1443 & 0x4949] + this.serverData.ip + StringTableQ.strings[0xb59 & 0x15d] + reason.getUnformattedText());
            // Writes an error text and resets the label before the older-protocol ping, which
            // overwrites them if it gets a matching reply.
            this.serverData.resourcePackUrl = ActionTarget.ERROR_COLOR + StringTable3.strings[0x32fa & ~0x3b45];
            this.serverData.label = StringTableQ.strings[0x2a75 & ~0x7fe2];
            this.pinger.pingLegacy(this.serverData);
        }
    }

    ServerInfoListener(final ServerPinger2 pinger, NetworkConnection connection, ServerEntry4 serverData)
    {
        this.pinger = pinger;
        this.connection = connection;
        this.serverData = serverData;
        this.statusReceived = false;
        this.responseHandled = false;
        this.pingSentTime = 0L;
    }

    @Override
    public void visit(final CounterPacket2 packetIn)
    {
        long i = this.pingSentTime;
        long j = Minecraft.getSystemTime();
        // lastPing is the time between sending the timestamp packet and this reply, e.g. sent at
        // 1000 and received at 1042 gives 42; the connection is then closed.
        this.serverData.lastPing = j - i;
        this.connection.disconnect(new ItemMinecartNamed(StringTable4.strings[0x4c68 & 0x246]));
    }
}
