/*
 * Player list for LanServer that treats the host specially: it keeps the host's saved player data
 * in loginData and refuses a second login under the host's name.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

public class LoginHandler extends PlayerList
{
    /**
     * Null until the host player's data is saved for the first time.
     */
    private CompoundTag loginData;

    @Override
    public CompoundTag getHostPlayerData()
    {
        return this.loginData;
    }

    public LanServer getLanServer()
    {
        return (LanServer)super.getServer();
    }

    @Override
    public String getLoginRejectionReason(SocketAddress address, GameProfile profile)
    {
        // Refuses only when the name equals the host name, ignoring case, and that name is already
        // online; with a host named "Host" online, a login as "host" is refused. Every other login
        // goes to the parent check.
        return profile.getName().equalsIgnoreCase(this.getLanServer().getWorldSeed()) && this.getPlayerByName(profile.getName()) != null ? StringTable5.strings[~0x5e19 & 0x526] : super.getLoginRejectionReason(address, profile);
    }

    public LoginHandler(LanServer server)
    {
        super(server);
        // Replaces the view distance the parent sets; LanServer.tick later matches it to the
        // client's render distance.
        this.setViewDistance(10);
    }

    @Override
    protected void savePlayerData(ServerPlayer player)
    {
        // Case-sensitive match. Only that player's data is kept in loginData, which
        // getHostPlayerData returns.
        if (player.getName().equals(this.getLanServer().getWorldSeed()))
        {
            this.loginData = new CompoundTag();
            player.writeBaseNbt(this.loginData);
        }

        super.savePlayerData(player);
    }

    @Override
    public GameServer getServer()
    {
        return this.getLanServer();
    }
}
