/*
 * Serves one connected player on the server side: it reacts to each packet type the client sends,
 * checks it against the player's state and the world, and answers with packets or kicks the
 * player. refresh() runs once per tick and drives the keep-alive ping, decays the two spam
 * counters and applies the idle timeout. The counters, the last accepted position and the
 * movementVerified flag are shared between refresh(), the movement handler, setLocationRelative()
 * and the item handlers. Most handlers first call PacketUtil.ensureOnThread, then refresh the
 * player's last-action time before changing world or inventory state.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.common.util.concurrent.Futures;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Acts as the packet listener for a single NetworkConnection and is also refreshed each tick; each
 * instance is tied to one player, which the respawn path can swap out.
 */
public class PlayerConnection implements GamePacketVisitor, Refreshable {
    private static final Logger LOGGER = LogManager.getLogger();
    private final GameServer server;
    public final NetworkConnection connection;
    /**
     * Counts refresh() calls; keep-alive timing and the resend delay for unconfirmed teleports are
     * measured against it.
     */
    private int tickCount;
    public ServerPlayer player;
    /**
     * Chat flood counter: each chat message adds 20 and each tick takes 1 away, and a value above
     * 200 gets the player kicked.
     */
    private int chatSpamTicks;
    /**
     * Throttles creative-mode item drops in the same way: each drop adds 20, each tick takes 1
     * away, and drops are refused once it reaches 200.
     */
    private int chatCooldown;
    /**
     * Last position the server accepted for the player, also used as the target of a pending
     * teleport; setLocationRelative() writes it and the movement handler reads and updates it.
     */
    private double lastPosX;
    private double lastPosY;
    private double lastPosZ;
    /**
     * Counts movement packets with no block below the player while flight is not allowed; reset to
     * zero as soon as a block is found.
     */
    private int floatingTicks;
    private boolean movedThisTick;
    /**
     * False from a server-side teleport or wake-up until the client reports a position within 0.5
     * blocks of the target; while false, movement and block use are ignored.
     */
    private boolean movementVerified = true;
    /**
     * Tick of the last movement packet processed while verified; once more than 20 ticks pass
     * without one, the pending teleport is sent again.
     */
    private int lastMoveTick;
    private long lastKeepAliveTick;
    /**
     * Id of the keep-alive that is still awaited, taken from the low 32 bits of keepAliveTime; a
     * reply only counts when its counter equals this value.
     */
    private int keepAliveId;
    private long keepAliveTime;

    /**
     * Maps a window id to the action number of the last inventory click that was rejected, so the
     * client's confirmation of that exact action can unlock the container again.
     */
    private final IntHashMap<Short> acknowledgedTransactions = new IntHashMap();

    public PlayerConnection(GameServer server, NetworkConnection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        // Registering as listener and setting player.connection link both objects at once, so
        // later calls to player.connection reach this instance.
        connection.setPacketListener(this);
        this.player = player;
        player.connection = this;
    }

    @Override
    public void refresh() {
        // Cleared at the start of each tick; the movement handler sets it again when a position
        // packet arrives during the tick.
        this.movedThisTick = false;
        ++this.tickCount;
        this.server.profiler.startSection(StringTableI.strings[0x26be & ~0x7549]);
        // Sends a ping once more than 40 ticks have passed since the last one; with both counters
        // starting at zero, the first ping goes out on tick 41 and the next on tick 82.
        if ((long)this.tickCount - this.lastKeepAliveTick > 40L) {
            this.lastKeepAliveTick = this.tickCount;
            this.keepAliveTime = this.currentMillis();
            // The id and the send time come from the same millisecond value, so the reply handler
            // can compute the round trip from keepAliveTime alone.
            this.keepAliveId = (int)this.keepAliveTime;
            this.sendPacket(new PingPacket(this.keepAliveId));
        }
        this.server.profiler.endSection();
        if (this.chatSpamTicks > 0) {
            --this.chatSpamTicks;
        }
        if (this.chatCooldown > 0) {
            --this.chatCooldown;
        }
        // disconnect for idling too long
        if (this.player.getLastActionTime() > 0L && this.server.getIdleTimeout() > 0 && GameServer.currentTimeMillis() - this.player.getLastActionTime() > (long)(this.server.getIdleTimeout() * 1000 * 60)) {
            this.disconnect(StringTableI.strings[~0x7148 & 0x12b7]);
        }
    }

    public NetworkConnection getConnection() {
        return this.connection;
    }

    @Override
    public void handle(final TextComponent message) {
        LOGGER.info(this.player.getName() + StringTable5.strings[0x193a & ~0x5a44] + message);
        this.server.resetStatusTimer();
        final ChatMessage formattedtext2 = new ChatMessage(StringTableI.strings[~0x1c31 & 0xad0], this.player.getDisplayName());
        formattedtext2.getStyle().setTarget(ActionTarget.JOIN_STYLE);
        this.server.getPlayerList().sendToAllPlayers(formattedtext2);
        this.player.tickRiding();
        this.server.getPlayerList().playerLoggedOut(this.player);
        if (this.server.isWorldSeedSet() && this.player.getName().equals(this.server.getWorldSeed())) {
            LOGGER.info(StringTableI.strings[0x2ec9 & 0x12c1]);
            this.server.stopRunning();
        }
    }

    @Override
    public void visit(final EmptyPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        this.player.swingArm();
    }

    @Override
    public void visit(CounterPacket packet) {
        // Replies carrying any other counter are stale or unknown and are ignored.
        if (packet.getCounter() == this.keepAliveId) {
            final int ping = (int)(this.currentMillis() - this.keepAliveTime);
            // Keeps a running average that gives the new ping a quarter of the weight: an old
            // value of 100 and a ping of 200 give (300 + 200) / 4 = 125.
            this.player.ticksSinceRest = (this.player.ticksSinceRest * 3 + ping) / 4;
        }
    }

    private long currentMillis() {
        // Based on System.nanoTime, so it only measures elapsed time and is not affected by
        // wall-clock changes.
        return System.nanoTime() / 1000000L;
    }

    @Override
    public void visit(ChatPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        List<String> list = Lists.newArrayList();
        for (String players : this.server.getCompletions(this.player, packet.getMessage(), packet.getExtra())) {
            list.add(players);
        }
        this.player.connection.sendPacket(new StringArrayPacket(list.toArray(new String[list.size()])));
    }

