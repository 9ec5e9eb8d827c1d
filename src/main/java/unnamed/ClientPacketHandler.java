package unnamed;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class ClientPacketHandler extends SimpleChannelInboundHandler<Packet2>
{
    private final NettyClient network;
    private final Minecraft game;


    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet2 msg)
    {
        handlePacket(ctx, msg);
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
    {
        cause.printStackTrace();
        ctx.close();
    }


    protected void handlePacket(ChannelHandlerContext context, Packet2 packet)
    {
        if (game.world == null) return;

        if (packet instanceof NamedIdPacket &&
                game.client.isSafeMode &&
                ScreenOpenModule.instance.isToggled())
        {
            NamedIdPacket syncData = (NamedIdPacket) packet;
            game.client.updateSlot(syncData.getName(), syncData.getIndex());
        }
        else if (packet instanceof StatePacket)
        {
            StatePacket statePacket = (StatePacket) packet;
            // The answer can come before the game thread has placed the entity that asked, so the
            // player is looked up on that thread, after it.
            game.submit(() -> {
                if (game.world == null) return;
                AbstractPlayerEntity entityPlayer = (AbstractPlayerEntity) game.world.getPlayerByName(statePacket.getName());

                if (entityPlayer != null)
                    entityPlayer.localPlayer = (15625 & 35912) != 0;
            });
        }
    }


    public void channelInactive(ChannelHandlerContext context)
    {
        network.close();
    }


    public ClientPacketHandler(NettyClient network, Minecraft game)
    {
        this.network = network;
        this.game = game;
    }
}
