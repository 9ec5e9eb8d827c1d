/*
 * Client-side handler for the login phase. A disconnect packet closes the connection with its
 * reason. A success packet stores the profile, switches the connection to PLAY and installs a
 * ClientPacketListener. An encryption request builds a secret key and server hash, joins through
 * the session service, then sends the response with a LoginEncryptionListener that enables
 * encryption after the send. An IdPacket sets the compression threshold on non-local connections.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.math.BigInteger;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClientLoginHandler implements LoginClientVisitor {
	final NetworkConnection connection;

	private final Minecraft minecraft;
	private static final Logger logger = LogManager.getLogger();

	private final Screen serverData;
	private GameProfile gameProfile;

	public ClientLoginHandler(NetworkConnection connection, Minecraft minecraft, Screen serverData) {
		this.connection = connection;
		this.minecraft = minecraft;
		this.serverData = serverData;
	}

	private MinecraftSessionService getSessionService() {
		return this.minecraft.getSessionService();
	}

	@Override
	public void handle(TextComponent reason) {
		// Shows a text screen built from serverData, a fixed title string and the given reason.
		this.minecraft.displayGuiScreen(new TextListScreen2(this.serverData, StringTableQ.strings[393], reason));
	}

	@Override
	public void visit(LoginDisconnectPacket packet) {
		this.connection.disconnect(packet.getReason());
	}

	@Override
	public void visit(LoginSuccess packet) {
		this.gameProfile = packet.getProfile();
		this.connection.setProtocol(NextState.PLAY);
		this.connection
				.setPacketListener(new ClientPacketListener(this.minecraft, this.serverData, this.connection, this.gameProfile));
	}

	@Override
	public void visit(EncryptionRequest packet) {
		SecretKey secretKey = CryptoUtil.generateAesKey();
		String serverId = packet.getServerId();
		PublicKey publicKey = packet.getPublicKey();
		// The bytes are read as a signed two's-complement number before hex formatting, so a set
		// high bit yields a minus sign: the single byte 0xFF becomes "-1".
		String serverHash = (new BigInteger(CryptoUtil.encryptWithKeys(serverId, publicKey, secretKey))).toString(16);

		// When the current server entry exists and isHidden, join failures are only logged and
		// login continues. Otherwise each failure disconnects and returns before any response is
		// sent. The two specific catches must come before AuthenticationException, their
		// superclass.
		if (this.minecraft.getCurrentServerData() != null && this.minecraft.getCurrentServerData().isHidden()) {
			try {
				this.getSessionService().joinServer(this.minecraft.getSession().getProfile(),
						this.minecraft.getSession().getAccessToken(), serverHash);
			} catch (AuthenticationException e) {
				logger.warn(StringTableQ.strings[389]);
			}
		} else {
			try {
				this.getSessionService().joinServer(this.minecraft.getSession().getProfile(),
						this.minecraft.getSession().getAccessToken(), serverHash);
			} catch (AuthenticationUnavailableException e) {
				this.connection.disconnect(new ChatMessage(StringTableQ.strings[390], new ChatMessage(StringTableQ.strings[391])));
				return;
			} catch (InvalidCredentialsException e) {
				this.connection.disconnect(new ChatMessage(StringTableQ.strings[390], new ChatMessage(StringTableQ.strings[392])));
				return;
			} catch (AuthenticationException e) {
				this.connection.disconnect(new ChatMessage(StringTableQ.strings[390], e.getMessage()));
				return;
			}
		}

		// The response is sent first, and the listener enables encryption once the send future
		// completes, so the response itself is written before encryption starts.
		this.connection.sendPacketWithListeners(new EncryptionResponsePacket(secretKey, publicKey, packet.getVerifyToken()),
				new LoginEncryptionListener(this, secretKey));
	}

	@Override
	public void visit(IdPacket packet) {
		// Local connections keep their settings; others take the packet's id as the threshold.
		if (!this.connection.isLocal()) {
			this.connection.setCompressionThreshold(packet.getId());
		}
	}
}
