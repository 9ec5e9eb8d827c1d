/*
 * Logs out every player on the owner's player list; LanServer.stopRunning submits this task and
 * waits for it before stopping.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;

class PlayerRemovalTask implements Runnable
{
    final LanServer owner;

    PlayerRemovalTask(LanServer server)
    {
        this.owner = server;
    }

    @Override
    public void run()
    {
        // Iterates over a copy of the list, so playerLoggedOut can change the live list without
        // disturbing the loop.
        for (ServerPlayer player : (ArrayList<ServerPlayer>) (ArrayList) Lists.newArrayList(this.owner.getPlayerList().getPlayers()))
        {
            this.owner.getPlayerList().playerLoggedOut(player);
        }
    }
}