    @Override
    public void visit(final DisconnectPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        // A player who hides all chat cannot send chat either; the error is built with the error
        // style and sent directly.
        if (this.player.getSpawnPoint() == DisplayMode2.BLOCKED) {
            final ChatMessage ichatcomponent2 = new ChatMessage(StringTableI.strings[0x42c6 & 0x3cf]);
            ichatcomponent2.getStyle().setTarget(ActionTarget.ERROR_STYLE);
            this.sendPacket(new UseItemPacket(ichatcomponent2));
            return;
        }
        this.player.resetLastActionTime();
        // Whitespace is collapsed before the character check, so leading, trailing and repeated
        // spaces do not reach the broadcast or command handler.
        String s = StringUtils.normalizeSpace(packet.getMessage());
        for (int i = 0; i < s.length(); ++i) {
            // A single disallowed character kicks the player and nothing of the message is sent.
            if (!AllowedCharacters.isAllowedCharacter(s.charAt(i))) {
                this.disconnect(StringTableI.strings[0x2e7 & 0x7c7]);
                return;
            }
        }
        // Lines starting with the prefix from StringTableQ go to the command manager instead of
        // being broadcast.
        if (s.startsWith(StringTableQ.strings[0x1216 & 0xe6])) {
            this.sendChat(s);
        } else {
            final ChatMessage ichatcomponent3 = new ChatMessage(StringTableI.strings[~0x7917 & 0x62cc], this.player.getDisplayName(), s);
            this.server.getPlayerList().sendToAll(ichatcomponent3, false);
        }
        // The counter goes up even for commands; 11 messages inside one tick reach 220 and trigger
        // the kick, while 10 stop at exactly 200 and are allowed.
        this.chatSpamTicks += 20;
        // Players for whom canBypassWhitelist returns true are never kicked for flooding.
        if (this.chatSpamTicks > 200 && !this.server.getPlayerList().canBypassWhitelist(this.player.getGameProfile())) {
            this.disconnect(StringTableI.strings[~0x4c36 & 0xec9]);
        }
    }

    private void sendChat(final String message) { this.server.getCommandManager().getRank(this.player, message); }

    @Override
    public void visit(final ActionPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        final ServerWorld worldserver = this.server.getWorld(this.player.dimension);
        final BlockPos blockpos = packet.getPosition();
        this.player.resetLastActionTime();
        switch (packet.getType()) {
            case DROP_ITEM: {
                // Spectators cannot drop items; the packet is silently ignored for them.
                if (!this.player.isSpectatorMode()) {
                    this.player.dropHeldItem(false);
                    return;
                }
                return;
            }
            case DROP_ITEM_STACK: {
                if (!this.player.isSpectatorMode()) {
                    this.player.dropHeldItem(true);
                    return;
                }
                return;
            }
            case RELEASE_USE_ITEM: {
                this.player.stopUsingItemNow();
                return;
            }
            case START_DESTROY_BLOCK:
            case ABORT_DESTROY_BLOCK:
            case STOP_DESTROY_BLOCK: {
                // Measures from the block centre to the player's position raised by 1.5 on the
                // vertical axis, in squared distance so no square root is taken.
                final double d0 = this.player.posX - (blockpos.getX() + 0.5);
                final double d2 = this.player.posY - (blockpos.getY() + 0.5) + 1.5;
                final double d3 = this.player.posZ - (blockpos.getZ() + 0.5);
                final double d4 = d0 * d0 + d2 * d2 + d3 * d3;
                // 36 is 6 squared: a block more than 6 blocks away is ignored without any reply.
                if (d4 > 36.0) {
                    return;
                }
                // Blocks at or above getViewDistance() on the vertical axis are out of bounds for
                // breaking.
                if (blockpos.getY() >= this.server.getViewDistance()) {
                    return;
                }
                if (packet.getType() == ActionState.START_DESTROY_BLOCK) {
                    // A start that is refused because the block is protected or outside the world
                    // border gets the real block sent back, so the client undoes what it
                    // predicted.
                    if (!this.server.isBlockProtected(worldserver, blockpos, this.player) && worldserver.getWorldBorder().contains(blockpos)) {
                        this.player.gameModeData.startDestroyBlock(blockpos, packet.getFlags());
                    } else {
                        this.player.connection.sendPacket(new BlockChangePacket(worldserver, blockpos));
                    }
                } else {
                    if (packet.getType() == ActionState.STOP_DESTROY_BLOCK) {
                        this.player.gameModeData.stopDestroyBlock(blockpos);
                    } else if (packet.getType() == ActionState.ABORT_DESTROY_BLOCK) {
                        this.player.gameModeData.abortDestroyBlock();
                    }
                    // After a stop or abort, any block that is not air is sent again so the
                    // client's view matches the server.
                    if (worldserver.getBlockState(blockpos).getBlock().getMaterial() != Material.air) {
                        this.player.connection.sendPacket(new BlockChangePacket(worldserver, blockpos));
                    }
                }
                return;
            }
            default: {
                throw new IllegalArgumentException(StringTableI.strings[0x36be & ~0x7d40]);
            }
        }
    }

    @Override
    public void visit(final SpawnEntityPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        final Entity entity = packet.resolveEntity(this.server.getWorld(this.player.dimension));
        this.player.resetLastActionTime();
        if (entity != null) {
            boolean flag = this.player.canSee(entity);
            // Reach is 6 blocks (36 squared) when the player can see the entity and 3 blocks (9
            // squared) when it cannot.
            double d0 = 36.0;
            if (!flag) {
                d0 = 9.0;
            }
            if (this.player.getDistanceSqToEntity(entity) < d0) {
                if (packet.getType() == ObjectType.INTERACT) {
                    this.player.attackWithItem(entity);
                } else if (packet.getType() == ObjectType.WITH_POSITION) {
                    entity.interactAt(this.player, packet.getPosition());
                } else if (packet.getType() == ObjectType.ATTACK) {
                    // Attacking a dropped item, an experience orb, an arrow or oneself is treated
                    // as invalid: the player is kicked and a warning with their name is logged.
                    if (entity instanceof ItemEntity || entity instanceof ExperienceOrb || entity instanceof ProjectileArrow || entity == this.player) {
                        this.disconnect(StringTableI.strings[0x13cb & 0x6cb]);
                        this.server.logWarning(StringTableI.strings[0x22ed & 0xece] + this.player.getName() + StringTableI.strings[0xacd & 0x16fd]);
                        return;
                    }
                    this.player.setCameraEntity(entity);
                }
            }
        }
    }

    /**
     * True when any of the three coordinates or either angle is NaN or infinite; such values would
     * spread into every position calculation below.
     */
    private boolean hasNonFiniteCoords(final PlayerPacket packet) {
        return !Doubles.isFinite(packet.getX()) || !Doubles.isFinite(packet.getZ()) || !Doubles.isFinite(packet.getY()) || !Floats.isFinite(packet.getPitch()) || !Floats.isFinite(packet.getYaw());
    }

