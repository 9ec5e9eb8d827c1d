/*
 * Builds a text line from the holder server's player list: the current player count, the maximum
 * player count and the player collection, with a fixed table string between each; call returns
 * that line.
 */
package unnamed;

import java.util.concurrent.Callable;

class AddressDescriptionCallable implements Callable
{
    final GameServer holder;

    public String describeAddress()
    {
        return this.holder.playerList.getCurrentPlayerCount() + StringTable5.strings[0xfdc & 0x53fc] + this.holder.playerList.getMaxPlayers() + StringTable.strings[~0x39d0 & 0x373] + this.holder.playerList.getPlayers();
    }

    AddressDescriptionCallable(GameServer server)
    {
        this.holder = server;
    }

    @Override
    public Object call()
    {
        return this.describeAddress();
    }
}
