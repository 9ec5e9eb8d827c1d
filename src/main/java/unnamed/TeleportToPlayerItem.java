package unnamed;

/**
 * A spectator menu entry for one player of the list: its head as the icon, and choosing it asks
 * the server to take the spectator to that player.
 */
public class TeleportToPlayerItem implements SpectatorItem {
    private final DownloadRequest player;

    public TeleportToPlayerItem(DownloadRequest player) {
        this.player = player;
    }

    @Override
    public TextComponent getName() {
        return new ChatMessage(this.player.getGameProfile().getName());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void renderIcon(float brightness, int alpha) {
        Minecraft.getMinecraft().getTextureManager().bindTexture(this.player.getSkinTexture());
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, alpha / 255.0F);
        GuiComponent.drawScaledTexture(0, 0, 8.0F, 8.0F, 8, 8, 16, 16, 64.0F, 64.0F);
    }

    @Override
    public void select(SpectatorMenu menu) {
        Minecraft.getMinecraft().getNetHandler().sendPacket(new EntityUuidPacket(this.player.getGameProfile().getId()));
        menu.close();
    }
}