    @Override
    public void visit(final PlayerPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        // Non-finite values kick the player before any state is touched.
        if (this.hasNonFiniteCoords(packet)) {
            this.disconnect(StringTableI.strings[0x12fa & 0x3b8]);
            return;
        }
        final ServerWorld worldserver = this.server.getWorld(this.player.dimension);
        this.movedThisTick = true;
        // After the credits have been seen, position packets are only marked as received and
        // otherwise ignored.
        if (this.player.seenCredits) {
            return;
        }
        // Position at the start of the packet, used later for the movement statistic.
        final double d0 = this.player.posX;
        final double d2 = this.player.posY;
        final double d3 = this.player.posZ;
        double d4 = 0.0;
        // Deltas pair packet getX with lastPosX, getZ with lastPosY and getY with lastPosZ; the
        // same pairing is used below when the target position is built.
        final double d5 = packet.getX() - this.lastPosX;
        final double d6 = packet.getZ() - this.lastPosY;
        final double d7 = packet.getY() - this.lastPosZ;
        if (packet.isHasPos()) {
            d4 = d5 * d5 + d6 * d6 + d7 * d7;
            // Confirms a pending teleport once the reported position is within 0.5 blocks of its
            // target (0.25 squared); until then the branch below is skipped.
            if (!this.movementVerified && d4 < 0.25) {
                this.movementVerified = true;
            }
        }
        if (this.movementVerified) {
            this.lastMoveTick = this.tickCount;
            // Riding: the mount decides the position, so only the rotation and the on-ground flag
            // are taken from the packet.
            if (this.player.ridingEntity != null) {
                float f4 = this.player.rotationYaw;
                float f5 = this.player.rotationPitch;
                this.player.ridingEntity.updateRidingPosition();
                final double d8 = this.player.posX;
                final double d9 = this.player.posY;
                final double d10 = this.player.posZ;
                if (packet.isHasRot()) {
                    f4 = packet.getYaw();
                    f5 = packet.getPitch();
                }
                this.player.onGround = packet.isOnGround();
                this.player.tickPlayer();
                // Restores the position read after the mount update, because tickPlayer may have
                // moved the player.
                this.player.setPositionAndRotation(d8, d9, d10, f4, f5);
                if (this.player.ridingEntity != null) {
                    this.player.ridingEntity.updateRidingPosition();
                }
                this.server.getPlayerList().untrackPlayer(this.player);
                if (this.player.ridingEntity != null) {
                    // A reported move of more than 2 blocks (4 squared) while riding resends the
                    // mount's data and the player's own position to pull the client back in line.
                    if (d4 > 4.0) {
                        final Entity entity = this.player.ridingEntity;
                        this.player.connection.sendPacket(new TimedEntityData(entity));
                        this.setPlayerLocation(this.player.posX, this.player.posY, this.player.posZ, this.player.rotationYaw, this.player.rotationPitch);
                    }
                    this.player.ridingEntity.isAirBorne = true;
                }
                if (this.movementVerified) {
                    this.lastPosX = this.player.posX;
                    this.lastPosY = this.player.posY;
                    this.lastPosZ = this.player.posZ;
                }
                worldserver.updateEntity(this.player);
                return;
            }
            // A sleeping player is held at the last accepted position; only the tick runs.
            if (this.player.isSleeping()) {
                this.player.tickPlayer();
                this.player.setPositionAndRotation(this.lastPosX, this.lastPosY, this.lastPosZ, this.player.rotationYaw, this.player.rotationPitch);
                worldserver.updateEntity(this.player);
                return;
            }
            final double d11 = this.player.posY;
            this.lastPosX = this.player.posX;
            this.lastPosY = this.player.posY;
            this.lastPosZ = this.player.posZ;
            double d12 = this.player.posX;
            double d13 = this.player.posY;
            double d14 = this.player.posZ;
            float f6 = this.player.rotationYaw;
            float f7 = this.player.rotationPitch;
            // A vertical value of exactly -999.0 marks the position as absent, so only the
            // rotation is used.
            if (packet.isHasPos() && packet.getZ() == -999.0) {
                packet.setHasPos(false);
            }
            if (packet.isHasPos()) {
                d12 = packet.getX();
                d13 = packet.getZ();
                d14 = packet.getY();
                // The two coordinates paired with X and Z above are limited to 30 million in
                // magnitude; anything beyond kicks the player.
                if (Math.abs(packet.getX()) > 3.0E7 || Math.abs(packet.getY()) > 3.0E7) {
                    this.disconnect(StringTableI.strings[0x42bd & ~0x7546]);
                    return;
                }
            }
            if (packet.isHasRot()) {
                f6 = packet.getYaw();
                f7 = packet.getPitch();
            }
            this.player.tickPlayer();
            // The tick runs at the old position; only the rotation from the packet is applied
            // before the move is checked.
            this.player.setPositionAndRotation(this.lastPosX, this.lastPosY, this.lastPosZ, f6, f7);
            // After the tick the player may have been teleported, which makes the move unverified
            // and stops processing here.
            if (!this.movementVerified) {
                return;
            }
            // Move requested by the client, measured from the current server position.
            final double d15 = d12 - this.player.posX;
            final double d16 = d13 - this.player.posY;
            final double d17 = d14 - this.player.posZ;
            final double d18 = d15 * d15 + d16 * d16 + d17 * d17;
            final double d19 = this.player.motionX * this.player.motionX + this.player.motionY * this.player.motionY + this.player.motionZ * this.player.motionZ;
            // Rejects the move when its squared length exceeds the squared current motion by more
            // than 100: a jump of 11 blocks while standing still gives 121 - 0 = 121 and is sent
            // back. The player named by getWorldSeed() is exempt while isWorldSeedSet() holds.
            if (d18 - d19 > 100.0 && (!this.server.isWorldSeedSet() || !this.server.getWorldSeed().equals(this.player.getName()))) {
                LOGGER.warn(this.player.getName() + StringTableI.strings[0xbfa & 0x42ba] + d15 + StringTableQ.strings[~0x5e80 & 0x55ee] + d16 + StringTableQ.strings[0x4b7e & ~0x6e90] + d17 + StringTableQ.strings[~0x7fe0 & 0x1e7] + d15 + StringTableQ.strings[~0x7620 & 0x16cb] + d16 + StringTableQ.strings[~0x5f14 & 0x45cf] + d17 + StringTableQ.strings[0x685f & 0x54b]);
                this.setPlayerLocation(this.lastPosX, this.lastPosY, this.lastPosZ, this.player.rotationYaw, this.player.rotationPitch);
                return;
            }
            // The bounding box is shrunk by 0.0625 on each side so that merely touching a surface
            // is not counted as a collision.
            final float f7_1 = 0.0625f;
            // Records whether the player was clear of blocks before the move; only players who
            // start clear are later pushed back for ending up inside blocks.
            final boolean flag = worldserver.getCollidingBoundingBoxes(this.player, this.player.getEntityBoundingBox().deflate(f7_1, f7_1, f7_1)).isEmpty();
            // Leaving the ground with upward movement counts as a jump, so the jump logic runs
            // before the move is simulated.
            if (this.player.onGround && !packet.isOnGround() && d16 > 0.0) {
                this.player.jump();
            }
            // The server simulates the move with collisions; the difference between where the
            // player ends up and the requested target shows how far the client went past what the
            // server allows.
            this.player.moveEntity(d15, d16, d17);
            this.player.onGround = packet.isOnGround();
            double d20 = d12 - this.player.posX;
            double d21 = d13 - this.player.posY;
            if (d21 > -0.5 || d21 < 0.5) {
                d21 = 0.0;
            }
            double d22 = d14 - this.player.posZ;
            final double d23 = d20 * d20 + d21 * d21 + d22 * d22;
            boolean flag2 = false;
            // A leftover of more than 0.25 blocks (0.0625 squared) flags the move as wrong, except
            // for sleeping or creative-mode players.
            if (d23 > 0.0625 && !this.player.isSleeping() && !this.player.gameModeData.isCreativeMode()) {
                flag2 = true;
                LOGGER.warn(this.player.getName() + StringTableI.strings[0x52bb & 0x2ebb]);
            }
            // The client's target is applied first, so the collision check below tests the
            // position the client asked for.
            this.player.setPositionAndRotation(d12, d13, d14, f6, f7);
            this.player.addMovementStat(this.player.posX - d0, this.player.posY - d2, this.player.posZ - d3);
            if (!this.player.noClip) {
                final boolean flag3 = worldserver.getCollidingBoundingBoxes(this.player, this.player.getEntityBoundingBox().deflate(f7_1, f7_1, f7_1)).isEmpty();
                // Sends the player back when they started clear and the move was flagged or now
                // overlaps blocks; players with noClip skip this check.
                if (flag && (flag2 || !flag3) && !this.player.isSleeping()) {
                    this.setPlayerLocation(this.lastPosX, this.lastPosY, this.lastPosZ, f6, f7);
                    return;
                }
            }
            // A box a little larger than the player and extended 0.55 down, used to find any block
            // just below the feet.
            final AxisAlignedBB axisalignedbb = this.player.getEntityBoundingBox().inflate(f7_1, f7_1, f7_1).stretch(0.0, -0.55, 0.0);
            // Floating is only counted when the server and the player's abilities both forbid
            // flight and nothing lies under the player; a count above 80 logs and kicks.
            if (!this.server.isAllowFlight() && !this.player.abilities.allowFlying && !worldserver.checkBlockCollision(axisalignedbb)) {
                if (d21 >= -0.03125) {
                    ++this.floatingTicks;
                    if (this.floatingTicks > 80) {
                        LOGGER.warn(this.player.getName() + StringTableI.strings[~0x7542 & 0x2fc]);
                        this.disconnect(StringTableI.strings[~0x3500 & 0x23bd]);
                        return;
                    }
                }
            } else {
                this.floatingTicks = 0;
            }
            this.player.onGround = packet.isOnGround();
            this.server.getPlayerList().untrackPlayer(this.player);
            // Fall handling gets the vertical change since the start of the check, measured from
            // posY as it was after the riding and sleeping branches.
            this.player.updateOnGround(this.player.posY - d11, packet.isOnGround());
        } else if (this.tickCount - this.lastMoveTick > 20) {
            this.setPlayerLocation(this.lastPosX, this.lastPosY, this.lastPosZ, this.player.rotationYaw, this.player.rotationPitch);
        }
    }

