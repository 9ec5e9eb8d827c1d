/*
 * Client-side player entity base that resolves per-player display data, preferring network player
 * info looked up by UUID and falling back to default skins and models derived from the UUID when
 * none exists. The constructor strips formatting from the profile name, builds the RemoteStats for
 * it and may send a StatePacket for the player. getPlayerInfo caches the looked-up info, which
 * getIdentity, getKey, getSkinType, isHidden and hasOnlineInfo all read. Each tick, onUpdate runs
 * the base update, eases the cape point toward the player and ticks the particle emitter if one
 * exists.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public abstract class AbstractPlayerEntity extends EntityPlayer
{
    /**
     * Player info from the net handler, filled lazily by getPlayerInfo; it stays null until a
     * lookup finds an entry.
     */
    private DownloadRequest cachedInfo;
    /**
     * When non-null, getIdentity returns this ahead of the network identity, though a medal frame
     * still takes precedence over it.
     */
    private ResourceLocation override = null;
    public boolean localPlayer;
    /** Drawing offset a remote player starts with; it is cleared on every update. */
    public float prevDamageAmount;
    private final RemoteStats skinData;
    private String playerName;

    public static ResourceLocation fromName(String name)
    {
        // Prefixes a fixed table string to the name with formatting codes removed, so names that
        // differ only in formatting map to the same location.
        return new ResourceLocation(StringTableQ.strings[0x97f & 0x116f] + TextUtil.stripFormatting(name));
    }

    @Override
    public boolean isSpectatorMode()
    {
        // Looks up by game profile id on every call rather than going through the getPlayerInfo
        // cache.
        DownloadRequest networkplayerinfo = Minecraft.getMinecraft().getNetHandler().getPlayerInfoById(this.getGameProfile().getId());
        return networkplayerinfo != null && networkplayerinfo.getGameMode() == GameMode.SPECTATOR;
    }

    public boolean isSpectatorView()
    {
        return this.isSpectatorMode();
    }

    public boolean hasOnlineInfo()
    {
        return this.getPlayerInfo() != null;
    }

    public RemoteStats getSkinData()
    {
        return this.skinData;
    }

    public ResourceLocation getIdentity()
    {
        // Priority: null while GameDisplay.isFrameLimited() is false, then the current medal frame
        // when the chat timestamps setting is on and a medal exists, then the override, then the
        // network identity or null.
        if (!GameDisplay.isFrameLimited())
        {
        	return null;
        }
        else if (ChatSettings.instance.timestamps.isEnabled() && this.skinData.getMedal() != null)
        {
            return this.skinData.getMedal().currentFrame();
        }
        else if (this.override != null)
        {
        	return this.override;
        }

        DownloadRequest networkplayerinfo = this.getPlayerInfo();
        return networkplayerinfo == null ? null : networkplayerinfo.getIdentity();
    }

    public void setOverride(ResourceLocation override)
    {
        this.override = override;
    }

    public boolean isHidden()
    {
        DownloadRequest networkplayerinfo = this.getPlayerInfo();
        return networkplayerinfo != null && networkplayerinfo.isHidden();
    }

    public static void registerProfile(ResourceLocation resourceLocation, String name)
    {
        TextureManager texturemanager = Minecraft.getMinecraft().getTextureManager();

        // Loads only when nothing is registered at this location yet; the fallback image is the
        // default skin for the name's offline UUID.
        if (texturemanager.get(resourceLocation) == null)
        {
            DownloadableImage threaddownloadimagedata = new DownloadableImage(null, String.format(StringTable2.strings[0xf5d & ~0x2cb1], TextUtil.stripFormatting(name)), DefaultPlayerSkin.getSkinFor(AbstractPlayerEntity.getOfflineUUID(name)), new TextureProcessor());
            texturemanager.loadEntry(resourceLocation, threaddownloadimagedata);
        }
    }

    public ResourceLocation getKey()
    {
        DownloadRequest networkplayerinfo = this.getPlayerInfo();
        // Without player info, falls back to the default skin chosen for this entity's UUID.
        return networkplayerinfo == null ? DefaultPlayerSkin.getSkinFor(this.getUniqueID()) : networkplayerinfo.getSkinTexture();
    }

    public String getSkinType()
    {
        DownloadRequest networkplayerinfo = this.getPlayerInfo();
        return networkplayerinfo == null ? DefaultPlayerSkin.getModelName(this.getUniqueID()) : networkplayerinfo.getDisplayName();
    }

    public AbstractPlayerEntity(World worldIn, GameProfile profile)
    {
        super(worldIn, profile);
        this.playerName = profile.getName();

        // Formatting is stripped only from a non-empty name; a null name is passed on to
        // RemoteStats unchanged.
        if (this.playerName != null && !this.playerName.isEmpty())
        {
            this.playerName = TextUtil.stripFormatting(this.playerName);
        }

        ClientCore stub = ClientCore.getInstance();
        this.skinData = new RemoteStats(stub, this.playerName);

        // With the smoothScrolling setting on, the entity that is stub.mc.player marks itself
        // local, and any other entity sends a StatePacket carrying its name.
        if (VideoSettings.INSTANCE.smoothScrolling.isEnabled())
        {
            if (this == stub.mc.player)
            {
                this.localPlayer = true;
            }
            else
            {
                stub.packetSender.send(new StatePacket(this.playerName));
            }
        }

        ImageDecoder.register(this);
        CustomEntityCache.getForEntity(this);

        // The particle emitter is created only in safe mode; onUpdate skips it while it is null.
        if (stub.isSafeMode)
        {
            this.particleEmitter = new AnimationRenderer(stub.modManager.groupA, stub.modManager.configTable);
        }
    }

    /** The game profile, under the name the name tag reads it by. */
    public GameProfile getProfile()
    {
        return this.getGameProfile();
    }

    public String getPlayerName()
    {
        return this.playerName;
    }

    protected DownloadRequest getPlayerInfo()
    {
        // A null result is not cached, so the lookup repeats on each call until the net handler
        // has an entry; after that the first entry found is kept.
        if (this.cachedInfo == null)
        {
            this.cachedInfo = Minecraft.getMinecraft().getNetHandler().getPlayerInfoById(this.getUniqueID());
        }

        return this.cachedInfo;
    }

    public float getSpeedMultiplier()
    {
        // Example: flying with movement speed 0.1 and walk speed 0.1 gives 1.1 * ((0.1 / 0.1 + 1)
        // / 2) = 1.1.
        float f = 1.0F;

        if (this.abilities.flying)
        {
            f *= 1.1F;
        }

        f = (float)((double)f * ((this.getAttribute(Attributes.movementSpeed).getValue() / (double)this.abilities.getWalkSpeed() + 1.0D) / 2.0D));

        // A zero walk speed makes the division non-finite, so the result is reset to 1.
        if (this.abilities.getWalkSpeed() == 0.0F || Float.isNaN(f) || Float.isInfinite(f))
        {
            f = 1.0F;
        }

        if (this.isUsingItem() && this.getUsingItem().getItem() == Items.bow)
        {
            // Bow draw: the ratio is squared below 1 and capped at 1, so 10 ticks give 0.5 squared
            // = 0.25 and a factor of 0.9625, while 20 or more ticks give 0.85.
            float f1 = (float)this.getSleepTicksRemaining() / 20.0F;
            f1 = f1 > 1.0F ? 1.0F : f1 * f1;
            f *= 1.0F - f1 * 0.15F;
        }

        return f;
    }

    /** Point the cape trails behind, and its value one tick earlier. */
    public double prevCapeX;
    public double prevCapeY;
    public double prevCapeZ;
    public double capeX;
    public double capeY;
    public double capeZ;

    @Override
    public void onUpdate()
    {
        super.onUpdate();
        this.updateCape();

        if (this.particleEmitter != null)
        {
            this.particleEmitter.tick(this);
        }
    }

    /**
     * Moves the cape point a quarter of the way to the player each tick. On an axis where it lags
     * more than 10 blocks behind it jumps to the player instead.
     */
    private void updateCape()
    {
        this.prevCapeX = this.capeX;
        this.prevCapeY = this.capeY;
        this.prevCapeZ = this.capeZ;
        double dx = this.posX - this.capeX;
        double dy = this.posY - this.capeY;
        double dz = this.posZ - this.capeZ;

        if (Math.abs(dx) > 10.0D)
        {
            // Setting the previous value as well keeps interpolation between the two from sweeping
            // across the jump.
            this.capeX = this.prevCapeX = this.posX;
            dx = 0.0D;
        }

        if (Math.abs(dy) > 10.0D)
        {
            this.capeY = this.prevCapeY = this.posY;
            dy = 0.0D;
        }

        if (Math.abs(dz) > 10.0D)
        {
            this.capeZ = this.prevCapeZ = this.posZ;
            dz = 0.0D;
        }

        // Example: player at x 8 and cape at 0 gives dx 8 and a new cape x of 2; the next tick dx
        // is 6, giving 3.5.
        this.capeX += dx * 0.25D;
        this.capeY += dy * 0.25D;
        this.capeZ += dz * 0.25D;
    }
}
