/*
 * Drives one connection through login by way of the state field. The states run INITIAL, then
 * ENCRYPTION_REQUESTED and SECRET_RECEIVED in online mode, then READY, then SUCCESS, or
 * PLAYER_EXISTS when the same UUID is already playing. Packet visits advance the early states.
 * AuthenticationThread sets READY from its own thread, reading sharedSecret and writing profile.
 * refresh, called per tick, turns READY into beginLogin. Rejections go through disconnect, which
 * sends the reason before closing.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoginSession implements LoginServerVisitor, Refreshable {
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private static final Random RANDOM = new SecureRandom();
    /**
     * Four random bytes from SecureRandom, sent with the encryption request and compared against
     * the client's decrypted echo.
     */
    private final byte[] verifyToken;
    SecretKey sharedSecret;
    private final String serverId;
    public final NetworkConnection connection;
    private ServerPlayer savedPlayer;
    LoginState state;
    private int ticks;
    final GameServer server;
    static final Logger LOGGER = LogManager.getLogger();
    GameProfile profile;

    public LoginSession(GameServer server, NetworkConnection connection) {
        this.verifyToken = new byte[4];
        this.serverId = StringTableQ.strings[0x4375 & 0x189d];
        state = LoginState.INITIAL;
        this.server = server;
        this.connection = connection;
        LoginSession.RANDOM.nextBytes(verifyToken);
    }

    protected GameProfile createOfflineProfile(GameProfile original) {
        // nameUUIDFromBytes gives a type 3, MD5-based UUID, so the same name always maps to the
        // same offline id.
        UUID uuid = UUID.nameUUIDFromBytes((StringTable5.strings[0x9bf & 0x433f] + original.getName()).getBytes(Charsets.UTF_8));
        return new GameProfile(uuid, original.getName());
    }

    @Override
    public void refresh() {
        if (state == LoginState.READY) {
            beginLogin();
        } else if (state == LoginState.PLAYER_EXISTS && server.getPlayerList().getPlayerByUuid(profile.getId()) == null) {
            state = LoginState.READY;
            server.getPlayerList().initializeConnection(connection, savedPlayer);
            savedPlayer = null;
        }
        // Compares before incrementing, so the timeout disconnect fires once, on the 601st
        // refresh.
        if (ticks++ == 600) {
            disconnect(StringTable5.strings[0x413f & ~0x6488]);
        }
    }

    public void beginLogin() {
        // An incomplete profile is replaced by the offline one before getLoginRejectionReason sees it.
        if (!profile.isComplete()) {
            profile = createOfflineProfile(profile);
        }
        // A null reason means the player list accepts the login.
        String reason = server.getPlayerList().getLoginRejectionReason(connection.getRemoteAddress(), profile);
        if (reason != null) {
            disconnect(reason);
        } else {
            state = LoginState.SUCCESS;
            if (server.getCompressionThreshold() >= 0 && !connection.isLocal()) {
                // Sent ahead of LoginSuccess; its listener applies the threshold once this packet
                // has gone out. Local connections and a negative threshold skip compression.
                connection.sendPacketWithListeners(new IdPacket(server.getCompressionThreshold()), new CompressionEnableListener(this));
            }
            connection.sendPacket(new LoginSuccess(profile));
            if (server.getPlayerList().getPlayerByUuid(profile.getId()) != null) {
                state = LoginState.PLAYER_EXISTS;
                // The new player is built now but admitted from refresh once the old one leaves.
                savedPlayer = server.getPlayerList().recreatePlayer(profile);
            } else {
                server.getPlayerList().initializeConnection(connection, server.getPlayerList().recreatePlayer(profile));
            }
        }
    }

    public void disconnect(String reason) {
        try {
            LoginSession.LOGGER.info(StringTable5.strings[0x138 & 0xdb9] + getConnectionInfo() + StringTableQ.strings[0x1759 & 0x159] + reason);
            ItemMinecartNamed component = new ItemMinecartNamed(reason);
            connection.sendPacket(new LoginDisconnectPacket(component));
            connection.disconnect(component);
        } catch (Exception e) {
            // Any failure while sending or closing is logged here instead of being thrown to the
            // caller.
            LoginSession.LOGGER.error(StringTable5.strings[~0x5e46 & 0x739], e);
        }
    }

    @Override
    public void handle(TextComponent description) {
        LoginSession.LOGGER.info(this.getConnectionInfo() + StringTable5.strings[0x73a & 0x613a] + description.getUnformattedText());
    }

    public String getConnectionInfo() {
        // Shows the profile and address once a profile exists, and otherwise only the address.
        return (profile != null) ? (profile + StringTableQ.strings[0x44f & 0x1907] + connection.getRemoteAddress().toString() + StringTableQ.strings[~0x3ab4 & 0x12cb]) : String.valueOf(connection.getRemoteAddress());
    }

    @Override
    public void visit(LoginStartPacket packetIn) {
        // A second start packet, or one arriving after login has moved on, throws
        // IllegalStateException.
        Validate.validState(state == LoginState.INITIAL, StringTable5.strings[~0x66c4 & 0x413b], new Object[0]);
        profile = packetIn.getProfile();
        if (server.isOnlineMode() && !connection.isLocal()) {
            state = LoginState.ENCRYPTION_REQUESTED;
            connection.sendPacket(new EncryptionRequest(StringTableQ.strings[0x1057 & ~0x7f4a], server.getKeyPair().getPublic(), verifyToken));
        } else {
            // Without encryption, the client-supplied profile goes straight to READY; beginLogin
            // swaps an incomplete one for an offline profile.
            state = LoginState.READY;
        }
    }

    @Override
    public void visit(EncryptionResponsePacket packetIn) {
        Validate.validState(state == LoginState.ENCRYPTION_REQUESTED, StringTable5.strings[~0x5cc0 & 0x13c], new Object[0]);
        PrivateKey privatekey = server.getKeyPair().getPrivate();
        // The token decrypted with the server's private key must equal the one sent; otherwise an
        // IllegalStateException ends the handling.
        if (!Arrays.equals(verifyToken, packetIn.getVerifyToken(privatekey))) {
            throw new IllegalStateException(StringTable5.strings[0x13d & ~0x6800]);
        }
        sharedSecret = packetIn.getSecretKey(privatekey);
        state = LoginState.SECRET_RECEIVED;
        // Encryption is switched on before the thread starts, and each thread name carries the
        // next value of a shared counter.
        connection.enableEncryption(sharedSecret);
        (new AuthenticationThread(this, StringTable5.strings[0x1be & 0x37f] + threadCounter.incrementAndGet())).start();
    }
}