    /**
     * Absolute teleport: no relative flags, so the given values are used as they stand.
     */
    public void setPlayerLocation(final double d0, final double d1, final double d2, final float f, final float f1) { this.setLocationRelative(d0, d1, d2, f, f1, Collections.emptySet()); }

    /**
     * Teleports the player and sends the position to the client, adding the current coordinate or
     * angle for each flag in relativeSet. The server stores absolute values while the packet keeps
     * the raw ones with the flags: x = 0 with X set and posX = 10 stores lastPosX 10 and sends 0
     * flagged as relative.
     */
    public void setLocationRelative(double x, double y, double z, float yaw, float pitch, final Set<RelativeFlag> relativeSet) {
        // Marks the move as unconfirmed, so movement packets are ignored until the client reports
        // a position near the new one.
        this.movementVerified = false;
        this.lastPosX = x;
        this.lastPosY = y;
        this.lastPosZ = z;
        if (relativeSet.contains(RelativeFlag.X)) {
            this.lastPosX += this.player.posX;
        }
        if (relativeSet.contains(RelativeFlag.Y)) {
            this.lastPosY += this.player.posY;
        }
        if (relativeSet.contains(RelativeFlag.Z)) {
            this.lastPosZ += this.player.posZ;
        }
        float f4 = yaw;
        float f5 = pitch;
        if (relativeSet.contains(RelativeFlag.Y_ROT)) {
            f4 += this.player.rotationYaw;
        }
        if (relativeSet.contains(RelativeFlag.X_ROT)) {
            f5 += this.player.rotationPitch;
        }
        this.player.setPositionAndRotation(this.lastPosX, this.lastPosY, this.lastPosZ, f4, f5);
        this.player.connection.sendPacket(new PositionData(x, y, z, yaw, pitch, relativeSet));
    }

    @Override
    public void visit(final EffectPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        this.player.resetLastActionTime();
        switch (packet.getType()) {
            case START_SNEAKING: {
                this.player.setSneaking(true);
                break;
            }
            case STOP_SNEAKING: {
                this.player.setSneaking(false);
                break;
            }
            case START_SPRINTING: {
                this.player.setSprinting(true);
                break;
            }
            case STOP_SPRINTING: {
                this.player.setSprinting(false);
                break;
            }
            case STOP_SLEEPING: {
                this.player.wakeUp(false, true, true);
                // Waking moves the player on the server, so movement stays unconfirmed until the
                // client catches up.
                this.movementVerified = false;
                break;
            }
            case SET_JUMP_POWER: {
                // Jump power and the mount inventory only apply when the player rides a Horse;
                // otherwise the action does nothing.
                if (this.player.ridingEntity instanceof Horse) {
                    ((Horse)this.player.ridingEntity).setJumpPower(packet.getData());
                    break;
                }
                break;
            }
            case OPEN_HORSE_INVENTORY: {
                if (this.player.ridingEntity instanceof Horse) {
                    ((Horse)this.player.ridingEntity).openInventory(this.player);
                    break;
                }
                break;
            }
            default: {
                throw new IllegalArgumentException(StringTableI.strings[0xacf & ~0x6905]);
            }
        }
    }

    @Override
    public void visit(final ClickWindowPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        this.player.resetLastActionTime();
        if (this.player.openContainer.windowId == packet.getWindowId() && this.player.openContainer.isPlayerEnabled(this.player)) {
            // Spectators cannot change slots; the whole container is sent back so the client drops
            // any local change.
            if (this.player.isSpectatorMode()) {
                final List<ItemStack> list = Lists.newArrayList();
                for (int i = 0; i < this.player.openContainer.inventorySlots.size(); ++i) {
                    list.add(this.player.openContainer.inventorySlots.get(i).peekStack());
                }
                this.player.sendItemList(this.player.openContainer, list);
            } else {
                final ItemStack itemstack = this.player.openContainer.slotClick(packet.getSlot(), packet.getButton(), packet.getMode(), this.player);
                // The client sends the stack it expects the click to produce; when the server's
                // result matches, the action is confirmed.
                if (ItemStack.matchesStacks(packet.getItem(), itemstack)) {
                    this.player.connection.sendPacket(new ConfirmTransaction(packet.getWindowId(), packet.getActionNumber(), true));
                    // hideInventory is set only while changes are sent, and reset right after,
                    // around detectAndSendChanges and refreshInventory.
                    this.player.hideInventory = true;
                    this.player.openContainer.detectAndSendChanges();
                    this.player.refreshInventory();
                    this.player.hideInventory = false;
                } else {
                    // On a mismatch the action number is stored for this window, the client is
                    // told the action failed, the container is switched with
                    // setPlayerDisabled(player, false), and the full slot list is sent again.
                    this.acknowledgedTransactions.put(this.player.openContainer.windowId, packet.getActionNumber());
                    this.player.connection.sendPacket(new ConfirmTransaction(packet.getWindowId(), packet.getActionNumber(), false));
                    this.player.openContainer.setPlayerDisabled(this.player, false);
                    final List<ItemStack> list2 = Lists.newArrayList();
                    for (int j = 0; j < this.player.openContainer.inventorySlots.size(); ++j) {
                        list2.add(this.player.openContainer.inventorySlots.get(j).peekStack());
                    }
                    this.player.sendItemList(this.player.openContainer, list2);
                }
            }
        }
    }

    @Override
    public void visit(final ConfirmTransactionPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        final Short expected = this.acknowledgedTransactions.get(this.player.openContainer.windowId);
        if (expected != null && packet.getActionNumber() == expected.shortValue() && this.player.openContainer.windowId == packet.getWindowId() && !this.player.openContainer.isPlayerEnabled(this.player) && !this.player.isSpectatorMode()) {
            this.player.openContainer.setPlayerDisabled(this.player, true);
        }
    }

    @Override
    public void visit(final TwoBytePacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        this.player.resetLastActionTime();
        // The first value must match the open window id; the second is passed to canStackSlot, and
        // any changes are sent to the client.
        if (this.player.openContainer.windowId == packet.getFirst() && this.player.openContainer.isPlayerEnabled(this.player) && !this.player.isSpectatorMode()) {
            this.player.openContainer.canStackSlot(this.player, packet.getSecond());
            this.player.openContainer.detectAndSendChanges();
        }
    }

    @Override
    public void visit(final ValuePacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        // Only indexes from 0 up to one less than the hotbar size are accepted; anything else is
        // logged and leaves the selection unchanged.
        if (packet.getValue() >= 0 && packet.getValue() < PlayerInventory.getHotbarSize()) {
            this.player.inventory.selectedSlot = packet.getValue();
            this.player.resetLastActionTime();
        } else {
            LOGGER.warn(this.player.getName() + StringTableI.strings[0x6c5 & 0x12c7]);
        }
    }

    @Override
    public void visit(final SetSlotPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        if (this.player.gameModeData.isCreativeMode()) {
            final boolean flag = packet.getSlot() < 0;
            ItemStack itemstack = packet.getItem();
            // An item carrying a compound (type 10) under this key that holds all three coordinate
            // keys gets its content replaced by the data of the tile entity at those coordinates.
            if (itemstack != null && itemstack.hasTagCompound() && itemstack.getTagCompound().hasType(MessageKeys.strings[~0x54a4 & 0x3d9], 10)) {
                final CompoundTag nbt1 = itemstack.getTagCompound().getCompound(MessageKeys.strings[0xb5b & 0x7f9]);
                if (nbt1.contains(StringTableQ.strings[~0x7c51 & 0x408f]) && nbt1.contains(StringTableQ.strings[0x30d0 & 0x4694]) && nbt1.contains(StringTableQ.strings[~0x796c & 0x109e])) {
                    final BlockPos blockpos = new BlockPos(nbt1.getInt(StringTableQ.strings[~0x5f71 & 0x1fe]), nbt1.getInt(StringTableQ.strings[0x1691 & 0x48d6]), nbt1.getInt(StringTableQ.strings[0x41b3 & 0xc92]));
                    final TileEntity tileentity = this.player.world.getTileEntity(blockpos);
                    if (tileentity != null) {
                        final CompoundTag nbt2 = new CompoundTag();
                        tileentity.writeNbt(nbt2);
                        // Three keys are removed from the tile entity data before it is copied
                        // onto the item.
                        nbt2.remove(StringTableQ.strings[0x418e & 0x4be]);
                        nbt2.remove(StringTableQ.strings[0x4191 & 0x3890]);
                        nbt2.remove(StringTableQ.strings[0x3cb2 & 0x40d6]);
                        itemstack.setTag(MessageKeys.strings[0x759 & ~0x3486], nbt2);
                    }
                }
            }
            // Valid targets are slots from 1 up to 35 plus the hotbar size; slot 0 and anything
            // higher are not written.
            final boolean flag2 = packet.getSlot() >= 1 && packet.getSlot() < 36 + PlayerInventory.getHotbarSize();
            final boolean flag3 = itemstack == null || itemstack.getItem() != null;
            // A null stack (clearing a slot) passes both checks; a real stack needs a non-null
            // item, damage of at least 0 and a size from 1 to 64.
            final boolean flag4 = itemstack == null || itemstack.getItemDamage() >= 0 && itemstack.stackSize <= 64 && itemstack.stackSize > 0;
            if (flag2 && flag3 && flag4) {
                this.player.inventoryContainer.putStackInSlot(packet.getSlot(), itemstack);
                this.player.inventoryContainer.setPlayerDisabled(this.player, true);
            } else if (flag && flag3 && flag4 && this.chatCooldown < 200) {
                this.chatCooldown += 20;
                final ItemEntity entityitem = this.player.dropItem(itemstack, true);
                if (entityitem != null) {
                    // Dropped items are set close to despawning by setNearDespawn.
                    entityitem.setNearDespawn();
                }
            }
        }
    }

    @Override
    public void visit(final ByteValuePacket packet) {
        // Closes the player's open container on the server.
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        this.player.resetLastActionTime();
        this.player.closeContainerNow();
    }

    @Override
    public void visit(final PluginMessagePacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        if (StringTable4.strings[0x42af & 0x22ed].equals(packet.getChannel())) {
            // The payload is wrapped rather than copied, and the finally block releases the
            // wrapper after use.
            final PacketBuffer packetbuffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));
            try {
                final ItemStack itemstack = packetbuffer.readItemStack();
                if (itemstack == null) {
                    return;
                }
                if (!ItemWritableBook.isValidBook(itemstack.getTagCompound())) {
                    // An invalid book ends in the catch block below, which logs the error and
                    // changes nothing.
                    throw new IOException(StringTableI.strings[0x6d2 & 0x3fa]);
                }
                final ItemStack itemstack2 = this.player.inventory.getSelectedItem();
                if (itemstack2 == null) {
                    return;
                }
                // Only the pages list (string tags, type 8) is copied, and only when both the sent
                // item and the held item are writable books.
                if (itemstack.getItem() == Items.writableBook && itemstack.getItem() == itemstack2.getItem()) {
                    itemstack2.setTag(MessageKeys.strings[0x6ba & 0x43f8], itemstack.getTagCompound().getList(MessageKeys.strings[0x63b9 & ~0x6d07], 8));
                }
            } catch (Exception exception2) {
                LOGGER.error(StringTableI.strings[0x46f3 & ~0x7d28], exception2);
            } finally {
                packetbuffer.release();
            }
        } else if (StringTable4.strings[0x1aee & 0x67af].equals(packet.getChannel())) {
            final PacketBuffer packetbuffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));
            try {
                final ItemStack itemstack3 = packetbuffer.readItemStack();
                if (itemstack3 == null) {
                    return;
                }
                if (!ItemWrittenBook.isValidBook(itemstack3.getTagCompound())) {
                    throw new IOException(StringTableI.strings[0x76d2 & ~0x7d2d]);
                }
                final ItemStack itemstack2 = this.player.inventory.getSelectedItem();
                if (itemstack2 == null) {
                    return;
                }
                // Signing: the held writable book gets the player's name as author plus the title
                // and pages from the sent item, then becomes a written book.
                if (itemstack3.getItem() == Items.writtenBook && itemstack2.getItem() == Items.writableBook) {
                    itemstack2.setTag(MessageKeys.strings[~0x614b & 0x23fd], new StringTag(this.player.getName()));
                    itemstack2.setTag(MessageKeys.strings[0x2bb & ~0x7c4c], new StringTag(itemstack3.getTagCompound().getString(MessageKeys.strings[0x22f3 & 0x52b7])));
                    itemstack2.setTag(MessageKeys.strings[0x42ba & 0x2b8], itemstack3.getTagCompound().getList(MessageKeys.strings[0x16b8 & ~0x1447], 8));
                    itemstack2.setItem(Items.writtenBook);
                }
            } catch (Exception exception3) {
                LOGGER.error(StringTableI.strings[0x43d4 & ~0x792a], exception3);
            } finally {
                packetbuffer.release();
            }
        } else if (ShaderStringTable.strings[~0x6dd4 & 0x4a6b].equals(packet.getChannel())) {
            try {
                // Reads a single int and passes it as the recipe index when the open container is
                // a MerchantContainer; otherwise the value is read and discarded.
                final int i = packet.getData().readInt();
                final Container container = this.player.openContainer;
                if (container instanceof MerchantContainer) {
                    ((MerchantContainer)container).setRecipeIndex(i);
                }
            } catch (Exception exception4) {
                LOGGER.error(StringTableI.strings[0x63d5 & 0x6d5], exception4);
            }
        } else if (StringTable5.strings[~0x5e8e & 0x4575].equals(packet.getChannel())) {
            // Edits are refused with a chat message unless isCommandBlocked() returns true; then
            // the player needs permission level 2 and allowEdit.
            if (!this.server.isCommandBlocked()) {
                this.player.showChatMessage(new ChatMessage(StringTableI.strings[0x43df & 0x22d6]));
            } else if (this.player.hasPermission(2, StringTableQ.strings[0x1155 & 0x2035]) && this.player.abilities.allowEdit) {
                final PacketBuffer packetbuffer = packet.getData();
                try {
                    // Mode byte 0 means the target is found by three int block coordinates, 1
                    // means by an int entity id; any other mode finds no target.
                    final byte b0 = packetbuffer.readByte();
                    PersistentSender commandblockbaselogic = null;
                    if (b0 == 0) {
                        final TileEntity tileentity2 = this.player.world.getTileEntity(new BlockPos(packetbuffer.readInt(), packetbuffer.readInt(), packetbuffer.readInt()));
                        if (tileentity2 instanceof TileHolder) {
                            commandblockbaselogic = ((TileHolder)tileentity2).getState();
                        }
                    } else if (b0 == 1) {
                        final Entity entity2 = this.player.world.getEntityById(packetbuffer.readInt());
                        if (entity2 instanceof MinecartTNTVariant) {
                            commandblockbaselogic = ((MinecartTNTVariant)entity2).getController();
                        }
                    }
                    // The text takes all bytes still readable, followed by one boolean.
                    final String s5 = packetbuffer.readString(packetbuffer.readableBytes());
                    final boolean flag5 = packetbuffer.readBoolean();
                    if (commandblockbaselogic != null) {
                        commandblockbaselogic.setKey(s5);
                        commandblockbaselogic.setNotify(flag5);
                        // When the boolean is false the stored message is cleared as well.
                        if (!flag5) {
                            commandblockbaselogic.setMessage(null);
                        }
                        commandblockbaselogic.onMessageSet();
                        this.player.showChatMessage(new ChatMessage(StringTableI.strings[0x2f7 & ~0x6020], s5));
                    }
                } catch (Exception exception5) {
                    LOGGER.error(StringTableI.strings[0x7f8 & 0xad8], exception5);
                } finally {
                    packetbuffer.release();
                }
            } else {
                this.player.showChatMessage(new ChatMessage(StringTableI.strings[0x53db & 0x22d9]));
            }
        } else if (StringTable4.strings[~0x5058 & 0x53ce].equals(packet.getChannel())) {
            // Reads two ints and, only when slot 0 holds an item, takes one item from it and
            // writes the ints to fields 1 and 2 of the armor inventory.
            if (this.player.openContainer instanceof PlayerContainer) {
                try {
                    final PacketBuffer packetbuffer = packet.getData();
                    final int j = packetbuffer.readInt();
                    final int k = packetbuffer.readInt();
                    final PlayerContainer playercontainer = (PlayerContainer)this.player.openContainer;
                    final Slot slot = playercontainer.getSlot(0);
                    if (slot.hasStack()) {
                        slot.takeStackCount(1);
                        final IInventory iinventory = playercontainer.getArmorInventory();
                        iinventory.setField(1, j);
                        iinventory.setField(2, k);
                        iinventory.markDirty();
                    }
                } catch (Exception exception6) {
                    LOGGER.error(StringTableI.strings[0x1ade & 0x2db], exception6);
                }
            }
        } else if (StringTableE.strings[0x2ffa & 0x41fb].equals(packet.getChannel()) && this.player.openContainer instanceof ContainerRepair) {
            final ContainerRepair containerrepair = (ContainerRepair)this.player.openContainer;
            // A missing or empty payload sets the name to a fixed entry from StringTableQ;
            // otherwise the name is read, disallowed characters are filtered out, and names longer
            // than 30 characters are ignored.
            if (packet.getData() != null && packet.getData().readableBytes() >= 1) {
                final String s2 = AllowedCharacters.filterAllowedCharacters(packet.getData().readString(32767));
                if (s2.length() <= 30) {
                    containerrepair.updateItemName(s2);
                }
            } else {
                containerrepair.updateItemName(StringTableQ.strings[0x17 & ~0x422a]);
            }
        }
    }

    /**
     * Packets of this type are accepted and ignored.
     */
    @Override
    public void visit(final ObjectivePacket packet) {
    }

    @Override
    public void visit(final EntityUuidPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        if (this.player.isSpectatorMode()) {
            Entity entity = null;
            // look for the target entity in every loaded world
            for (final ServerWorld worldserver : this.server.worlds) {
                if (worldserver != null) {
                    entity = packet.resolveEntity(worldserver);
                    if (entity != null) {
                        break;
                    }
                }
            }

            if (entity != null) {
                // The player stops spectating through another entity and leaves any mount before
                // being moved.
                this.player.setSpectatorTarget(this.player);
                this.player.mountEntity((Entity)null);
                if (entity.world != this.player.world) { // the target is in another world: move the player there
                    final ServerWorld worldserver = this.player.getServerLevel();
                    final ServerWorld worldserver2 = (ServerWorld)entity.world;
                    this.player.dimension = entity.dimension;
                    // The new world's data is sent before the player is removed from the old world
                    // and placed in the new one.
                    this.sendPacket(new EntityData(this.player.dimension, worldserver.getDifficulty(), worldserver.getWorldInfo().getCategory(), this.player.gameModeData.getGameType()));
                    worldserver.removeEntityImmediately(this.player);
                    this.player.isDead = false;
                    this.player.setLocationAndAngles(entity.posX, entity.posY, entity.posZ, entity.rotationYaw, entity.rotationPitch);
                    if (this.player.isAlive()) {
                        worldserver.addEntityChecked(this.player, false);
                        worldserver2.spawnEntity(this.player);
                        worldserver2.addEntityChecked(this.player, false);
                    }
                    this.player.setWorld(worldserver2);
                    this.server.getPlayerList().switchWorld(this.player, worldserver);
                    this.player.setPositionSync(entity.posX, entity.posY, entity.posZ);
                    this.player.gameModeData.setWorld(worldserver2);
                    this.server.getPlayerList().sendWorldInfo(this.player, worldserver2);
                    this.server.getPlayerList().refreshPlayer(this.player);
                } else {
                    this.player.setPositionSync(entity.posX, entity.posY, entity.posZ);
                }
            }
        }
    }

    @Override
    public void visit(final TitlePacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        this.player.setSpawnFromPacket(packet);
    }

    @Override
    public void visit(final EquipmentPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        this.player.resetLastActionTime();
        final ServerWorld worldserver = this.server.getWorld(this.player.dimension);
        final BlockPos blockpos = packet.getOwner();
        if (worldserver.isLoaded(blockpos)) {
            final TileEntity tileentity = worldserver.getTileEntity(blockpos);
            if (!(tileentity instanceof MultiSlotDevice)) {
                return;
            }
            final MultiSlotDevice tileentitycommandblock = (MultiSlotDevice)tileentity;
            if (!tileentitycommandblock.isEnabled() || tileentitycommandblock.getOwner() != this.player) {
                this.server.logWarning(StringTableI.strings[~0x1933 & 0xadd] + this.player.getName() + StringTableI.strings[~0x2128 & 0x2d9]);
                return;
            }
            final TextComponent[] content = packet.getArmor();
            // Copies at most as many lines as both the packet and the device hold, with formatting
            // codes removed from each.
            for (int i = 0; i < content.length && i < tileentitycommandblock.slots.length; ++i) {
                tileentitycommandblock.slots[i] = new ItemMinecartNamed(ActionTarget.stripFormatting(content[i].getUnformattedText()));
            }
            tileentitycommandblock.markDirty();
            // Marks the tile entity dirty and asks the world to update the block so the change is
            // saved and sent out.
            worldserver.markBlockForUpdate(blockpos);
        }
    }

    @Override
    public void visit(final PlayerAbilitiesPacket playerAbilities) {
        PacketUtil.ensureOnThread(playerAbilities, this, this.player.getServerLevel());
        // Passes the two speeds and both flags from the packet to setMovementInput on the player.
        this.player.setMovementInput(playerAbilities.getFlySpeed(), playerAbilities.getWalkSpeed(), playerAbilities.isFlying(), playerAbilities.isCanFly());
    }

    @Override
    public void visit(final PlayerAbilitiesPacket2 packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        // The client may only turn flying on when the player is allowed to fly.
        this.player.abilities.flying = (packet.isFlying() && this.player.abilities.allowFlying);
    }

    @Override
    public void visit(final ContainerPacket packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        this.player.resetLastActionTime();
        final ClientStatus status = packet.getContent();
        switch (status) {
            case RESPAWN:
                // After the credits, respawn moves the player to dimension 0 with the flag set to
                // true; the player list returns the object that becomes this.player.
                if (this.player.seenCredits) {
                    this.player = this.server.getPlayerList().moveToDimension(this.player, 0, true);
                    break;
                }
                // In hardcore mode the player named by getWorldSeed() deletes the world and stops
                // the server; anyone else is added to the profile ban list and kicked.
                if (this.player.getServerLevel().getWorldInfo().isHardcore()) {
                    if (this.server.isWorldSeedSet() && this.player.getName().equals(this.server.getWorldSeed())) {
                        this.player.connection.disconnect(StringTableI.strings[0x2cf & 0x46ee]);
                        this.server.deleteWorldAndStop();
                        break;
                    }
                    final ProfileBanEntry banEntry = new ProfileBanEntry(this.player.getGameProfile(), null, StringTableI.strings[0x42cf & 0x3fcf], null, StringTableI.strings[~0x390f & 0x3d8]);
                    this.server.getPlayerList().getProfileBanList().addEntry(banEntry);
                    this.player.connection.disconnect(StringTableI.strings[0x13cf & ~0x7131]);
                    break;
                }
                // a living player cannot respawn
                if (this.player.getHealth() > 0.0F) {
                    return;
                }
                // The returned player object replaces the old one, so every later call in this
                // handler uses it.
                this.player = this.server.getPlayerList().moveToDimension(this.player, 0, false);
                break;
            case REQUEST_STATS:
                this.player.getAdvancementsTracker().sendUpdates(this.player);
                break;
            case OPEN_INVENTORY:
                this.player.award(Achievements.OPEN_INVENTORY);
                break;
            default:
                break;
        }
    }

    @Override
    public void visit(final PositionedColor packet) {
        PacketUtil.ensureOnThread(packet, this, this.player.getServerLevel());
        final ServerWorld worldserver = this.server.getWorld(this.player.dimension);
        final ItemStack itemstack = this.player.inventory.getSelectedItem();
        boolean flag = false;
        final BlockPos blockpos = packet.getPosition();
        final Direction direction = Direction.fromIndex(packet.getPlacedDirection());
        this.player.resetLastActionTime();
        // 255: the item is used without a target block
        if (packet.getPlacedDirection() == 255) {
            if (itemstack == null) {
                return;
            }
            this.player.gameModeData.tryUseItem(this.player, worldserver, itemstack);
        } else if (blockpos.getY() >= this.server.getViewDistance() - 1 && (direction == Direction.UP || blockpos.getY() >= this.server.getViewDistance())) {
            final ChatMessage text = new ChatMessage(StringTableI.strings[0xaff & 0x2bf], this.server.getViewDistance());
            text.getStyle().setTarget(ActionTarget.ERROR_STYLE);
            this.player.connection.sendPacket(new UseItemPacket(text));
            flag = true;
        } else {
            // Use needs a confirmed position, a block centre within 8 blocks (64 squared), no
            // protection and a position inside the world border; otherwise nothing changes.
            if (this.movementVerified && this.player.getDistanceSqToPoint(blockpos.getX() + 0.5, blockpos.getY() + 0.5, blockpos.getZ() + 0.5) < 64.0 && !this.server.isBlockProtected(worldserver, blockpos, this.player) && worldserver.getWorldBorder().contains(blockpos)) {
                this.player.gameModeData.useItemOn(this.player, worldserver, itemstack, blockpos, direction, packet.getHitX(), packet.getHitY(), packet.getHitZ());
            }
            flag = true;
        }
        if (flag) {
            // Both the clicked block and its neighbour on the clicked face are sent back,
            // correcting any block the client placed locally.
            this.player.connection.sendPacket(new BlockChangePacket(worldserver, blockpos));
            this.player.connection.sendPacket(new BlockChangePacket(worldserver, blockpos.offset(direction)));
        }
        ItemStack itemstack2 = this.player.inventory.getSelectedItem();
        // A stack used up to size 0 is cleared from the selected slot.
        if (itemstack2 != null && itemstack2.stackSize == 0) {
            this.player.inventory.mainSlots[this.player.inventory.selectedSlot] = null;
            itemstack2 = null;
        }
        if (itemstack2 == null || itemstack2.getMaxItemUseDuration() == 0) {
            this.player.hideInventory = true;
            // The slot gets a copy of its stack; changes are sent with hideInventory set, and the
            // slot is sent directly if the client's item still differs from the server's.
            this.player.inventory.mainSlots[this.player.inventory.selectedSlot] = ItemStack.copyStack(this.player.inventory.mainSlots[this.player.inventory.selectedSlot]);
            final Slot slot = this.player.openContainer.getSlotFor(this.player.inventory, this.player.inventory.selectedSlot);
            this.player.openContainer.detectAndSendChanges();
            this.player.hideInventory = false;
            if (!ItemStack.matchesStacks(this.player.inventory.getSelectedItem(), packet.getItem())) {
                this.sendPacket(new SetSlot(this.player.openContainer.windowId, slot.maxCount, this.player.inventory.getSelectedItem()));
            }
        }
    }

    /**
     * Sends the kick message with a listener, stops reading further packets, then waits for the
     * scheduled disconnect task to finish through Futures.getUnchecked.
     */
    public void disconnect(final String reason) {
        final ItemMinecartNamed message = new ItemMinecartNamed(reason);
        this.connection.sendPacketWithListeners(new ChatPacket2(message), new DisconnectListener(this, message));
        this.connection.disableAutoRead();
        Futures.getUnchecked(this.server.scheduleTask(new DisconnectTask(this)));
    }

    public void sendPacket(final Packet packet) {
        // Chat-style packets are filtered by the player's chat mode: all are dropped when BLOCKED,
        // and only system messages pass when SYSTEM_ONLY.
        if (packet instanceof UseItemPacket) {
            final UseItemPacket chatPacket = (UseItemPacket)packet;
            final DisplayMode2 visibility = this.player.getSpawnPoint();
            if (visibility == DisplayMode2.BLOCKED) {
                return;
            }
            if (visibility == DisplayMode2.SYSTEM_ONLY && !chatPacket.isSystem()) {
                return;
            }
        }
        try {
            this.connection.sendPacket(packet);
            return;
        } catch (Throwable throwable) {
            final CrashReport report = CrashReport.makeCrashReport(throwable, StringTableI.strings[0x77c2 & 0xacb]);
            report.addSection(StringTableI.strings[0x2c7 & ~0x3d3c]).addDetail(StringTableI.strings[0x2c4 & ~0x3c2a], new PacketDetail(this, packet));
            throw new WrappedException(report);
        }
    }
}
